/*
 * Stand-in for the host client: static access to the game client; the client's injector fills it
 * (requestStaticInjection).
 */
package net.unethicalite.client;

import com.google.inject.Inject;

import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
