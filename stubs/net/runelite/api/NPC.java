/*
 * Stand-in for the host client: a non-player character.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	public boolean dead;

	public NPC(int id, String name, WorldPoint location, String... actions)
	{
		super(id, name, location, actions);
	}

	public boolean isDead()
	{
		return dead;
	}
}
