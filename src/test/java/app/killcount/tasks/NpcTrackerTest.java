package app.killcount.tasks;

import static app.killcount.tasks.Fixture.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.NPC;
import net.runelite.api.events.NpcDespawned;

import org.junit.jupiter.api.Test;

class NpcTrackerTest {

    @Test
    void bossIsTrackedOnSpawnAndOnTickAndActiveWhileAttacking() {
        Fixture world = new Fixture().start();
        NpcTracker tracker = world.get(NpcTracker.class);
        world.fight();
        assertSame(world.zilyana, tracker.getTrackedNpc().getNpc());
        assertTrue(tracker.hasActiveTarget());
        world.zilyana.animation = TrackedNpc.IDLE_ANIMATION;
        assertFalse(tracker.hasActiveTarget());
        world.zilyana.animation = 6967;
        world.zilyana.dead = true;
        assertFalse(tracker.hasActiveTarget());

        Fixture later = new Fixture().start();
        assertNull(later.get(NpcTracker.class).getTrackedNpc());
        later.tick();
        assertSame(later.zilyana, later.get(NpcTracker.class).getTrackedNpc().getNpc());
    }

    @Test
    void killIsCountedOnDespawnOnlyInsideTheRoomAndRestartsTheRespawnTimer() {
        Fixture world = new Fixture().start();
        NpcTracker tracker = world.get(NpcTracker.class);
        world.fight();
        world.client.tickCount = 100;
        world.post(new NpcDespawned(new NPC(2206, "Starlight", at(20, 20))));
        assertEquals(0, tracker.getKills());
        assertEquals(50, tracker.getRespawnTicksLeft());

        world.post(new NpcDespawned(world.zilyana));
        assertEquals(1, tracker.getKills());
        assertNull(tracker.getTrackedNpc());
        world.client.tickCount = 130;
        assertEquals(120, tracker.getRespawnTicksLeft());

        world.client.localPlayer.location = at(30, 20);
        world.post(new NpcDespawned(world.zilyana));
        assertEquals(1, tracker.getKills());
        assertEquals(150, tracker.getRespawnTicksLeft());
    }

    @Test
    void roomAreaNeedsTheRegionLoadedAndTheLocalTileInside() {
        Fixture world = new Fixture();
        NpcTracker tracker = world.get(NpcTracker.class);
        assertTrue(tracker.isPointInArea(at(5, 9)));
        assertTrue(tracker.isPointInArea(at(28, 32)));
        assertFalse(tracker.isPointInArea(at(4, 9)));
        assertFalse(tracker.isPointInArea(at(5, 8)));
        assertFalse(tracker.isPointInArea(at(29, 32)));
        assertFalse(tracker.isPointInArea(at(28, 33)));
        assertTrue(tracker.isPlayerInArea());
        world.leaveRoom();
        assertFalse(tracker.isPlayerInArea());
    }

    @Test
    void killcountRequirementComesFromTheFirstSetTierVarbit() {
        Fixture world = new Fixture();
        NpcTracker tracker = world.get(NpcTracker.class);
        assertEquals(40, tracker.getRequiredKillcount());
        int[][] tiers = {{12865, 35}, {12866, 30}, {12867, 25}, {12868, 15}};
        int expected = 40;
        for (int[] tier : tiers) {
            world.client.varbits.put(tier[0], 1);
            assertEquals(expected, tracker.getRequiredKillcount());
            world.client.varbits.put(tier[0], 2);
            assertEquals(expected = tier[1], tracker.getRequiredKillcount());
        }
        world.client.varbits.put(3972, 12);
        assertEquals(12, tracker.getKillcount());
    }

    @Test
    void minionsNearAreFoundAliveOrDead() {
        Fixture world = new Fixture();
        NpcTracker tracker = world.get(NpcTracker.class);
        assertFalse(tracker.hasMinionNearby());
        assertFalse(tracker.isMinionAlive());
        NPC bree = new NPC(MinionType.BREE.getId(), "Bree", at(24, 18));
        world.client.npcs.add(bree);
        assertTrue(tracker.hasMinionNearby());
        assertTrue(tracker.isMinionAlive());
        bree.dead = true;
        assertTrue(tracker.hasMinionNearby());
        assertFalse(tracker.isMinionAlive());
    }
}
