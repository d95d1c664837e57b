package app.killcount.tasks;

import com.google.inject.Injector;

import gg.normetro.saradomin.SquireSaradomin;

import host.Example;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.api.coords.RegionPoint;

// A world in Commander Zilyana's room, the player on the route's first point, loaded as the host loads the plug-in.
public class Fixture {
    public final Client client = new Client();
    public final ConfigManager configs = new ConfigManager();
    public final NPC zilyana = new NPC(2205, "Commander Zilyana", at(20, 20), "Attack");
    public final Injector injector;

    public Fixture() {
        client.mapRegions = new int[]{HouseLocations.regionId};
        client.localPlayer = new Player("Squire", at(26, 18));
        client.levels.put(Skill.HITPOINTS, 99);
        client.npcs.add(zilyana);
        client.inventory.add(new Item(385, "Shark", 1, "Eat"));
        injector = Example.load(client, configs);
    }

    public static WorldPoint at(int x, int y) {
        return new RegionPoint(x, y, 0, HouseLocations.regionId).toWorld();
    }

    public Fixture start() {
        get(SquireSaradomin.class).startUp();
        return this;
    }

    public <T> T get(Class<T> type) {
        return injector.getInstance(type);
    }

    public void set(String key, Object value) {
        configs.setConfiguration("squiresaradomin", key, value);
    }

    public void post(Object event) {
        get(EventBus.class).post(event);
    }

    // The boss spawns attacking, so the tracker holds an active target.
    public void fight() {
        zilyana.animation = 6967;
        post(new NpcSpawned(zilyana));
    }

    public void leaveRoom() {
        client.mapRegions = new int[]{11601};
    }

    public void tick() {
        client.tickCount++;
        post(new GameTick());
    }
}
