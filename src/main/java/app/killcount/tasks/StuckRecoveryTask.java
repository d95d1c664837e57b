package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile", priority = 10)
public class StuckRecoveryTask extends Task
{

    private final NpcTracker npcTracker;
    private final HouseLocations navigation;

    @Inject
    public StuckRecoveryTask(NpcTracker npcTracker, HouseLocations navigation)
    {
        this.npcTracker = npcTracker;
        this.navigation = navigation;
    }

    @Override
    public boolean run()
    {
        if (!npcTracker.isPlayerInArea())
        {
            return false;
        }

        if (!npcTracker.hasActiveTarget())
        {
            return false;
        }

        if (navigation.getCurrentPoint() == null && !Players.getLocal().isMoving())
        {
            WorldPoint nearest = navigation.getNearestWorldPoint();
            if (nearest == null)
            {
                return false;
            }
            Movement.walkTo(nearest);
            return true;
        }

        return false;
    }
}
