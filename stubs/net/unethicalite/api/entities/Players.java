/*
 * Stand-in for the host client: queries on the players, the local one included.
 */
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().localPlayer;
	}

	public static List<Player> getAll(Predicate<Player> filter)
	{
		Client client = Static.getClient();
		List<Player> all = new ArrayList<>(client.players);
		all.add(client.localPlayer);
		return all.stream().filter(filter).collect(Collectors.toList());
	}
}
