package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchTask extends Task {

    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;

    @Inject
    public HighAlchTask(NpcTracker npcTracker, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(config.alch() ? 1 : 0)) {
            return ints[0] != 0;
        }

        if (isTrue(!npcTracker.isPlayerInArea() || !isZero(npcTracker.hasActiveTarget() ? 1 : 0) || npcTracker.isMinionAlive() ? 1 : 0)) {
            return ints[0] != 0;
        }

        Item item = Inventory.getFirst(i -> LootPicker.alchExcluded.contains(i.getName()));

        if (isNull(item)) {
            return ints[0] != 0;
        }

        SpellBook.Standard alch = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (isZero(alch.canCast() ? 1 : 0)) {
            return ints[0] != 0;
        }

        Magic.cast(alch);
        item.interact(ints[0], MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());
        return ints[1] != 0;
    }

    static {initInts();}

    private static void initInts() {
        ints = new int[2];
        ints[0] = (3 ^ 0x72 ^ (0xa8 ^ 0x93)) & (40 + 132 - 131 + 101 ^ 37 + 65 - 50 + 144 ^ -" ".length());
        ints[1] = " ".length();
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isNull(Object x) {
        return x == null;
    }

    private static int[] ints;
}
