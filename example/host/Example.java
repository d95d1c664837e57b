/*
 * The start: does the host client's part, which no registry serves, to run the plug-in in the
 * stand-in host of stubs/. It loads the plug-in as a RuneLite-style client does, builds a small
 * world in Commander Zilyana's room, posts a few game ticks and prints, after each, the actions the
 * plug-in sent, its current task and the lines of its overlay.
 */
package host;

import app.killcount.tasks.HouseLocations;
import app.killcount.tasks.MinionType;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.saradomin.RangePrayer;
import gg.normetro.saradomin.SquireSaradomin;

import java.awt.image.BufferedImage;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.client.Static;

public class Example
{
	// The client's injector holds the client, event bus, config and overlay managers; the plug-in gets
	// a child injector in which it is bound to its instance and installed as a module.
	public static Injector load(Client client, ConfigManager configManager)
	{
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(new EventBus());
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
			binder.requestStaticInjection(Static.class);
		});
		SquireSaradomin plugin = new SquireSaradomin();
		return parent.createChildInjector(binder ->
		{
			binder.bind(SquireSaradomin.class).toInstance(plugin);
			binder.install(plugin);
		});
	}

	public static void main(String[] args)
	{
		Client client = new Client();
		client.mapRegions = new int[]{HouseLocations.regionId};
		client.localPlayer = new Player("Squire", new RegionPoint(26, 18, 0, HouseLocations.regionId).toWorld());
		client.levels.put(Skill.HITPOINTS, 99);
		client.boostedLevels.put(Skill.HITPOINTS, 80);
		client.runEnergy = 60;
		client.varbits.put(3972, 40);
		client.inventory.add(new Item(385, "Shark", 1, "Eat"));
		client.inventory.add(new Item(2444, "Ranging potion(4)", 1, "Drink"));
		client.inventory.add(new Item(3024, "Super restore(4)", 1, "Drink"));
		NPC zilyana = new NPC(2205, "Commander Zilyana", new WorldPoint(2900, 5268, 0), "Attack");
		zilyana.animation = 6967;
		NPC bree = new NPC(MinionType.BREE.getId(), "Bree", new WorldPoint(2898, 5262, 0), "Attack");
		client.npcs.add(zilyana);
		client.npcs.add(bree);
		client.localPlayer.interacting = zilyana;
		ConfigManager configManager = new ConfigManager();
		configManager.setConfiguration("squiresaradomin", "rangePrayer", RangePrayer.RIGOUR);

		Injector injector = load(client, configManager);
		SquireSaradomin plugin = injector.getInstance(SquireSaradomin.class);
		EventBus bus = injector.getInstance(EventBus.class);
		plugin.startUp();
		OverlayPanel overlay = injector.getInstance(OverlayManager.class).getOverlays().get(0);
		HouseLocations route = new HouseLocations();
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);

		bus.post(new NpcSpawned(zilyana));
		bus.post(new NpcSpawned(bree));
		for (int tick = 1; tick <= 8; tick++)
		{
			int seen = client.actions.size();
			client.tickCount = tick;
			if (tick == 1)
			{
				bus.post(new ProjectileSpawned(new Projectile(1185)));
			}
			if (tick == 6)
			{
				zilyana.dead = true;
				client.npcs.remove(zilyana);
				client.localPlayer.interacting = null;
				bus.post(new NpcDespawned(zilyana));
			}
			bus.post(new GameTick());
			System.out.println("tick " + tick);
			client.actions.subList(seen, client.actions.size()).forEach(action -> System.out.println("  action: " + action));
			System.out.println("  current task: " + plugin.getManager().getCurrentTask());
			overlay.render(image.createGraphics());
			System.out.println("  overlay: " + overlay.getPanelComponent().getLines());
			// the game server is not rebuilt: the player steps to the route point it was sent to
			RegionPoint next = route.getNextPointFromCurrent();
			if (next != null && client.actions.contains("walk to " + next.toWorld()))
			{
				client.localPlayer.location = next.toWorld();
			}
		}
		plugin.shutDown();
	}
}
