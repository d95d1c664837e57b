package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Returning back to starting tile", blocking=true)
public class ReturnToStartTileTask extends Task {
    private final NpcTracker npcTracker;
    private final HouseLocations navigation;
    private final LootPicker lootPicker;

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
    public ReturnToStartTileTask(NpcTracker npcTracker, HouseLocations navigation, LootPicker lootPicker) {
        this.npcTracker = npcTracker;
        this.navigation = navigation;
        this.lootPicker = lootPicker;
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
        if(isZero(npcTracker.isPlayerInArea() ? 1 : 0)) {
            return constants[0] != 0;
        }

        TrackedNpc trackedNpc = npcTracker.getTrackedNpc();
        if(isNotNull(trackedNpc) && isNonZero(trackedNpc.isAvailable() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if(isNonZero(npcTracker.hasActiveTarget() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if(isGreater(npcTracker.getRespawnTicksLeft(), constants[1]) &&
                (!isZero(npcTracker.isMinionAlive() ? 1 : 0) || isNonZero(lootPicker.findBestGroundItem().isPresent() ? 1 : 0))) {
            return constants[0] != 0;
        }

        WorldPoint house = navigation.getHouseWorldPoint();
        if(isNonZero(Movement.shouldWalk() ? 1 : 0) &&
                isZero(house.equals(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            Movement.walk(house);
        }

        return constants[2] != 0;
    }
}
