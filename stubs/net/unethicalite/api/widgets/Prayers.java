/*
 * Stand-in for the host client: the local player's prayers; toggling one flips it and is recorded
 * in the client's action log.
 */
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().prayers.contains(prayer);
	}

	public static void toggle(Prayer prayer)
	{
		Client client = Static.getClient();
		boolean on = client.prayers.add(prayer) || !client.prayers.remove(prayer);
		client.act("prayer " + prayer + " " + (on ? "on" : "off"));
	}
}
