package app.killcount.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.saradomin.RangePrayer;

import java.util.List;
import java.util.Set;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

class PrayerTasksTest {

    @Test
    void flickSwitchesOffTheLivePrayerAndFlicksTheScheduledAndConfiguredOnes() {
        Fixture world = new Fixture().start();
        world.set("rangePrayer", RangePrayer.RIGOUR);
        world.fight();
        world.post(new ProjectileSpawned(new Projectile(1185)));
        world.client.tickCount = 4;
        world.client.prayers.addAll(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.RIGOUR));

        assertTrue(world.get(FlickPrayersTask.class).run());
        assertEquals(List.of("prayer PROTECT_FROM_MAGIC off", "prayer RIGOUR off", "prayer RIGOUR on", "prayer PROTECT_FROM_MISSILES on"),
                world.client.actions);
        assertEquals(Set.of(Prayer.RIGOUR, Prayer.PROTECT_FROM_MISSILES), world.client.prayers);

        world.leaveRoom();
        world.client.actions.clear();
        assertFalse(world.get(FlickPrayersTask.class).run());
        assertTrue(world.client.actions.isEmpty());
    }

    @Test
    void flickNeverClicksProtectItem() {
        Fixture world = new Fixture().start();
        world.set("rangePrayer", RangePrayer.HAWK_EYE);
        world.client.prayers.add(Prayer.PROTECT_ITEM);
        assertTrue(world.get(FlickPrayersTask.class).run());
        assertEquals(List.of("prayer HAWK_EYE on"), world.client.actions);
    }

    @Test
    void killcountPrayersAreOffOutOfCombatAndOnWhenFighting() {
        Fixture world = new Fixture();
        KcPrayerTask task = world.get(KcPrayerTask.class);
        world.client.prayers.addAll(Set.of(Prayer.PROTECT_FROM_MELEE, Prayer.EAGLE_EYE));
        assertFalse(task.run());
        assertTrue(world.client.actions.isEmpty());

        world.leaveRoom();
        assertFalse(task.run());
        assertTrue(world.client.prayers.isEmpty());

        world.client.localPlayer.interacting = world.zilyana;
        world.client.actions.clear();
        assertTrue(task.run());
        assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.EAGLE_EYE), world.client.prayers);
        assertEquals(List.of("prayer PROTECT_FROM_MAGIC on", "prayer EAGLE_EYE on"), world.client.actions);
    }
}
