package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Eating food",
        priority = 8
)

public class EatFoodTask extends Task {
    private static String[] strings;
    private static int[] constants;

    private final HouseLocations navigation;
    private final NpcTracker npcTracker;
    private final TickTimer consumableState;
    private final SquireSaraConfig config;

    @Inject
    public EatFoodTask(
                            NpcTracker npcTracker,
                            HouseLocations navigation,
                            TickTimer consumableState, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.navigation = navigation;
        this.consumableState = consumableState;
        this.config = config;
    }

    @Override
    public boolean run() {
        boolean shouldEat = false;
        if (isZero(this.npcTracker.isPlayerInArea() ? 1 : 0)) return notHandled();
        if (isNonZero(npcTracker.hasActiveTarget() ? 1 : 0) && isNotNull(this.navigation.getCurrentPoint())) return notHandled();

        final int eatFoodAt = config.eatFoodAt();
        shouldEat = isAtMost(Combat.getCurrentHealth(), eatFoodAt);

        if (shouldEat && !isZero(this.consumableState.hasIdleExpired() ? 1 : 0)) {
            final Item foodItem = Inventory.getFirst(item -> isZero(item.getName().equals(strings[constants[2]]) ? 1 : 0) && isNonZero(item.hasAction(action -> strings[constants[3]].equals(action)) ? 1 : 0));
            final Item itemToEat = isNotNull(foodItem) ? foodItem : Inventory.getFirst(strings[constants[0]]);

            if(isNotNull(itemToEat)) {
                itemToEat.interact(strings[constants[1]]);

                this.consumableState.markStartTick();
                return constants[1] != 0;
            }

            return notHandled();
        } else {
            return notHandled();
        }
    }
    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptXor("", "");
        strings[constants[3]] = decryptXor("", "");
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    
    
    private static String decryptXor(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] decodedChars = decoded.toCharArray();
        for (int length = decodedChars.length, i = constants[0]; isLess(i, length); ++i) {
            final char c = decodedChars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if ("   ".length() <= "  ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    @SuppressWarnings("Duplicates")
    private static void initConstants() {
        constants = new int[6];
        constants[0] = ((71 ^ 60) & ~(71 ^ 60));
        constants[1] = (16 ^ 17);
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = (252 ^ 248);
        constants[5] = (149 + 124 - 26 + 22 ^ 70 + 64 - -42 + 85);
    }

    static {
        initConstants();
        initStrings();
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
    private static boolean isAtMost(final int value, final int limit) {
        return value <= limit;
    }
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    private boolean notHandled() {
        return constants[0] != 0;
    }
}
