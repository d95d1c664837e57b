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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping Bowfa")
public class EquipBowfaTask extends Task {
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;

    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 10;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 8;
    }

    private static String[] strings;
    static {
        initStrings();
    }
    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decodeXor("", "");
        strings[constants[2]] = decryptDes("", "");
    }


    @Inject
    public EquipBowfaTask(SquireSaraConfig config, NpcTracker npcTracker) {
        this.config = config;
        this.npcTracker = npcTracker;
    }

    private static boolean isZero(int param) {
        return param == 0;
    }
    private static boolean isGreater(int param1, int param2) {
        return param1 > param2;
    }
    private static boolean isNotNull(Object param1) {
        return param1 != null;
    }
    private static boolean isNonZero(int param) { return param != 0; }
    private static boolean isLess(int param1, int param2) { return param1 < param2; }

    private static String decryptDes(String encryptedText, String password) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("");
            byte[] key = sha256.digest(password.getBytes(StandardCharsets.UTF_8));
            byte[] desKey = Arrays.copyOf(key, constants[4]);
            SecretKeySpec secretKey = new SecretKeySpec(desKey, "DES");

            Cipher cipher = Cipher.getInstance("DES");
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
        if(isZero(config.useBlowpipe() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if(isNonZero(npcTracker.isMinionAlive() ? 1 : 0) && isZero(npcTracker.hasActiveTarget() ? 1 : 0) && isGreater(npcTracker.getRespawnTicksLeft(), constants[1])) {
            return constants[0] != 0;
        }
        if(isNotNull(npcTracker.getTrackedNpc()) && isNonZero(npcTracker.getTrackedNpc().isAvailable() ? 1 : 0)) {
            return constants[0] != 0;
        }

        Item bowfa = Inventory.getFirst(x -> x.getName().contains(strings[constants[2]]));
        if (isNotNull(bowfa)) {
            bowfa.interact(strings[constants[0]]);
            return constants[2] != 0;
        }

        return constants[0] != 0;
    }
}
