/*
 * Stand-in for the host client: runs the plug-in's tasks on each game tick in descending priority
 * (ties in the order they were added). A task that acts becomes the current task and, when it is
 * blocking, ends the tick; a sleeping task is skipped; a task that throws is logged and the tick
 * goes on.
 */
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	public void add(Task task)
	{
		tasks.add(task);
		tasks.sort(Comparator.comparingInt(added -> -desc(added).priority()));
	}

	public void clear()
	{
		tasks.clear();
		currentTask = null;
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		for (Task task : tasks)
		{
			if (task.sleepTicks > 0)
			{
				task.sleepTicks--;
				continue;
			}
			TaskDesc desc = desc(task);
			try
			{
				if (!task.run())
				{
					continue;
				}
			}
			catch (RuntimeException | LinkageError e)
			{
				Log.info("Task " + desc.name() + " failed: " + e);
				continue;
			}
			currentTask = desc.name();
			if (desc.blocking())
			{
				return;
			}
		}
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
