/*
 * Switches run on whenever it is off, except in the keep-off case tested in run.
 */
package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run", priority = 10)
public class RunEnableTask extends Task {

    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;

    @Override
    public boolean run() {
        // && binds tighter than ||, so this skips when run is already on, or when turnOffRun is
        // set with no active target and more than 10 respawn ticks left; with 12 ticks left it
        // skips, with 8 it toggles run on.
        if (Movement.isRunEnabled() || config.turnOffRun() && !npcTracker.hasActiveTarget() && npcTracker.getRespawnTicksLeft() > 10) return false;

        Movement.toggleRun();
        return true;
    }

    @Inject
    public RunEnableTask(SquireSaraConfig config, NpcTracker npcTracker) {
        this.config = config;
        this.npcTracker = npcTracker;
    }
}
