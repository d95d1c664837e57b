package gg.normetro.saradomin;

import net.runelite.api.Prayer;

public enum RangePrayer {
    SHARP_EYE(Prayer.SHARP_EYE),
    HAWK_EYE(Prayer.HAWK_EYE),
    EAGLE_EYE(Prayer.EAGLE_EYE),
    RIGOUR(Prayer.RIGOUR);

    private final Prayer[] prayers;

    RangePrayer(Prayer... prayers) {
        this.prayers = prayers;
    }

    public Prayer[] getPrayers() {
        return prayers.clone();
    }
}
