package gg.normetro.saradomin.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.saradomin.SquireSaradomin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.killcount.tasks.NpcTracker;
import app.killcount.tasks.PrayerTracker;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class SaraInfoBox extends OverlayPanel {

    private static final String[] LINES = {
            decryptAes("", ""),
            decryptAes("", ""),
            decodeXor("", ""),
            decryptDes("", ""),
            decryptDes("", ""),
            decodeXor("", "")
    };

    private final SquireSaradomin plugin;
    private final NpcTracker npcTracker;
    private final PrayerTracker prayerTracker;
    private final TaskManager taskManager;

    @Inject
    public SaraInfoBox(SquireSaradomin plugin, NpcTracker npcTracker, PrayerTracker prayerTracker) {
        this.plugin = plugin;
        this.npcTracker = npcTracker;
        this.prayerTracker = prayerTracker;
        taskManager = plugin.getManager();
        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) {
            return null;
        }
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(LINES[0b0]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(LINES[0b1]).right(String.valueOf(npcTracker.getKills())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(LINES[0b10]).right(String.valueOf(npcTracker.getKillcount())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(LINES[0b11]).right(String.valueOf(npcTracker.getRespawnTicksLeft())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(LINES[0b100]).right(taskManager.getCurrentTask()).build());
        panelComponent.getChildren().add(LineComponent.builder().left(LINES[0b101]).right(String.valueOf(plugin.isBanking())).build());

        return super.render(graphics);
    }

    private static String decryptAes(String encrypted, String key) {
        try {
            final byte[] digested = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(digested, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            final byte[] allBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(allBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String encoded, String key) {
        String message = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] chars = key.toCharArray();
        int index = (0b0);
        for (char character : message.toCharArray()) {
            builder.append((char) (character ^ chars[index % chars.length]));
            index++;
        }
        return String.valueOf(builder);
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            final byte[] digested = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digested, 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            final byte[] allBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(allBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
