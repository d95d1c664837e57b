package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Drinking stamina dose",
    priority = 8
)

public class DrinkStaminaTask extends Task {
    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private final NpcTracker npcTracker;
    private final HouseLocations navigation;
    private final TickTimer consumableState;


    @Inject
    public DrinkStaminaTask(
                             NpcTracker npcTracker,
                             HouseLocations navigation,
                             TickTimer consumableState) {
        this.npcTracker = npcTracker;
        this.navigation = navigation;
        this.consumableState = consumableState;
    }

    @Override
    public boolean run() {
        if (isZero(npcTracker.isPlayerInArea() ? 1 : 0)) return constants[0] != 0;
        // only acts while a target is active and no current point is set
        if (!isNonZero(npcTracker.hasActiveTarget() ? 1 : 0) || isNotNull(this.navigation.getCurrentPoint())) return constants[0] != 0;
        int runEnergy = Movement.getRunEnergy();
        if (isLess(runEnergy, constants[1]) && !isNonZero(Movement.isStaminaBoosted() ? 1: 0))
        {
            Item staminaPotion = Inventory.getFirst(item -> item.getName().startsWith(strings[constants[3]]));
            if (isNotNull(staminaPotion) && !isZero(consumableState.hasDelayPassed() ? 1 : 0))
            {
                staminaPotion.interact(strings[constants[0]]);
                consumableState.markEndTick();
                sleep(constants[2]);
                return constants[3] != 0;
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    private static void initStrings() {
        (strings = new String[constants[4]])[constants[0]] = decryptDes("", "Togsp");
        strings[constants[3]] = decryptDes("", "peizI");
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings({ "unused", "Duplicates" })
    private static void initConstants() {
        constants = new int[6];
        constants[0] = ((252 ^ 178) & ~(73 ^ 7));
        constants[1] = (0x9B ^" ".length() ^ 132);
        constants[2] = "   ".length();
        constants[3] = " ".length();
        constants[4] = "  ".length();
        constants[5] = (46 ^ 38);
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    private static boolean isLess(final int value, final int limit) {
        return value < limit;
    }
    private static boolean isNotNull(final Object value) {
        return value != null;
    }


}
