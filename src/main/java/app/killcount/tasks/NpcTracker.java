/*
 * Tracks kills of one kind of NPC inside a singleton that is injected with the game client. Its
 * event-bus handlers keep a TrackedNpc current. When a matching NPC despawns, they record the
 * tick, and they add a kill only if the local player stands inside a fixed rectangle of one map
 * region. Other methods answer queries about nearby minions, the area, the required and current
 * killcount read from varbits, a widget's visibility, and the ticks left until respawn. All
 * numbers and NPC names come from the static constants and strings tables, which the static block
 * fills before anything reads them.
 */
package app.killcount.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@Singleton
public class NpcTracker
{
	/**
	 * Filled by initConstants. Index 0 holds 0 and index 1 holds 1, so each "cond ? constants[1] :
	 * constants[0]" followed by "!= 0" reduces to the plain condition.
	 */
	private static int[] constants;
	private static String[] strings;

	/**
	 * The bounds are region-local coordinates, compared against RegionPoint values in
	 * isPointInArea.
	 */
	private static final RectangularArea area;

	private final Client client;

	/**
	 * Null until onGameTick or onNpcSpawned finds a match, and set back to null on a matching
	 * despawn.
	 */
	private TrackedNpc trackedNpc;
	private int kills;

	/**
	 * The constructor seeds this with the current tick; getRespawnTicksLeft compares it against
	 * the -1 in constants[3].
	 */
	private int lastDespawnTick;
	private static final int respawnDelay;

	static
	{
		// initConstants must run first, because initStrings takes its array size and indices from
		// constants.
		initConstants();
		initStrings();
		respawnDelay = constants[4];
		area = new RectangularArea(
				constants[18],
				constants[19],
				constants[20],
				constants[21]
		);
	}

	public boolean hasMinionNearby()
	{
		// Any nearby NPC that MinionType.fromNpc maps to a non-null type counts, whether dead or
		// alive.
		return (isNotNull(NPCs.getNearest(t ->
			(isNotNull(MinionType.fromNpc(t)) ? constants[1] : constants[0]) != 0
		)) ? constants[1] : constants[0]) != 0;
	}

	public boolean isMinionAlive()
	{
		return (isNotNull(NPCs.getNearest(t ->
		{
			// Unlike hasMinionNearby, this skips dead minions.
			boolean alive = isZero(t.isDead() ? 1 : 0) && isNotNull(MinionType.fromNpc(t));
			return (alive ? constants[1] : constants[0]) != 0;
		})) ? constants[1] : constants[0]) != 0;
	}

	public boolean hasActiveTarget()
	{
		return isNotNull(trackedNpc) && trackedNpc.isAnimating();
	}

	public boolean isPlayerInArea()
	{
		return isPointInArea(Players.getLocal().getWorldLocation());
	}

	public boolean isPointInArea(WorldPoint worldPoint)
	{
		RegionPoint point = RegionPoint.fromWorld(worldPoint);

		// Returns false outright outside the region, so matching local coordinates in another
		// region never count.
		return (!isInMapRegion() ? constants[0]
				: isGreaterOrEqual(point.getX(), area.getMinX())
					&& isLessOrEqual(point.getX(), area.getMaxX())
					&& isGreaterOrEqual(point.getY(), area.getMinY())
					&& isLessOrEqual(point.getY(), area.getMaxY()) ? constants[1] : constants[0]) != 0;
	}

	public boolean isInMapRegion()
	{
		// A match against any one of the loaded region ids is enough.
		for (int region : client.getMapRegions())
		{
			if (isEqual(region, constants[5]))
			{
				return true;
			}
		}

		return constants[0] != 0;
	}

	public boolean matchesName(String name)
	{
		return false;
	}

	public boolean isPanelVisible()
	{
		return Widgets.isVisible(Widgets.get(constants[16], constants[17]));
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		// Scans only when nothing is tracked, so a tracked NPC is kept until a matching despawn
		// clears it.
		if (isNotNull(trackedNpc))
		{
			return;
		}

		// strings[2] comes from blowfishDecode, which returns null if decryption fails.
		NPC nearest = NPCs.getNearest(strings[2]);
		if (isNull(nearest))
		{
			return;
		}

		trackedNpc = new TrackedNpc(nearest);
	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned event)
	{
		// Spawns are matched against strings[0], while despawns are matched against strings[1].
		if (isZero(event.getNpc().getName().equals(strings[0]) ? constants[1] : constants[0]))
		{
			return;
		}

		trackedNpc = new TrackedNpc(event.getNpc());
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned event)
	{
		if (isZero(event.getNpc().getName().equals(strings[1]) ? constants[1] : constants[0]))
		{
			return;
		}

		// A despawn outside the area still clears the target and restarts the respawn timer, but
		// adds no kill.
		if (isNonZero(isPlayerInArea() ? constants[1] : constants[0]))
		{
			kills += constants[1];
		}

		lastDespawnTick = client.getTickCount();
		trackedNpc = null;
	}

	public int getKills()
	{
		return kills;
	}

