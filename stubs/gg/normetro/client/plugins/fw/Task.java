/*
 * Stand-in for the host client: a task of the plug-in framework, run by the task manager every game
 * tick; run says whether it acted.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	public abstract boolean run();

	// The task manager skips this task for the next ticks.
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
