/*
 * Schedules a protection prayer for a future game tick when a matching projectile spawns or a
 * matching NPC plays its expected animation, and reports which prayer applies at a given tick
 * offset. Both event handlers resolve a MinionType and store its prayer at the current tick plus 5
 * in a map keyed by absolute tick, which prayerAt then reads.
 */
package app.killcount.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerTracker {
	private final Client client;
	/**
	 * Keyed by absolute tick from client.getTickCount(), not by offset.
	 */
	private final Map<Integer, Prayer> prayersByTick;
	private static int[] tickOffsets;
	
	static {
		initTickOffsets();
	}
	
	private static boolean notEqual(final int n, final int n2) {
		return n != n2;
	}
	
	private static boolean isTrue(final int n) {
		return n != 0;
	}
	
	@Inject
	public PrayerTracker(final Client client) {
		this.prayersByTick = new HashMap<Integer, Prayer>();
		this.client = client;
	}
	
	public Prayer prayerAt(final int tickOffset, final boolean activeTarget) {
		// Looks up now plus tickOffset; with no entry, it falls back to PROTECT_FROM_MAGIC when
		// activeTarget is true and to PROTECT_ITEM otherwise.
		return this.prayersByTick.getOrDefault(this.client.getTickCount() + tickOffset, isTrue(activeTarget ? 1 : 0) ? Prayer.PROTECT_FROM_MAGIC : Prayer.PROTECT_ITEM);
	}
	
	@Subscribe
	public void onProjectileSpawned(final ProjectileSpawned projectileSpawned) {
		final MinionType type = MinionType.fromProjectile(projectileSpawned.getProjectile());
		// A null type means the projectile has no MinionType, so nothing is recorded.
		if (isNull(type)) {
			return;
		}
		this.recordPrayer(PrayerTracker.tickOffsets[0], type.getPrayer());
	}
	
	@Subscribe
	public void onAnimationChanged(final AnimationChanged animationChanged) {
		final Actor actor = animationChanged.getActor();
		// Players are excluded here so that the NPC cast below is reached only for other actors.
		if (isTrue(actor instanceof Player ? 1 : 0)) {
			return;
		}
		final MinionType type = MinionType.fromNpc((NPC)actor);
		if (isNull(type)) {
			return;
		}
		// An NPC of a known type counts only when its current animation equals that type's
		// animation id.
		if (notEqual(actor.getAnimation(), type.getAnimationId())) {
			return;
		}
		this.recordPrayer(PrayerTracker.tickOffsets[0], type.getPrayer());
	}
	
	private static void initTickOffsets() {
		(PrayerTracker.tickOffsets = new int[1])[0] = 5;
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	private static boolean same(final Object o, final Object o2) {
		return o == o2;
	}
	
	// A magic protection already scheduled for a tick is never overwritten.
	private void recordPrayer(final int tickOffset, final Prayer prayer) {
		// At tick 100 with offset 5, the entry goes under 105. A magic prayer arriving for that
		// tick replaces any other prayer already stored there.
		final int tick = this.client.getTickCount() + tickOffset;
		if (isTrue(this.prayersByTick.containsKey(tick) ? 1 : 0) && same(this.prayersByTick.get(tick), Prayer.PROTECT_FROM_MAGIC)) {
			return;
		}
		this.prayersByTick.put(tick, prayer);
	}
}
