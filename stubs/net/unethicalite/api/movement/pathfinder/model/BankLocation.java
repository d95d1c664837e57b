/*
 * Stand-in for the host client: banks the walker knows.
 */
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	CASTLE_WARS_BANK(new WorldPoint(2443, 3083, 0)),
	FALADOR_WEST_BANK(new WorldPoint(2946, 3368, 0)),
	GRAND_EXCHANGE_BANK(new WorldPoint(3164, 3487, 0));

	private final WorldPoint location;

	BankLocation(WorldPoint location)
	{
		this.location = location;
	}

	// The bank nearest to the local player, across planes.
	public static BankLocation getNearestCommon()
	{
		WorldPoint player = Players.getLocal().getWorldLocation();
		return Arrays.stream(values()).min(Comparator.comparingDouble(bank -> bank.location.distanceToHypotenuse(player))).orElseThrow();
	}
}
