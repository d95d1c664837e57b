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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Attacking Zilyana",
        priority = 10
)

public class AttackZilyanaTask extends Task
{
    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private final NpcTracker npcTracker;

    private final HouseLocations navigation;

    @Inject
    public AttackZilyanaTask(
            NpcTracker npcTracker,
            HouseLocations navigation) {
        this.npcTracker = npcTracker;
        this.navigation = navigation;
    }

    @Override
    public boolean run() {
        if (isZero(npcTracker.isPlayerInArea() ? 1 : 0)) return constants[0] != 0;
        // only attacks while a target is active and the current point is enabled
        if (!isNonZero(npcTracker.hasActiveTarget() ? 1 : 0) || isZero(this.navigation.isCurrentPointEnabled() ? 1 : 0)) return constants[0] != 0;

        if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
            Movement.toggleRun();
        }

        if (isNotNull(Players.getLocal().getInteracting())) {
            return constants[0] != 0;
        } else {
            npcTracker.getTrackedNpc().getNpc().interact(strings[constants[0]]);
            this.sleep(constants[1]);
            return constants[2] != 0;
        }
    }

    @SuppressWarnings({ "Duplicates", "unused" })
    private static void initConstants() {
        constants = new int[5];
        constants[0] = ((230 + 224 - 424 + 192 ^ 178 + 97 - 88 + 23) & (190 ^ 132 ^ (0x47 ^ 0x71) ^ -" ".length()));
        constants[1] = "   ".length();
        constants[2] = " ".length();
        constants[3] = (36 ^ 44);
        constants[4] = "  ".length();
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static void initStrings() {
        (strings = new String[constants[2]])[constants[0]] = decryptDes("", "");
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
