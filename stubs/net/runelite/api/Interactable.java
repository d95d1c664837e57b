/*
 * Stand-in for the host client: what the game's entities (actors, items, ground items, objects)
 * share: an id, a name, a location and the actions the entity offers. interact sends only an
 * action the entity offers, appending it to the client's action log; anything else sends nothing.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Interactable
{
	public int id;
	public String name;
	public WorldPoint location;
	public final List<String> actions;

	protected Interactable(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = new ArrayList<>(List.of(actions));
	}

	public static <T extends Interactable> Predicate<T> named(String... names)
	{
		return entity -> Arrays.asList(names).contains(entity.getName());
	}

	public static <T extends Interactable> Predicate<T> withId(int... ids)
	{
		return entity -> Arrays.stream(ids).anyMatch(id -> id == entity.getId());
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean hasAction(String... options)
	{
		return hasAction(action -> Arrays.asList(options).contains(action));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public void interact(String... options)
	{
		for (String option : options)
		{
			if (option != null && actions.contains(option))
			{
				Static.getClient().act(name + ": " + option);
				return;
			}
		}
	}

	public int distanceTo(Interactable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	public int distanceTo(WorldPoint point)
	{
		return location.distanceTo(point);
	}
}
