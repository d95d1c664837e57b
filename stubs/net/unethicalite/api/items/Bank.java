/*
 * Stand-in for the host client: the bank. open opens a reachable bank object, one offering the
 * "Bank" action, and says whether the bank is or was opened.
 */
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

public class Bank
{
	public static boolean open()
	{
		Client client = Static.getClient();
		if (client.bankOpen)
		{
			return true;
		}
		TileObject bank = TileObjects.getNearest(object -> object.hasAction("Bank") && Reachable.isInteractable(object));
		if (bank == null)
		{
			return false;
		}
		bank.interact("Bank");
		// Open at once here; the game opens it ticks later.
		client.bankOpen = true;
		return true;
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}
}
