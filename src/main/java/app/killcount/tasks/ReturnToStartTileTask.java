package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Returning back to starting tile", blocking=true)
public class ReturnToStartTileTask extends Task {
    private final NpcTracker playerContext;
    private final HouseLocations destinations;
    private final LootPicker startTiles;

    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 10;
        constants[2] = 1;
    }

    @Inject
    public ReturnToStartTileTask(NpcTracker playerContext, HouseLocations destinations, LootPicker startTiles) {
        this.playerContext = playerContext;
        this.destinations = destinations;
        this.startTiles = startTiles;
    }

    private static boolean isZero(int param) {
        return param == 0;
    }
    private static boolean isGreater(int param1, int param2) {
        return param1 > param2;
    }
    private static boolean isNotNull(Object param1) {
        return param1 != null;
    }
    private static boolean isNonZero(int param) { return param != 0; }

    @Override
    public boolean run() {
        if(isZero(playerContext.isPlayerInArea() ? 1 : 0)) {
            return constants[0] != 0;
        }

        TrackedNpc trackedNpc = playerContext.getTrackedNpc();
        if(isNotNull(trackedNpc) && isNonZero(trackedNpc.isAvailable() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if(isNonZero(playerContext.hasActiveTarget() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if(isGreater(playerContext.getRespawnTicksLeft(), constants[1]) &&
                (!isZero(playerContext.isMinionAlive() ? 1 : 0) || isNonZero(startTiles.findBestGroundItem().isPresent() ? 1 : 0))) {
            return constants[0] != 0;
        }

        WorldPoint house = destinations.getHouseWorldPoint();
        if(isNonZero(Movement.shouldWalk() ? 1 : 0) &&
                isZero(house.equals(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            Movement.walk(house);
        }

        return constants[2] != 0;
    }
}
