/*
 * Stand-in for the host client: an item lying on the ground.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends Interactable
{
	public int quantity;
	public boolean stackable;

	public TileItem(int id, String name, int quantity, WorldPoint location, String... actions)
	{
		super(id, name, location, actions);
		this.quantity = quantity;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public boolean isStackable()
	{
		return stackable;
	}
}
