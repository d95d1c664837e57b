/*
 * Stand-in for the host client: a game character, an NPC or a player.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor extends Interactable
{
	public int animation = -1;
	public Actor interacting;

	protected Actor(int id, String name, WorldPoint location, String... actions)
	{
		super(id, name, location, actions);
	}

	public int getAnimation()
	{
		return animation;
	}

	public Actor getInteracting()
	{
		return interacting;
	}
}
