/*
 * Stand-in for the host client: hit points and the special attack of the local player.
 */
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}

	// Special attack energy, 0 to 100.
	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		// Flips at once; the game answers later.
		client.specEnabled = !client.specEnabled;
		client.act("special attack " + (client.specEnabled ? "on" : "off"));
	}
}
