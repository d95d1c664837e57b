package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
    name = "Flicking prayers",
    priority = 25
)
public class FlickPrayersTask extends Task {
    private final PrayerTracker prayerTracker;
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;

    private static int[] constants;

    static {
        initConstants();
    }

    @Inject
    public FlickPrayersTask(NpcTracker npcTracker,
                            PrayerTracker prayerTracker,
                            SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.prayerTracker = prayerTracker;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(npcTracker.isPlayerInArea() ? 1 : 0)) return constants[0] != 0;

        Prayer livePrayer = this.prayerTracker.prayerAt(constants[0], this.npcTracker.hasActiveTarget());
        Prayer reactivePrayer = this.prayerTracker.prayerAt(constants[1], this.npcTracker.hasActiveTarget());

        Prayer[] rangePrayers = config.rangePrayer().getPrayers();

        List<Prayer> prayers = new ArrayList<>(List.of(rangePrayers));
        prayers.add(reactivePrayer);

        // clicks the live prayer when it is enabled and differs from the reactive one
        if (isNotNull(livePrayer) &&
                isDifferent(livePrayer, reactivePrayer) &&
                isNonZero(Prayers.isEnabled(livePrayer) ? 1 : 0)) {
            WidgetPackets.widgetFirstOption(Widgets.get(livePrayer.getWidgetInfo()));
        }

        boolean tookAction = clickPrayers(prayers, constants[0] != 0);

        if (isNonZero(tookAction? 1 : 0)) {
            this.sleep(constants[1]);
        }

        this.clickPrayers(prayers, constants[1] != 0);

        return constants[1] != 0;
    }

    private boolean clickPrayers(List<Prayer> prayers, boolean activate) {
        boolean anyDisabled = constants[0] != 0;

        for (Prayer relevantPrayer : prayers) {
            // protect item is never clicked here
            if (isSame(relevantPrayer, Prayer.PROTECT_ITEM)) {
                continue;
            }
            if (isZero(Prayers.isEnabled(relevantPrayer) ? 1 : 0) && !isNonZero(activate ? 1 : 0)) {
                if (isZero(Prayers.isEnabled(relevantPrayer) ? 1 : 0)) {
                    anyDisabled = constants[1] != 0;
                }
            }
            else {
                Widget widget = Widgets.get(relevantPrayer.getWidgetInfo());
                // the widget may be null
                if (isNotNull(widget)) WidgetPackets.widgetFirstOption(widget);
            }
        }
        return anyDisabled;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isDifferent(final Object value, final Object other) {
        return value != other;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }


    private static boolean isSame(final Object value, final Object other) {
        return value == other;
    }


    private static void initConstants() {
        constants = new int[2];
        constants[0] = ((45 ^ 24) & ~(45 ^ 24));
        constants[1] = " ".length();
    }
}
