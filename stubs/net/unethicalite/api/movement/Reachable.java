/*
 * Stand-in for the host client: whether the local player can reach an entity to use it. Paths are
 * not simulated: interactable means on the player's plane and at most 5 tiles away.
 */
package net.unethicalite.api.movement;

import net.runelite.api.Interactable;
import net.unethicalite.api.entities.Players;

public class Reachable
{
	public static boolean isInteractable(Interactable entity)
	{
		return entity.distanceTo(Players.getLocal()) <= 5;
	}
}
