package app.killcount.tasks;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

// Commander Zilyana's minions: their NPC id, attack animation, attack projectile (-1 for melee)
// and the protection prayer against their attack style.
public enum MinionType {
    STARLIGHT(2206, 6376, -1, Prayer.PROTECT_FROM_MELEE),
    GROWLER(2207, 7037, 1184, Prayer.PROTECT_FROM_MAGIC),
    BREE(2208, 7026, 1185, Prayer.PROTECT_FROM_MISSILES);

    private final int id;
    private final int animationId;
    private final int projectileId;
    private final Prayer prayer;

    MinionType(int id, int animationId, int projectileId, Prayer prayer) {
        this.id = id;
        this.animationId = animationId;
        this.projectileId = projectileId;
        this.prayer = prayer;
    }

    public static MinionType fromNpc(NPC npc) {
        for (MinionType type : values()) {
            if (type.id == npc.getId()) return type;
        }
        return null;
    }

    public static MinionType fromProjectile(Projectile projectile) {
        for (MinionType type : values()) {
            if (type.projectileId != -1 && type.projectileId == projectile.getId()) return type;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public int getAnimationId() {
        return animationId;
    }

    public Prayer getPrayer() {
        return prayer;
    }
}
