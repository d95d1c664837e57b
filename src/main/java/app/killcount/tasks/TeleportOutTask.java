/*
 * Decides when to leave the area, triggers a teleport and marks the plugin as banking. run checks
 * the inventory for items whose name starts with one lookup string and for items offering a food
 * action, and compares health against a threshold that depends on whether the tracker has an
 * active target. teleportOut picks a nearby object or an inventory item according to config,
 * falling back to casting the standard house teleport. The lookup strings come from a static array
 * filled once at class load by three decoding helpers that return null when decryption fails.
 */
package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook.Standard;

@TaskDesc(name = "Teleporting out", priority = 100, blocking = true)
public class TeleportOutTask extends Task {
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;
    private final SquireSaradomin plugin;
    /**
     * Indices used: 0 is an object name and 1 its action on the config path, 3 is the action that
     * finds an inventory item and 2 the action used on it, 4 is the action that marks food, 5 is
     * the name prefix checked for outOfBones.
     */
    private static String[] lookupStrings;

    private void teleportOut() {
        if (config.altarTeleport()) {
            TileObject altarObject = TileObjects.getNearest(lookupStrings[0]);
            // When no matching object is loaded, casting the spell still sends the player home.
            if (Objects.isNull(altarObject)) {
                Magic.cast(Standard.TELEPORT_TO_HOUSE);
            } else {
                altarObject.interact(lookupStrings[1]);
            }
        } else {
            // The item is located by lookupStrings[3] but interacted with using lookupStrings[2].
            Item teleportTab = Inventory.getFirst(item -> item.hasAction(lookupStrings[3]));
            if (Objects.isNull(teleportTab)) {
                Magic.cast(Standard.TELEPORT_TO_HOUSE);
            } else {
                teleportTab.interact(lookupStrings[2]);
            }
        }
    }

    @Override
    public boolean run() {
        boolean shouldTeleport = false;
        boolean outOfBones = !Inventory.contains(item -> item.getName().startsWith(lookupStrings[5]));
        if (outOfBones) {
            shouldTeleport = true;
        }
        boolean outOfFood = !Inventory.contains(item -> item.hasAction(s -> s.equals(lookupStrings[4])));
        if (outOfFood) {
            // Without food the threshold depends on combat: with eatFoodAt 40 and health 35 a
            // fight triggers a teleport, while with no target only health below 23 does, so 30
            // would not.
            if (npcTracker.hasActiveTarget() && Combat.getCurrentHealth() < config.eatFoodAt()) {
                shouldTeleport = true;
            } else if (!npcTracker.hasActiveTarget() && Combat.getCurrentHealth() < 23) {
                shouldTeleport = true;
            }
        }

        if (shouldTeleport) {
            // Outside the tracked area banking is still set, but the task returns false without
            // teleporting.
            if (!npcTracker.isPlayerInArea()) {
                plugin.setBanking(true);
                return false;
            }

            teleportOut();
            plugin.setBanking(true);
            return true;
        }

        return false;
    }

    @Inject
    public TeleportOutTask(NpcTracker npcTracker, SquireSaraConfig config, SquireSaradomin plugin) {
        this.npcTracker = npcTracker;
        this.config = config;
        this.plugin = plugin;
    }

    private static String decryptDes(String body, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            // The key is a digest of the key text cut to its first 8 bytes, the key length DES
            // takes; the body is Base64-decoded before decryption and the result read as UTF-8,
            // and any failure prints the stack trace and yields null.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decoded = Base64.getDecoder().decode(body.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String body, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            // Same steps as decryptDes, except the whole digest is used as key material.
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decoded = Base64.getDecoder().decode(body.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            // The key repeats over the decoded text: with a 3-character key, character index 4 is
            // XORed with key character 4 % 3 = 1.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    static {
        // Runs once when the class loads, before any run call; an entry whose decryption fails
        // stays null.
        lookupStrings = new String[6];
        lookupStrings[0] = decryptDes("", "");
        lookupStrings[1] = decodeXor("", "");
        lookupStrings[2] = decryptCipher("", "");
        lookupStrings[3] = decryptCipher("", "");
        lookupStrings[4] = decryptDes("", "");
        lookupStrings[5] = decodeXor("", "");
    }
}
