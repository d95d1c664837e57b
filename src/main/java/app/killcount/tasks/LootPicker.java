/*
 * Chooses loot using a value table keyed by item name. findBestGroundItem ranks ground stacks
 * inside the tracked area, findInventoryItem finds the cheapest held stack, and isWorthMoreThan
 * compares one held stack against one ground stack. Two static blocks run in source order: the
 * first fills the int table and decodes eight strings, and the second builds alchExcluded and
 * VALUES from those strings.
 */
package app.killcount.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class LootPicker {
	private static String[] strings;
	private static int[] constants;

	private static final HashMap<String, Integer> VALUES;

	private static boolean lessThan(int left, int right) {
		return left < right;
	}

	static {
		initConstants();
		// constants[9] is 8, and the indices below resolve to 0 through 7; index 2 comes from
		// constants[3], because constants[2] is -1.
		strings = new String[constants[9]];
		strings[constants[0]] = decryptXor("", "");
		strings[constants[1]] = decryptXor("", "");
		strings[constants[3]] = decryptBlock("", "");
		strings[constants[4]] = decryptBlock("", "");
		strings[constants[5]] = decryptXor("", "");
		strings[constants[6]] = decryptDes("", "");
		strings[constants[7]] = decryptBlock("", "");
		strings[constants[8]] = decryptXor("", "");
	}

	public int getValue(TileItem item) {
		// Names missing from VALUES score 0.
		return VALUES.getOrDefault(item.getName(), constants[0]);
	}

	// Decodes an obfuscated string constant with a block cipher.
	private static String decryptBlock(String encoded, String password) {
		try {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// 2 is Cipher.DECRYPT_MODE.
			cipher.init(2, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure prints a stack trace and the method returns null.
			e.printStackTrace();
		}
		return null;
	}

	public final static List<String> alchExcluded;

	static {
		// This block must stay after the first static block, which fills strings. strings[0] is
		// left out of this list. List.of rejects null elements, so a string that failed to decode
		// throws here.
		alchExcluded = List.of(strings[constants[1]], strings[constants[3]], strings[constants[4]], strings[constants[5]],
				strings[constants[6]], strings[constants[7]], strings[constants[8]]);
		VALUES = new EncodedKeyMap();
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private final NpcTracker npcTracker;

	public Optional<Item> findInventoryItem() {
		// Keeps named items that have a value, drops the stack named strings[0], and returns the
		// stack with the smallest value times quantity. An empty result gives Optional.empty().
		return Inventory.getAll(item -> isNotNull(item.getName()) && isNonZero(VALUES.containsKey(item.getName()) ? 1 : 0))
				.stream().filter(item -> isZero(item.getName().equals(strings[constants[0]]) ? 1 : 0))
				.min(Comparator.comparingInt(item -> VALUES.get(item.getName()) * item.getQuantity()));
	}

	private static void initConstants() {
		constants = new int[10];
		constants[0] = 0;
		constants[1] = 1 << 0;
		constants[2] = -1;
		constants[3] = 2 >> 0;
		constants[4] = 3 << 0;
		constants[5] = 4;
		constants[6] = 5;
		constants[7] = 6;
		constants[8] = 7;
		constants[9] = 8;
	}

	// Decodes an obfuscated string constant by XOR with a repeating key.
	private static String decryptXor(String encoded, String password) {
		// Each character of the Base64-decoded text is XORed with the key character at its
		// position modulo the key length.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] modifiersChar = password.toCharArray();
		int modifierIndex = 0;
		for (char currentChar : encoded.toCharArray()) {
			sb.append((char) (currentChar ^ modifiersChar[modifierIndex % modifiersChar.length]));
			++modifierIndex;
		}
		return String.valueOf(sb);
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private final SquireSaraConfig config;

	/**
	 * Ranks stacks by value times quantity, then by negated distance, so the nearer stack wins a
	 * tie. For example, three items worth 5 (15) lose to one item worth 20, and of two stacks
	 * worth 20 the closer one is chosen.
	 */
	public Optional<TileItem> findBestGroundItem() {
		// Only items that the tracker reports as inside its area are considered, and each one
		// needs a name that is a key of VALUES.
		return TileItems.getAll(item -> isNonZero(npcTracker.isPointInArea(item.getWorldLocation()) ? 1 : 0) && isNotNull(item.getName())
				&& isNonZero(VALUES.containsKey(item.getName()) ? 1 : 0)).stream()
				// items in alchExcluded are only taken while alching is enabled
				.filter(item -> !(isZero(config.alch() ? 1 : 0) && !isZero(alchExcluded.contains(item.getName()) ? 1 : 0)))
				.max(Comparator.comparingInt((TileItem item) -> item.getQuantity() * VALUES.getOrDefault(item.getName(), constants[2]))
						.thenComparingDouble(item -> -item.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
	}

	// Decodes an obfuscated string constant with DES.
	private static String decryptDes(String encoded, String password) {
		try {
			SecretKeySpec key = null;
			MessageDigest digest = MessageDigest.getInstance("");
			// The digest is cut or padded to constants[9], which is 8 bytes, the DES key size.
			key = new SecretKeySpec(Arrays.copyOf(digest.digest(password.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// constants[3] is 2, which is Cipher.DECRYPT_MODE.
			cipher.init(constants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isWorthMoreThan(Item inventoryItem, TileItem other) {
		// Returns true when the held stack's total is strictly less than the ground stack's. For
		// example, 2 items worth 10 (20) against 3 worth 8 (24) gives true. Both names must be
		// keys of VALUES, because a missing key makes get return null and unboxing null throws
		// NullPointerException.
		return lessThan(VALUES.get(inventoryItem.getName()) * inventoryItem.getQuantity(),
				VALUES.get(other.getName()) * other.getQuantity());
	}

	@Inject
	public LootPicker(NpcTracker npcTracker, SquireSaraConfig config) {
		this.npcTracker = npcTracker;
		this.config = config;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}
}
