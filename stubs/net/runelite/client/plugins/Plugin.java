/*
 * Stand-in for the host client: a plug-in is a Guice module (its @Provides methods count) that the
 * client installs in a child injector of its own, injects, then starts and stops.
 */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Inject
	protected Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	/**
	 * Abstract here; RuneLite's are protected, empty by default and may throw.
	 */
	public abstract void startUp();

	public abstract void shutDown();
}
