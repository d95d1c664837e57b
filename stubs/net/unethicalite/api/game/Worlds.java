/*
 * Stand-in for the host client: the client's worlds, and hopping between them.
 */
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
	private static final Random RANDOM = new Random();

	// A random world of the client's that passes the filter, or null.
	public static World getRandom(Predicate<World> filter)
	{
		List<World> worlds = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
		return worlds.isEmpty() ? null : worlds.get(RANDOM.nextInt(worlds.size()));
	}

	public static void hopTo(World world)
	{
		if (world != null)
		{
			Static.getClient().act("hop to world " + world.getId());
		}
	}
}
