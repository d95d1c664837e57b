/*
 * Stand-in for the host client: queries on the client's NPCs; nearest means nearest to the local player.
 */
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Interactable;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Static.getClient().nearest(Static.getClient().npcs, filter);
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(Interactable.<NPC>named(names));
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(Interactable.<NPC>withId(ids));
	}
}
