package gg.normetro.saradomin;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.BankLoadouts;

@ConfigGroup("squiresaradomin")
public interface SquireSaraConfig extends Config {

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout withdrawn from the bank before each trip")
    default BankLoadouts bankLoadout() {
        return new BankLoadouts();
    }

    @ConfigItem(keyName = "kcSpirituals", name = "Kill spirituals for killcount", description = "Get killcount from the spiritual followers")
    default boolean kcSpirituals() {
        return false;
    }

    @ConfigItem(keyName = "turnOffRun", name = "Turn off run", description = "Walk instead of running while no boss fight needs it")
    default boolean turnOffRun() {
        return false;
    }

    @ConfigItem(keyName = "alch", name = "High alch", description = "Loot and high alch the alchable drops")
    default boolean alch() {
        return false;
    }

    @ConfigItem(keyName = "eatFoodAt", name = "Eat food at", description = "Hit points at which to eat")
    default int eatFoodAt() {
        return 50;
    }

    @ConfigItem(keyName = "altarTeleport", name = "Teleport by altar", description = "Leave through the house altar instead of a teleport tab")
    default boolean altarTeleport() {
        return false;
    }

    @ConfigItem(keyName = "useBlowpipe", name = "Use blowpipe", description = "Kill the minions with the blowpipe and its special attack")
    default boolean useBlowpipe() {
        return false;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "The ranged prayer kept on with the protection prayers")
    default RangePrayer rangePrayer() {
        return RangePrayer.EAGLE_EYE;
    }
}
