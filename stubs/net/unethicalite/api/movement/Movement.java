/*
 * Stand-in for the host client: walking and running of the local player, recorded in the client's
 * action log.
 */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement
{
	// One click on the tile.
	public static void walk(WorldPoint destination)
	{
		Static.getClient().act("walk " + destination);
	}

	// A walk along a path to the tile.
	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().act("walk to " + destination);
	}

	public static void walkTo(BankLocation bank)
	{
		Static.getClient().act("walk to " + bank);
	}

	// A new walk is due when the player is not moving.
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().run;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		// Flips at once; the game answers a tick later.
		client.run = !client.run;
		client.act("run " + (client.run ? "on" : "off"));
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().staminaBoosted;
	}
}
