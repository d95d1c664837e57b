package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Getting Killcount", priority = 5)
public class KillcountTask extends Task {
    private final Client client = Static.getClient();
    private final NpcTracker npcTracker;
    private final static WorldPoint target = new WorldPoint(2905, 5301, 2);
    private final SquireSaraConfig config;

    @Inject
    public KillcountTask(final NpcTracker npcTracker, final SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!npcTracker.isPanelVisible()) {
            return false;
        }
        if (npcTracker.isPlayerInArea()) {
            return false;
        }
        if (npcTracker.getKillcount() >= npcTracker.getRequiredKillcount()) {
            return false;
        }
        Player local = Players.getLocal();
        if (local.getInteracting() != null) {
            return false;
        }
        List<String> matchNames;
        if (config.kcSpirituals()) {
            matchNames = List.of(lookupNames[0], lookupNames[1]);
        } else {
            matchNames = List.of(lookupNames[2]);
        }
        NPC npc = NPCs.getNearest(n -> !n.isDead() && matchNames.contains(n.getName()));
        if (local.distanceTo(target) > 6) {
            Movement.walkTo(target);
            return true;
        }
        if (npc == null) {
            if (Players.getLocal().distanceTo(target) <= 10) {
                Worlds.hopTo(Worlds.getRandom(w -> w.isMembers() && w.isNormal()));
                sleep(4);
                return true;
            }
            return false;
        }
        npc.interact(lookupNames[3]);
        sleep(2);
        return true;
    }

    private static String[] lookupNames;

    // Decodes the NPC names and the interaction action used by this task.
    private static void initLookupNames() {
        lookupNames = new String[4];
        lookupNames[0] = decodeXor("", "");
        lookupNames[1] = decryptAes("", "");
        lookupNames[2] = decryptAes("", "");
        lookupNames[3] = decodeXor("", "");
    }

    static {
        initLookupNames();
    }

    private static String decryptAes(final String encryptedText, final String keyString) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] key = sha.digest(keyString.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(key, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String encrypted, final String keyPhrase) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        final char[] key = keyPhrase.toCharArray();
        int keyIndex = 0;
        for (char c : encrypted.toCharArray()) {
            decrypted.append((char) (c ^ key[keyIndex % key.length]));
            keyIndex++;
        }
        return String.valueOf(decrypted);
    }
}
