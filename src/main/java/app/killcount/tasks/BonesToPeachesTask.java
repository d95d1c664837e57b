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
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting B2P", priority = 6)
public class BonesToPeachesTask extends Task {

    private final NpcTracker npcTracker;

    @Inject
    public BonesToPeachesTask(NpcTracker npcTracker) {
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        if (isTrue(!npcTracker.isPlayerInArea() || npcTracker.hasActiveTarget() ? 1 : 0)) {
            return ints[0] != 0;
        }

        if (isTrue(npcTracker.hasMinionNearby() ? 1 : 0)) {
            return ints[0] != 0;
        }

        String[] names = new String[ints[1]];
        names[ints[0]] = strings[ints[0]];
        names[ints[2]] = strings[ints[2]];

        if (isZero(Inventory.contains(names) ? 1 : 0)) {
            return ints[0] != 0;
        }

        if (isNotNull(TileItems.getNearest(item -> item.getName().toLowerCase().contains(strings[ints[7]]))) && isZero(Inventory.isFull() ? 1 : 0) && isGreaterThan(npcTracker.getRespawnTicksLeft(), ints[3])) {
            return ints[0] != 0;
        }

        int[] ids = new int[ints[1]];
        ids[ints[0]] = ints[4];
        ids[ints[2]] = ints[5];

        Item first = Inventory.getFirst(ids);

        if (isNotNull(first)) {
            first.interact(strings[ints[1]]);
        } else {
            Magic.cast(SpellBook.Standard.BONES_TO_PEACHES);
        }

        sleep(ints[6]);
        return ints[2] != 0;
    }

    static {
        initInts();
        initStrings();
    }

    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] inputChars = input.toCharArray();
        for (int i = inputChars.length, j = ints[0]; isLessThan(j, i); j++) {
            char ch = inputChars[j];
            result.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String message, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[1], secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        strings = new String[ints[6]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[7]] = xorDecode("", "");
    }

    private static void initInts() {
        ints = new int[9];
        ints[0] = (0x40 ^ 0x11) & ~(0xfa ^ 0xab);
        ints[1] = "  ".length();
        ints[2] = " ".length();
        ints[3] = 0xb5 ^ 0xb9;
        ints[4] = ~0x90 & 0x1b9e;
        ints[5] = ~0 & 0x1f4f;
        ints[6] = 0x90 ^ 0x94;
        ints[7] = "   ".length();
        ints[8] = 78 + 126 - 138 + 81 ^ 143 + 107 - 212 + 117;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isNotNull(Object x) {
        return x != null;
    }

    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static int[] ints;

    private static String[] strings;
}
