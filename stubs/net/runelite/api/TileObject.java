/*
 * Stand-in for the host client: a game object on a tile (a door, an altar, a bank booth).
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Interactable
{
	public TileObject(int id, String name, WorldPoint location, String... actions)
	{
		super(id, name, location, actions);
	}

	public int getPlane()
	{
		return location.getPlane();
	}
}
