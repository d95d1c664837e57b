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

    private final NpcTracker playerState;
    private final HouseLocations navigation;

    @Inject
    public StuckRecoveryTask(NpcTracker playerState, HouseLocations navigation)
    {
        this.playerState = playerState;
        this.navigation = navigation;
    }

    @Override
    public boolean run()
    {
        if (!playerState.isPlayerInArea())
        {
            return false;
        }

        if (!playerState.hasActiveTarget())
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
