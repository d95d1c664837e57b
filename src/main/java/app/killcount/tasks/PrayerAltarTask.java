package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

@TaskDesc(
        name = "Restoring Prayer at Altar",
        priority = 30
)
public class PrayerAltarTask extends Task {
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;
    private static int[] constants;

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 32 & ~(0xe3 & 0xa4);
    }

    @Inject
    public PrayerAltarTask(SquireSaraConfig config,
                      NpcTracker npcTracker) {
        this.config = config;
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        return constants[0] != 0;
    }

    static {
        initConstants();
    }
}
