/*
 * Stand-in for the host client: queries on the game objects; nearest means nearest to the local player.
 */
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Interactable;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Static.getClient().nearest(Static.getClient().tileObjects, filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(Interactable.<TileObject>named(names));
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(Interactable.<TileObject>withId(ids));
	}
}
