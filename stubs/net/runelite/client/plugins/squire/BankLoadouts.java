/*
 * Stand-in for the host client: the bank loadout chooser of the plug-in framework, as a
 * configuration value (the selected loadout, or none), and the withdrawal of a loadout from the
 * open bank.
 */
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	private final BankLoadout selected;

	public BankLoadouts()
	{
		this(null);
	}

	public BankLoadouts(BankLoadout selected)
	{
		this.selected = selected;
	}

	// The selected loadout's name, or null when none is selected.
	public String getSelected()
	{
		return selected == null ? null : selected.getName();
	}

	public <T> T selected(Class<T> type)
	{
		return type.cast(selected);
	}

	// Moves the loadout's items from the open bank into the inventory; true when all came.
	public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		Client client = Static.getClient();
		boolean all = client.bankOpen;
		for (int id : loadout.getInventorySetup().getIds())
		{
			Item item = id == -1 || !client.bankOpen ? null
					: client.bank.stream().filter(banked -> banked.getId() == id).findFirst().orElse(null);
			if (item == null)
			{
				all &= id == -1;
				continue;
			}
			client.bank.remove(item);
			client.inventory.add(item);
			client.act("withdraw " + item.getName());
		}
		return all;
	}
}
