package app.killcount.tasks;

import static app.killcount.tasks.Fixture.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.events.NpcSpawned;

import org.junit.jupiter.api.Test;

class RouteTasksTest {

    @Test
    void runIsSwitchedOnUnlessTurnedOffWhileWaitingForTheRespawn() {
        Fixture world = new Fixture().start();
        RunEnableTask task = world.get(RunEnableTask.class);
        world.set("turnOffRun", true);
        assertFalse(task.run());
        assertFalse(world.client.run);

        world.fight();
        assertTrue(task.run());
        assertEquals(List.of("run on"), world.client.actions);
        assertFalse(task.run());
    }

    @Test
    void nextRouteTileIsWalkedToWhileFighting() {
        Fixture world = new Fixture().start();
        NextTileTask task = world.get(NextTileTask.class);
        world.fight();
        assertFalse(task.run());

        world.client.localPlayer.interacting = world.zilyana;
        assertTrue(task.run());
        world.client.localPlayer.interacting = null;
        world.client.localPlayer.location = at(26, 17);
        assertTrue(task.run());
        assertEquals(List.of("walk to " + at(26, 17), "walk to " + at(26, 14)), world.client.actions);
    }

    @Test
    void atTheHousePointTheRouteWaitsOnceTheBossHasSpawned() {
        Fixture world = new Fixture().start();
        NextTileTask task = world.get(NextTileTask.class);
        world.zilyana.animation = 6967;
        world.tick();
        world.client.actions.clear();
        world.client.localPlayer.location = at(27, 24);
        world.client.localPlayer.interacting = world.zilyana;
        assertTrue(task.run());
        assertEquals(List.of("walk to " + at(26, 18)), world.client.actions);

        world.post(new NpcSpawned(world.zilyana));
        assertTrue(task.run());
        assertEquals(1, world.client.actions.size());
    }

    @Test
    void afterLeavingTheRoomTheHousePointIsWalkedBackTo() {
        Fixture world = new Fixture().start();
        NextTileTask task = world.get(NextTileTask.class);
        world.leaveRoom();
        assertFalse(task.run());

        world.client.mapRegions = new int[]{HouseLocations.regionId};
        world.fight();
        assertTrue(task.run());
        assertEquals(List.of("walk to " + at(27, 24)), world.client.actions);
    }

    @Test
    void offTheRouteThePointAfterTheNearestIsWalkedTo() {
        Fixture world = new Fixture().start();
        StuckRecoveryTask task = world.get(StuckRecoveryTask.class);
        world.fight();
        assertFalse(task.run());

        world.client.localPlayer.location = at(22, 20);
        world.client.localPlayer.moving = true;
        assertFalse(task.run());
        world.client.localPlayer.moving = false;
        assertTrue(task.run());
        assertEquals(List.of("walk to " + at(26, 17)), world.client.actions);
    }

    @Test
    void attackSwitchesRunOnOnlyAtAnAttackPoint() {
        Fixture world = new Fixture().start();
        AttackZilyanaTask task = world.get(AttackZilyanaTask.class);
        world.fight();
        world.client.localPlayer.location = at(26, 17);
        assertFalse(task.run());
        assertFalse(world.client.run);

        world.client.localPlayer.location = at(26, 18);
        assertTrue(task.run());
        assertEquals(List.of("run on"), world.client.actions);
    }
}
