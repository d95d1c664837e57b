/*
 * Stand-in for the host client: the game client, holding an in-memory game world that tests and
 * the example set up between ticks. The game server is not rebuilt: every action the plug-in sends
 * is appended as one line to actions, not simulated.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;

public class Client
{
	public int tickCount;
	public int plane;
	public int[] mapRegions = {};
	public boolean instanced;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public Player localPlayer = new Player("Player", new WorldPoint(0, 0, 0));
	public final List<Player> players = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileItem> tileItems = new ArrayList<>();
	public final List<TileObject> tileObjects = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public boolean bankOpen;
	public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public boolean run;
	public int runEnergy;
	public boolean staminaBoosted;
	public int specEnergy;
	public boolean specEnabled;
	public final Set<Integer> visibleWidgets = new HashSet<>();
	public final List<World> worlds = new ArrayList<>();
	public final List<String> actions = new ArrayList<>();

	public int getTickCount()
	{
		return tickCount;
	}

	public int getPlane()
	{
		return plane;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void act(String line)
	{
		actions.add(line);
	}

	// The entity of the list that passes the filter and stands nearest to the local player, or null.
	public <T extends Interactable> T nearest(List<T> entities, Predicate<? super T> filter)
	{
		return entities.stream().filter(filter)
				.min(Comparator.comparingInt(entity -> entity.distanceTo(localPlayer)))
				.orElse(null);
	}
}
