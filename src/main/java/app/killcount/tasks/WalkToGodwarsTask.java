/*
 * Task that moves the player toward a fixed spot once the base checks allow it. It does nothing
 * when no bank loadout is selected, banking is in progress, the tracker panel is showing, the
 * client is in an instanced region, or the player is on plane 2. Otherwise it interacts with the
 * nearest reachable object of id objectId using the action string in strings2, or if none is found
 * or interactable, walks to destination. The static block builds ints2 and strings2 first, because
 * objectId and destination are read from ints2.
 */
package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking to Godwars")
public class WalkToGodwarsTask extends SaradominBaseTask {

    /**
     * Object id and walk target, both fixed once at class load from ints2.
     */
    private static final int objectId;
    private static final WorldPoint destination;
    private static int[] ints2;
    private static String[] strings2;

    private final NpcTracker npcTracker;

    @Inject
    public WalkToGodwarsTask(SquireSaraConfig config, SquireSaradomin saradomin, NpcTracker npcTracker, Client client) {
        super(config, saradomin, client);
        this.npcTracker = npcTracker;
    }

    /**
     * Early guard exits return the ints2[0] flag; the two acting paths return ints2[2] == 1, which
     * is true because ints2[2] is 1.
     */
    public boolean run() {
        if(isZero(hasBankLoadoutSelected() ? 1 : 0)) return ints2[0] == 1;
        if(isNonZero(saradomin.isBanking() ? 1 : 0)) return ints2[0] == 1;
        if(isNonZero(npcTracker.isPanelVisible() ? 1 : 0)) return ints2[0] == 1;

        if(isNonZero(client.isInInstancedRegion() ? 1 : 0)) return ints2[0] == 1;
        // ints2[1] is 2, so being on plane 2 stops the task.
        if (equalsInt(client.getPlane(), ints2[1])) return ints2[0] == 1;

        TileObject obj = TileObjects.getNearest(objectId);
        // The null check comes first so Reachable.isInteractable is only called on a found object.
        if (isPresent(obj) && isNonZero(Reachable.isInteractable(obj) ? 1 : 0)){
            obj.interact(strings2[ints2[0]]);
            return ints2[2] == 1;
        }

        // Fallback when the object is absent or not interactable; the walk is issued again on each
        // run until an earlier guard or the object branch applies.
        Movement.walkTo(destination);
        return ints2[2] == 1;
    }
    static {
        // Must run first: the string table, objectId and destination are all read from ints2.
        initIntTable2();
        initStringTable2();
        objectId = ints2[3];
        // The destination's plane is ints2[0].
        destination = new WorldPoint(ints2[4], ints2[5], ints2[0]);
    }
    /**
     * Same Base64-then-repeating-key XOR decode as the base class, using ints2 for its counters.
     */
    private static String decodeXorPath(final String str, final String key) {
        String decoded = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder xorPathBuilder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int k = ints2[0];
        final char[] chars = decoded.toCharArray();
        int length  = chars.length;
        int i = ints2[0];
        while (i < length) {
            final char curChar = chars[i];
            xorPathBuilder.append((char) (curChar ^ keyChars[k % keyChars.length]));
            ++k;
            ++i;
            "".length();
            // Never true, since both sides are the same length; the null return is not reached.
            if ("   ".length() != "   ".length()) {
                return null;
            }
        }
        return String.valueOf(xorPathBuilder);
    }
    private static void initStringTable2() {
        // One-entry table, since ints2[2] is 1.
        strings2 = new String[ints2[2]];
        strings2[ints2[0]] = decodeXorPath("", "");
    }
    private static boolean isPresent(Object obj) {return obj != null;}
    /**
     * Slots 1 and 2 come from string lengths (2 and 1); the rest are bit expressions read by the
     * static block.
     */
    private static void initIntTable2() {
        ints2 = new int[6];
        ints2[0] = (125 + 71 - 72 + 26 ^ 113 + 9 - 86 + 155) & (0x67 ^ 4 ^ (0xe6 ^ 0xac) ^ -" ".length());
        ints2[1] = "  ".length();
        ints2[2] = " ".length();
        ints2[3] = -(~0x2720 & 0x3f69) & (~0x84 & 0x7fff);
        ints2[4] = -(~0xa60 & 0x2efd) & (~0x5000 & 0x7fff);
        ints2[5] = -(~0x2e92 & 0x7f9f) & (~0x40 & 0x5fee);
    }
    private static boolean equalsInt(int i, int j) {
        return i == j;
    }
    /**
     * These helpers take a boolean already mapped to 1 or 0 by the caller.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }
    private static boolean isZero(int value) {
        return value == 0;
    }
}
