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
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking range potion")
public class DrinkRangePotionTask extends Task {
    private final NpcTracker npcTracker;

    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 20;
        constants[2] = 6;
        constants[3] = 1;
        constants[4] = 2;
        constants[5] = 3;
    }

    private static String[] strings;
    static {
        initStrings();
    }
    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[0]] = decryptAes("", "");
        strings[constants[3]] = decryptAes("", "");
        strings[constants[4]] = decodeXor("", "");
    }

    @Inject
    public DrinkRangePotionTask(NpcTracker npcTracker) {
        this.npcTracker = npcTracker;
    }

    private static boolean isZero(int param) {
        return param == 0;
    }
    private static boolean isGreater(int param1, int param2) {
        return param1 > param2;
    }
    private static boolean isNull(Object param1) {
        return param1 == null;
    }
    private static boolean isNotNull(Object param1) {
        return param1 != null;
    }
    private static boolean isNonZero(int param) { return param != 0; }
    private static boolean isLess(int param1, int param2) { return param1 < param2; }

    private static String decryptAes(String encryptedText, String password) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("");
            byte[] key = sha256.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(key, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decodeXor(String encodedText, String key) {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedText = new StringBuilder();
        char[] keyChars = key.toCharArray();

        for (int i = constants[0], keyIndex = constants[0]; isLess(i, encodedText.toCharArray().length); i++, keyIndex++) {
            decryptedText.append((char) (encodedText.toCharArray()[i] ^ keyChars[keyIndex % keyChars.length]));
        }

        return String.valueOf(decryptedText);
    }

    @Override
    public boolean run() {
        if(isZero(npcTracker.isPlayerInArea() ? 1 : 0) || isNonZero(npcTracker.hasActiveTarget() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if(isGreater(npcTracker.getRespawnTicksLeft(), constants[1])) {
            return constants[0] != 0;
        }

        TrackedNpc trackedNpc = npcTracker.getTrackedNpc();
        if(isNotNull(trackedNpc) && isNonZero(trackedNpc.isAvailable() ? 1 : 0)) {
            return constants[0] != 0;
        }

        Item potion = Inventory.getFirst(x -> !(isZero(x.getName().toLowerCase().contains(strings[constants[3]]) ? 1 : 0) && !isNonZero(x.getName().toLowerCase().contains(strings[constants[4]]) ? 1 : 0)));
        if(isNull(potion)) {
            return constants[0] != 0;
        }

        int rangedBoost = Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED);
        if(isGreater(rangedBoost, constants[2])) {
            return constants[0] != 0;
        }

        potion.interact(strings[constants[0]]);
        return constants[3] != 0;
    }
}
