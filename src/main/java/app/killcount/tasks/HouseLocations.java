/*
 * Keeps a cyclic list of seventeen tiles in region 11602, each flagged enabled or not, plus
 * separate house, altar and third tiles, and resolves any of them to a tile in the player's
 * current instance. Positions are stored as region coordinates and turned into world tiles only at
 * call time through toNearestWorldPoint. List order defines the sequence: the point after any
 * entry is the following entry, the last wraps to the first, and the house tile leads to the first
 * entry.
 */
package app.killcount.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class HouseLocations {
    /**
     * Not part of housePoints, so getCurrentPoint and getNextPointFromCurrent treat it separately,
     * the latter mapping it to the first list entry.
     */
    private static final RegionPoint housePoint = new RegionPoint(27, 24, 0, 11602);
    private static final RegionPoint altarPoint = new RegionPoint(27, 17, 0, 11602);
    private static final RegionPoint tertiaryPoint = new RegionPoint(27, 21, 0, 11602);
    public static final int regionId = 11602;

    /**
     * Enabled flag per list point; a tile not in the map reads as disabled in
     * isCurrentPointEnabled.
     */
    private static final HashMap<RegionPoint, Boolean> pointFlags = new HashMap<>();
    /**
     * Insertion order matters, because getNextPoint and getNextPointFromCurrent step to index + 1
     * modulo the list size.
     */
    private static final List<RegionPoint> housePoints = new ArrayList<>();
    static {
        addPoint(26, 18, true);
        addPoint(26, 17, false);
        addPoint(26, 14, true);
        addPoint(26, 13, false);
        addPoint(26, 10, true);
        addPoint(20, 10, true);
        addPoint(19, 10, false);
        addPoint(16, 10, true);
        addPoint(15, 10, false);
        addPoint(11, 14, true);
        addPoint(9, 19, true);
        addPoint(9, 24, true);
        addPoint(11, 26, false);
        addPoint(15, 27, true);
        addPoint(20, 26, true);
        addPoint(21, 26, false);
        addPoint(24, 24, true);
    }

    /**
     * Adds to both collections in one step so the list and the flag map always hold the same
     * points.
     */
    private static void addPoint(int x, int y, boolean enabled) {
        RegionPoint point = new RegionPoint(x, y, 0, regionId);
        housePoints.add(point);
        pointFlags.put(point, enabled);
    }

    // Returns the point that follows the route point closest to the player.
    public WorldPoint getNearestWorldPoint() {
        // Distances are measured in region coordinates, so the player position is converted before
        // comparing.
        RegionPoint playerPoint = RegionPoint.fromWorld(Players.getLocal().getWorldLocation());
        RegionPoint closest = null;
        double minDistance = Double.MAX_VALUE;

        for (RegionPoint point : housePoints) {
            double dist = point.distanceTo(playerPoint);
            // Strict less-than keeps the earliest list entry when two points are equally close.
            if (dist < minDistance) {
                minDistance = dist;
                closest = point;
            }
        }

        return toNearestWorldPoint(getNextPoint(closest));
    }

    public RegionPoint getNextPoint(RegionPoint current) {
        int index = housePoints.indexOf(current);
        if (index == -1) return null;
        // With seventeen points, the last entry at index 16 wraps to (16 + 1) % 17 = 0, the tile
        // (26, 18); a point not in the list gives null.
        return housePoints.get((index + 1) % housePoints.size());
    }

    public boolean isCurrentPointEnabled() {
        // The house tile counts as enabled though it has no flag; any other tile off the list
        // gives a null current point, which getOrDefault turns into false.
        if (isAtHousePoint()) {
            return true;
        }

        RegionPoint currentPoint = getCurrentPoint();
        return pointFlags.getOrDefault(currentPoint, false);
    }

    public RegionPoint getCurrentPoint() {
        WorldPoint current = Players.getLocal().getWorldLocation();
        for (RegionPoint point : housePoints) {
            // Matches by exact tile equality, so standing one tile away from a point gives no
            // match.
            if (current.equals(toNearestWorldPoint(point))) return point;
        }
        // Checked after the list, and only reached when no list tile matched.
        if (current.equals(toNearestWorldPoint(housePoint))) return housePoint;
        return null;
    }

    public RegionPoint getNextPointFromCurrent() {
        // Checked first because the house tile is absent from housePoints, where indexOf would
        // return -1.
        if (isAtHousePoint()) return housePoints.get(0);

        RegionPoint current = getCurrentPoint();
        int index = housePoints.indexOf(current);
        if (index == -1) return null;
        return housePoints.get((index + 1) % housePoints.size());
    }

    // Maps a region point into the current instance, picking the closest copy on the player's plane.
    public static WorldPoint toNearestWorldPoint(RegionPoint regionPoint) {
        Client client = Static.getClient();
        // An instance can hold several copies of one template tile; copies on other planes are
        // dropped and the one nearest the player is taken, or null when none remains.
        Collection<WorldPoint> candidates = WorldPoint.toLocalInstance(client, regionPoint.toWorld());
        return candidates.stream()
                .filter(wp -> wp.getPlane() == client.getPlane())
                .min(Comparator.comparingInt(wp -> wp.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    public static boolean isAtHousePoint() {
        return Players.getLocal().getWorldLocation().equals(toNearestWorldPoint(housePoint));
    }

    public boolean isAtAltarPoint() {
        return Players.getLocal().getWorldLocation().equals(toNearestWorldPoint(altarPoint));
    }

    public boolean isAtTertiaryPoint() {
        return Players.getLocal().getWorldLocation().equals(toNearestWorldPoint(tertiaryPoint));
    }

    public WorldPoint getFirstWorldPoint() {
        return toNearestWorldPoint(housePoints.get(0));
    }

    public WorldPoint getAltarWorldPoint() {
        return toNearestWorldPoint(altarPoint);
    }

    public WorldPoint getHouseWorldPoint() {
        return toNearestWorldPoint(housePoint);
    }
}
