package app.killcount.tasks;

import static app.killcount.tasks.Fixture.at;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

class PrayerTrackerTest {

    @Test
    void minionAttackSchedulesItsProtectionFiveTicksOn() {
        Fixture world = new Fixture().start();
        PrayerTracker tracker = world.get(PrayerTracker.class);
        world.client.tickCount = 10;
        world.post(new ProjectileSpawned(new Projectile(1185)));
        assertEquals(Prayer.PROTECT_FROM_MISSILES, tracker.prayerAt(5, false));
        assertEquals(Prayer.PROTECT_ITEM, tracker.prayerAt(4, false));

        NPC starlight = new NPC(MinionType.STARLIGHT.getId(), "Starlight", at(24, 18));
        world.client.tickCount = 11;
        world.post(new AnimationChanged(starlight));
        world.post(new AnimationChanged(world.client.localPlayer));
        world.post(new ProjectileSpawned(new Projectile(1)));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.prayerAt(5, true));
        starlight.animation = MinionType.STARLIGHT.getAnimationId();
        world.post(new AnimationChanged(starlight));
        assertEquals(Prayer.PROTECT_FROM_MELEE, tracker.prayerAt(5, true));
        world.client.tickCount = 5;
        assertEquals(Prayer.PROTECT_FROM_MISSILES, tracker.prayerAt(10, true));
    }

    @Test
    void scheduledMagicProtectionIsNotOverwritten() {
        Fixture world = new Fixture().start();
        PrayerTracker tracker = world.get(PrayerTracker.class);
        world.post(new ProjectileSpawned(new Projectile(1185)));
        world.post(new ProjectileSpawned(new Projectile(1184)));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.prayerAt(5, false));
        world.post(new ProjectileSpawned(new Projectile(1185)));
        assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.prayerAt(5, false));
    }
}