	/**
	 * Checks four varbits in order, and the first one equal to 2 selects its paired count. If none
	 * matches, constants[15] is returned.
	 */
	public int getRequiredKillcount()
	{
		if (isEqual(client.getVarbitValue(constants[7]), constants[2]))
		{
			return constants[8];
		}

		if (isEqual(client.getVarbitValue(constants[9]), constants[2]))
		{
			return constants[10];
		}

		if (isEqual(client.getVarbitValue(constants[11]), constants[2]))
		{
			return constants[12];
		}

		if (isEqual(client.getVarbitValue(constants[13]), constants[2]))
		{
			return constants[14];
		}
		else
		{
			return constants[15];
		}
	}

	public int getKillcount()
	{
		// Reads the game's own killcount varbit, which is separate from the locally counted kills
		// field.
		return Vars.getBit(constants[6]);
	}

	public TrackedNpc getTrackedNpc()
	{
		return trackedNpc;
	}

	public int getRespawnTicksLeft()
	{
		// Example: a despawn at tick 1000 with the current tick at 1030 gives respawnDelay minus
		// 30. The result goes negative once the delay has passed, and -1 is returned only while
		// lastDespawnTick holds -1.
		return isEqual(lastDespawnTick, constants[3]) ? constants[3]
				: lastDespawnTick + respawnDelay - client.getTickCount();
	}

	@Inject
	public NpcTracker(Client client)
	{
		this.client = client;
		this.lastDespawnTick = client.getTickCount();
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static boolean isNotNull(Object value)
	{
		return value != null;
	}

	private static boolean isLess(int i, int max)
	{
		return i < max;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isGreaterOrEqual(int a, int b)
	{
		return a >= b;
	}

	private static boolean isLessOrEqual(int a, int b)
	{
		return a <= b;
	}

	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}

	private static void initConstants()
	{
		constants = new int[23];

		// Evaluates to 0, because 5 > 4 selects the zero mask.
		constants[0] = (1 << 1) & (5 > 4 ? 0 : 1);
		constants[1] = (1 << 0);
		constants[2] = (1 << 1);
		// -1, the sentinel tested in getRespawnTicksLeft.
		constants[3] = -(1 << 0);
		constants[4] = (1 << 7) ^ (1 << 4) ^ (1 << 2) ^ (1 << 1);
		constants[5] = 8047 ^ 12861;
		constants[6] = 9837 ^ 10729;
		constants[7] = 1407 ^ 14139;
		constants[8] = (1 << 0) ^ (1 << 1) ^ (1 << 2) ^ (1 << 3);
		constants[9] = 13011 ^ 144;
		constants[10] = (1 << 0) ^ (1 << 3) ^ (1 << 4);
		constants[11] = 3974 ^ 15812;
		constants[12] = (1 << 1) ^ (1 << 2) ^ (1 << 3) ^ (1 << 4);
		constants[13] = 10422 ^ 6903;
		constants[14] = (1 << 0) ^ (1 << 1) ^ (1 << 5);
		constants[15] = 5 << 3;
		constants[16] = 2588 ^ 2954;
		constants[17] = (1 << 4);
		constants[18] = (1 << 0) ^ (1 << 2);
		constants[19] = (1 << 3) ^ (1 << 0);
		constants[20] = (1 << 2) ^ (1 << 3) ^ (1 << 4);
		constants[21] = (1 << 5);
		// The size of the strings table.
		constants[22] = 3;
	}

	private static void initStrings()
	{
		strings = new String[constants[22]];

		String passedWord = "GBorq";
		String encryptedPass = "+JV01ilXOOOldpyZxLzGYQ9ws8osFqYS";
		// The first two entries are Base64 text XORed with a repeating key. The third is Blowfish
		// ciphertext keyed by the MD5 digest of passedWord.
		strings[constants[0]] = xorDecode("Mw4UGRkeBRwGWCoIFQ0ZHgA=", "paytx");
		strings[constants[1]] = xorDecode(
				"DQAZCw4gCxEUTxQGGB8OIA4=",
				"Notfo"
		);
		strings[constants[2]] = blowfishDecode(encryptedPass, passedWord);
	}

	// Base64-decodes the text, then XORs each char with the repeating key.
	private static String xorDecode(String s, String key)
	{
		// The XOR runs over the chars of the UTF-8-decoded text, not over the raw bytes.
		String e = new String(Base64.getDecoder().decode
				(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder sb = new StringBuilder();
		int j = constants[0];
		char[] keyToCharArray = key.toCharArray();

		char[] S = e.toCharArray();
		char m;

		// j advances with i and wraps through j % key length; with a 5-char key, char 7 uses
		// key[2].
		for (int i = constants[0], is = S.length; isLess(i, is); ++i, ++j)
		{
			m = S[i];
			sb.append((char) (m ^ keyToCharArray[j % keyToCharArray.length]));
		}

		return String.valueOf(sb);
	}

	// Decrypts Base64 Blowfish text with the MD5 digest of the key; null on failure.
	private static String blowfishDecode(String s, String passKey)
	{
		try
		{
			SecretKeySpec p = new SecretKeySpec(
					MessageDigest.getInstance("MD5").digest(passKey.getBytes(StandardCharsets.UTF_8)),
					"Blowfish"
			);

			Cipher cipher = Cipher.getInstance("Blowfish");
			// constants[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[2], p);

			return new String(cipher.doFinal(
					Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any failure, from the digest, the cipher or Base64, is printed and turned into a
			// null result.
			e.printStackTrace();
			return null;
		}
	}
}
