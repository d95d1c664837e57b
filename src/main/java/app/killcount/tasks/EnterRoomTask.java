/*
 * Moves the player into a tracked area once the kill count from NpcTracker reaches the required
 * count. run first tries the nearest reachable object on the player's plane that matches both an
 * action and a name. Failing that, it uses a second object matched by name, but hops to a random
 * normal members world first if a hop is pending or other players stand in the area. run returns
 * true when it acted and false otherwise. onChatMessage and run share the hopPending flag, and
 * every name, action and chat trigger comes from STRINGS.
 */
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

import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(name = "Entering room", register = true)
public class EnterRoomTask extends Task
{

	// Strings are stored encrypted and decoded when the class is loaded
	private static final String[] STRINGS;

	/**
	 * Runs once when the class loads, so every entry is filled before run or onChatMessage reads
	 * it; a failure inside decryptDes or decryptWithDigestKey leaves that entry null.
	 */
	static
	{
		STRINGS = new String[9];
		STRINGS[0] = decryptDes("", "");
		STRINGS[1] = decryptXor("", "");
		STRINGS[2] = decryptXor("", "");
		STRINGS[3] = decryptDes("", "");
		STRINGS[4] = decryptDes("", "");
		STRINGS[5] = decryptWithDigestKey("", "");
		STRINGS[6] = decryptWithDigestKey("", "");
		STRINGS[7] = decryptXor("", "");
		STRINGS[8] = decryptDes("", "");
	}

	private final NpcTracker npcTracker;
	/**
	 * Set by onChatMessage and cleared by run after a hop, so the request carries across ticks
	 * until acted on.
	 */
	private boolean hopPending;

	@Inject
	public EnterRoomTask(NpcTracker npcTracker)
	{
		this.npcTracker = npcTracker;
	}

	@Override
	public boolean run()
	{
		if (npcTracker.isPlayerInArea())
		{
			return false;
		}
		int killcount = npcTracker.getKillcount();
		int requiredKillcount = npcTracker.getRequiredKillcount();
		// For example, a kill count of 39 against a requirement of 40 returns false, while 40 goes
		// on.
		if (killcount < requiredKillcount)
		{
			return false;
		}
		TileObject object = TileObjects.getNearest(obj -> obj.hasAction(STRINGS[7]) &&
				obj.getName().equals(STRINGS[8]) &&
				obj.getPlane() == Static.getClient().getPlane() && Reachable.isInteractable(obj));
		if (object != null)
		{
			object.interact(STRINGS[4]);
			return true;
		}
		else
		{
			// Fallback target, matched by name, reachability and plane but not by action.
			object = TileObjects.getNearest(obj -> obj.getName().equals(STRINGS[6]) &&
					Reachable.isInteractable(obj) && obj.getPlane() == Static.getClient().getPlane());
			if (object != null)
			{
				// The hop comes before any interaction, and clearing the flag means one chat
				// trigger causes at most one hop.
				if (shouldHopWorld())
				{
					Worlds.hopTo(Worlds.getRandom(world -> world.isNormal() && world.isMembers()));
					hopPending = false;
					return true;
				}
				if (object.hasAction(STRINGS[0]))
				{
					// 995 is the coins item id
					if (Inventory.getCount(true, 995) > 150000)
					{
						object.interact(STRINGS[1]);
						return true;
					}
				}
				object.interact(STRINGS[2], STRINGS[3]);
				return true;
			}
		}
		return false;
	}

	private boolean shouldHopWorld()
	{
		// True when a hop is pending or at least one player's world location lies inside the
		// tracked area.
		return hopPending || !Players.getAll(x -> npcTracker.isPointInArea(x.getWorldLocation())).isEmpty();
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		// Only records the request; the hop waits until run reaches the fallback object.
		if (event.getMessage().contains(STRINGS[5]))
		{
			hopPending = true;
		}
	}

	/**
	 * Builds a DES key from the first 8 bytes of a digest of the key string; any exception is
	 * printed and gives null.
	 */
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Uses the whole digest as the key; any exception is printed and gives null.
	 */
	private static String decryptWithDigestKey(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptXor(String encoded, String key)
	{
		String decoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : decoded.toCharArray())
		{
			// The key repeats: with a 3-character key, the fourth character uses key character 0
			// again.
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
}
