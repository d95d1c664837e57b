/*
 * Builds a fixed map from string keys to integer values. A static initializer first fills an int
 * table and then decodes ten key strings, each with one of three decoders. Each constructor call
 * then copies those keys into the map with their values. The int table has to be filled before the
 * strings, because the array size and every string index are read from it.
 */
package app.killcount.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class FallbackValueMap extends HashMap<String, Integer> {
	private static int[] constants;
	private static String[] strings;

	static {
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		// constants[16] is 10, and the indices used below resolve to 0 through 9, so each slot is
		// filled exactly once.
		strings = new String[constants[16]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[2]] = decryptXor("", "");
		strings[constants[3]] = decryptXor("", "");
		strings[constants[4]] = decryptXor("", "");
		strings[constants[6]] = decryptBlock("", "");
		strings[constants[8]] = decryptBlock("", "");
		strings[constants[10]] = decryptBlock("", "");
		strings[constants[12]] = decryptDes("", "");
		strings[constants[14]] = decryptDes("", "");
		strings[constants[15]] = decryptBlock("", "");
	}
	
	private static void initConstants() {
		// Slots hold string indices, map values and one array size; for example constants[4], 3,
		// is an index, while constants[5], 20, is a value.
		constants = new int[17];
		constants[0] = 0;
		constants[1] = 22;
		constants[2] = 1 << 0;
		constants[3] = 1 + 0 - 0 + 1;
		constants[4] = 3;
		constants[5] = 20;
		constants[6] = 4;
		constants[7] = 18;
		constants[8] = 5;
		constants[9] = 16;
		constants[10] = 6;
		constants[11] = 14;
		constants[12] = 7;
		constants[13] = 11;
		constants[14] = 8;
		constants[15] = 9;
		constants[16] = 10;
	}

	// Decodes an obfuscated string constant with DES.
	private static String decryptDes(String encoded, String password) {
		try {
			SecretKeySpec key = null;
			MessageDigest digest = MessageDigest.getInstance("");
			// Arrays.copyOf cuts the digest to 8 bytes (constants[14]), or pads it with zeros to
			// that length, which is the key size DES needs.
			key = new SecretKeySpec(Arrays.copyOf(digest.digest(password.getBytes(StandardCharsets.UTF_8)), constants[14]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// constants[3] is 2, which is Cipher.DECRYPT_MODE.
			cipher.init(constants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure, such as a bad key or bad padding, is printed, and the method returns
			// null, so that string slot holds null.
			e.printStackTrace();
		}
		return null;
	}

	// Decodes an obfuscated string constant with a block cipher.
	private static String decryptBlock(String encoded, String password) {
		try {
			SecretKeySpec key = null;
			MessageDigest digest = MessageDigest.getInstance("");
			// The whole digest becomes the key, so the key length depends on the digest algorithm.
			key = new SecretKeySpec(digest.digest(password.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Decodes an obfuscated string constant by XOR with a repeating key.
	private static String decryptXor(String encoded, String password) {
		// Nothing is caught here, so malformed Base64 throws IllegalArgumentException out of the
		// static initializer.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] modifiersChar = password.toCharArray();
		int modifierIndex = 0;
		for (char currentChar : encoded.toCharArray()) {
			// The key repeats: with a 3-character key, the fourth character uses key index 3 % 3 =
			// 0.
			sb.append((char) (currentChar ^ modifiersChar[modifierIndex % modifiersChar.length]));
			++modifierIndex;
		}
		return String.valueOf(sb);
	}

	final LowestPriorityItemFinder host;

	FallbackValueMap(LowestPriorityItemFinder host) {
		this.host = host;
		// This gives ten entries with values 22, 22, 22, 20, 18, 16, 14, 11, 8 and 8. If two
		// decoded keys are equal, the later put replaces the earlier value, and a null key becomes
		// HashMap's null entry.
		put(strings[constants[0]], constants[1]);
		put(strings[constants[2]], constants[1]);
		put(strings[constants[3]], constants[1]);
		put(strings[constants[4]], constants[5]);
		put(strings[constants[6]], constants[7]);
		put(strings[constants[8]], constants[9]);
		put(strings[constants[10]], constants[11]);
		put(strings[constants[12]], constants[13]);
		put(strings[constants[14]], constants[14]);
		put(strings[constants[15]], constants[14]);
	}
}
