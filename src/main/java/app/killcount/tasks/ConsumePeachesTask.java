package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Consuming peaches", priority = 5, blocking = true)
public class ConsumePeachesTask extends Task {

    private final TickTimer consumableState;
    private final NpcTracker npcTracker;

    @Inject
    public ConsumePeachesTask(NpcTracker npcTracker, TickTimer consumableState) {
        this.npcTracker = npcTracker;
        this.consumableState = consumableState;
    }

    @Override
    public boolean run() {
        if (isTrue(!npcTracker.isPlayerInArea() || npcTracker.hasActiveTarget() ? 1 : 0)) {
            return ints[0] != 0;
        }

        if (isGreaterOrEqual(Combat.getMissingHealth(), ints[1])) {
            if (isZero(consumableState.hasIdleExpired() ? 1 : 0)) {
                return ints[0] != 0;
            }
        } else {
            return ints[0] != 0;
        }

        if (isTrue(npcTracker.isMinionAlive() ? 1 : 0)) {
            return ints[0] != 0;
        }

        Item first = Inventory.getFirst(item -> item.getName().toLowerCase().contains(strings[ints[2]]));

        if (isNull(first)) {
            return ints[0] != 0;
        }

        first.interact(strings[ints[0]]);
        consumableState.markStartTick();
        return ints[2] != 0;
    }

    static {
        initInts();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[2]] = decryptDes("", "");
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

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static String decryptDes(String message, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[3], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initInts() {
        ints = new int[4];
        ints[0] = " ".length() & ~" ".length();
        ints[1] = 0x5d ^ 0x55;
        ints[2] = " ".length();
        ints[3] = "  ".length();
    }

    private static int[] ints;

    private static String[] strings;
}
