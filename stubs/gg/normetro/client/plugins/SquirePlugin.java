/*
 * Stand-in for the host client: a plug-in of the task framework. Start creates each class of tasks()
 * through the plug-in's injector (a task that cannot be created is logged and left out), registers
 * the task manager and the tasks marked register on the event bus, then calls onStart(); stop undoes
 * that and calls onStop().
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private final List<Object> subscribers = new ArrayList<>();
	protected boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	@Override
	public void startUp()
	{
		subscribers.add(manager);
		for (Class<?> type : tasks())
		{
			try
			{
				Task task = (Task) injector.getInstance(type);
				manager.add(task);
				if (type.getAnnotation(TaskDesc.class).register())
				{
					subscribers.add(task);
				}
			}
			catch (RuntimeException | LinkageError e)
			{
				Throwable cause = e;
				while (cause.getCause() != null)
				{
					cause = cause.getCause();
				}
				Log.info("Could not create task " + type.getSimpleName() + ": " + cause);
			}
		}
		subscribers.forEach(injector.getInstance(EventBus.class)::register);
		onStart();
	}

	@Override
	public void shutDown()
	{
		subscribers.forEach(injector.getInstance(EventBus.class)::unregister);
		subscribers.clear();
		manager.clear();
		onStop();
	}
}
