/*
 * Stand-in for the host client: queries on the local player's inventory of 28 slots.
 */
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Interactable;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Filters the client's inventory list as a stream, taking the first match in list order; name and
 * id lookups build Interactable filters, and full means at least 28 entries.
 */
public class Inventory
{
	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(Interactable.named(names));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(Interactable.withId(ids));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(String... names)
	{
		return contains(Interactable.named(names));
	}

	public static boolean contains(int... ids)
	{
		return contains(Interactable.withId(ids));
	}

	// Items with one of the ids: as stacks, their quantities added up.
	public static int getCount(boolean stacks, int... ids)
	{
		return getAll(Interactable.withId(ids)).stream().mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	public static boolean isFull()
	{
		return Static.getClient().inventory.size() >= 28;
	}
}
