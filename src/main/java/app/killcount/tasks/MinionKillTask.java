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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing minions")
public class MinionKillTask extends Task {
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;
    // Decrypted item name and menu actions
    private static String[] strings;
    private static int[] constants;

    @Inject
    public MinionKillTask(NpcTracker npcTracker,
                          SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 50;
        constants[3] = 10;
        // Cipher.DECRYPT_MODE
        constants[4] = 2;
        constants[5] = 3;
        // DES key length in bytes
        constants[6] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[0]] = desDecrypt("", "");
        strings[constants[1]] = cipherDecrypt("", "");
        strings[constants[4]] = cipherDecrypt("", "");
    }

    private static boolean isGreater(int src, int dest) {
        return src > dest;
    }

    private static String cipherDecrypt(String encoded, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher myCipher = Cipher.getInstance("");
            myCipher.init(constants[4], key);
            return new String(myCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private NPC findMinion() {
        NPC npc = NPCs.getNearest(MinionType.STARLIGHT.getId());
        if (isNotNull(npc)) {
            if (isZero(npc.isDead() ? 1 : 0)) {
                return npc;
            }
        }

        npc = NPCs.getNearest(MinionType.GROWLER.getId());
        if (isNotNull(npc)) {
            if (isZero(npc.isDead() ? 1 : 0)) {
                return npc;
            }
        }

        return NPCs.getNearest(value -> isZero(value.isDead() ? 1 : 0) && isEqual(value.getId(), MinionType.BREE.getId()));
    }

    private static boolean isNonZero(int src) {
        return src != 0;
    }

    private static String desDecrypt(String encoded, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher myCipher = Cipher.getInstance("DES");
            myCipher.init(constants[4], key);
            return new String(myCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int src) {
        return src == 0;
    }

    private static boolean isNull(Object dest) {
        return dest == null;
    }

    static {
        initConstants();
        initStrings();
    }

    private static boolean isAtLeast(int src, int dest) {
        return src >= dest;
    }

    private static boolean isEqual(int src, int dest) {
        return src == dest;
    }

    @Override
    public boolean run() {
        NPC target;
        if (isZero(npcTracker.isPlayerInArea() ? 1 : 0) || (isNonZero(npcTracker.hasActiveTarget() ? 1 : 0))) {
            return constants[0] != 0;
        }

        target = findMinion();
        if (isNull(target)) {
            return constants[0] != 0;
        }

        if (isNotNull(Players.getLocal().getInteracting())) {
            return constants[0] != 0;
        }

        if (isNonZero(config.useBlowpipe() ? 1 : 0)) {
            Item item = Inventory.getFirst(strings[constants[0]]);
            if (isNotNull(item)) {
                item.interact(strings[constants[1]]);
                return constants[1] != 0;
            }

            if (isZero(Combat.isSpecEnabled() ? 1 : 0)
                    && isAtLeast(Combat.getSpecEnergy(), constants[2])
                    && isGreater(Combat.getMissingHealth(), constants[3])) {
                Combat.toggleSpec();
            }
        }

        target.interact(strings[constants[4]]);
        sleep(constants[4]);

        return constants[1] != 0;
    }

    private static boolean isNotNull(Object src) {
        return src != null;
    }
}
