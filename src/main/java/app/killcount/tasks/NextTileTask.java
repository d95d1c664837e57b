package app.killcount.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Moving to next tile", priority = 9, register = true)
@Singleton
public class NextTileTask extends Task
{

    // Encrypted texts: [0] NPC name, [1] and [2] chat message fragments
    private static final String[] STRINGS = {
        decryptDes("dZJTJ6qcw+9cKchQPYEJVqELBKp9ipFW", "LBarO"),
        decryptDes("OgtgDy97kps=", "gwjTM"),
        decryptBlowfish("WC6MVaUy42NXyHHMZGbHsd9vk24chhNg", "WycLw")
    };

    private final NpcTracker npcTracker;
    private int lastAnimationTick = -1;
    private boolean walking;
    private boolean pendingReset = true;

    private final HouseLocations navigation;

    @Inject
    public NextTileTask(NpcTracker npcTracker, HouseLocations navigation)
    {
        this.npcTracker = npcTracker;
        this.navigation = navigation;
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged e)
    {
        if (e.getActor() != Players.getLocal())
        {
            return;
        }

        if (e.getActor().getAnimation() == 426)
        {
            lastAnimationTick = Static.getClient().getTickCount();
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned e)
    {
        if (!e.getNpc().getName().equals(STRINGS[0]))
        {
            return;
        }
        pendingReset = false;
    }
    @Subscribe
    public void onChatMessage (ChatMessage e) {
        if (e.getMessage().contains(STRINGS[1])) {
            lastAnimationTick = Static.getClient().getTickCount()+3;
        }
        if (e.getMessage().contains(STRINGS[2])) {
          pendingReset = false;
        }

    }

    @Override
    public boolean run()
    {
        if (!npcTracker.isPlayerInArea())
        {
            walking = true;
            pendingReset = true;
            return false;
        }

        if (!npcTracker.hasActiveTarget())
        {
            return false;
        }

        // While still walking back, head for the house point until standing on it
        WorldPoint housePoint = navigation.getHouseWorldPoint();

        if (walking && !housePoint.equals(Players.getLocal().getWorldLocation())) {
            pendingReset = true;
            Movement.walkTo(housePoint);
            return true;
        }

        RegionPoint currentRegionPoint = navigation.getNextPointFromCurrent();
        if (currentRegionPoint == null)
        {
            return false;
        }

        if (Players.getLocal().getInteracting() == null && navigation.isCurrentPointEnabled())
        {
            return false;
        }

        WorldPoint point = HouseLocations.toNearestWorldPoint(currentRegionPoint);
        if (point == null)
        {
            return false;
        }

        int tick = Static.getClient().getTickCount();

        boolean farFromTracked = npcTracker.getTrackedNpc().getNpc().distanceTo(Players.getLocal()) > 3;
        boolean holdPosition = tick - lastAnimationTick > 1 && lastAnimationTick != -1 && farFromTracked
                && navigation.isCurrentPointEnabled();

        if (holdPosition)
        {
            return false;
        }

        if (HouseLocations.isAtHousePoint() && !pendingReset)
        {
            pendingReset = true;
            sleep(4);
            return true;
        }

        if (pendingReset && walking)
        {
            walking = false;
        }

        Movement.walkTo(point);
        sleep(1);
        return true;
    }
}
