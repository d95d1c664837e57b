/*
 * Stand-in for the host client: an item in the inventory or the bank.
 */
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item extends Interactable
{
	public int quantity;

	public Item(int id, String name, int quantity, String... actions)
	{
		super(id, name, null, actions);
		this.quantity = quantity;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public int getSlot()
	{
		return Static.getClient().inventory.indexOf(this);
	}

	// A raw menu action on the item, as a spell cast on it sends.
	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().act(name + ": menu " + identifier + ", " + opcode + ", " + param0 + ", " + param1);
	}
}
