/*
 * Builds a fixed map from 31 decoded strings to int values. A static initializer first fills the
 * constants table, then decodes each key string with one of three routines: Base64 plus repeating
 * XOR, Base64 plus a cipher keyed by a full message digest, or Base64 plus DES keyed by the first
 * eight digest bytes. Each new instance copies those shared static keys into itself with put,
 * pairing each key slot with a value read from the same constants table. A failed decode prints
 * its stack trace and yields null, which then becomes a null map key.
 */
package app.killcount.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Fixed lookup table from encoded names to integer values.
 */
class EncodedKeyMap extends HashMap<String, Integer> {
	/**
	 * Decoded key strings, 31 slots indexed 0 to 30; each slot is filled once per class load and
	 * read by every constructor call.
	 */
	private static String[] keys;
	/**
	 * Serves two roles: it holds both the slot indexes into keys and the integer values stored in
	 * the map. For example, constants[5] is 4, a slot index, while constants[6] is 2147483646, a
	 * stored value.
	 */
	private static int[] constants;

	static {
		// Must run before initKeys, because initKeys and every decoder read constants for the
		// array size, cipher mode and DES key length; otherwise constants would still be null.
		initConstants();
		initKeys();
	}

	/**
	 * Decodes Base64 text and decrypts it with a key made from the full digest of the UTF-8
	 * secret. On any failure, such as an unknown algorithm or bad padding, it prints the stack
	 * trace and returns null.
	 */
	private static String decryptWithDigestKey(final String data, final String secret) {
		String result;
		try {
			final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			// constants[3] is 2, the value of Cipher.DECRYPT_MODE.
			instance.init(EncodedKeyMap.constants[3], key);
			result = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return result;
	}

	// Base64-decodes the input and XORs it with the repeating secret.
	private static String decryptXor(String str, final String secret) {
		// The Base64 bytes are turned into a UTF-8 string first, so the XOR below works on chars
		// rather than raw bytes.
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = secret.toCharArray();
		// n starts at constants[0], which is 0, so the first char pairs with secret[0]; with a
		// 3-char secret, the fourth char (n = 3) wraps back to secret[0].
		int n = EncodedKeyMap.constants[0];
		for (final char c : str.toCharArray()) {
			sb.append((char)(c ^ charArray[n % charArray.length]));
			"".length();
			++n;
            "".length();
			if (-(0x41 ^ 0x45) > 0) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static void initConstants() {
		(EncodedKeyMap.constants = new int[48])[0] = 0;
		// ~(1 << 31) clears only the sign bit, giving Integer.MAX_VALUE, 2147483647; entry 6 is
		// one less.
		EncodedKeyMap.constants[1] = ~(1 << 31);
		EncodedKeyMap.constants[2] = " ".length();
		EncodedKeyMap.constants[3] = "  ".length();
		EncodedKeyMap.constants[4] = "   ".length();
		EncodedKeyMap.constants[5] = 4;
		EncodedKeyMap.constants[6] = 2147483646;
		EncodedKeyMap.constants[7] = 5;
		EncodedKeyMap.constants[8] = 6;
		EncodedKeyMap.constants[9] = 7;
		EncodedKeyMap.constants[10] = 8;
		EncodedKeyMap.constants[11] = 1750;
		EncodedKeyMap.constants[12] = 9;
		EncodedKeyMap.constants[13] = 17500;
		EncodedKeyMap.constants[14] = 10;
		EncodedKeyMap.constants[15] = 118000;
		EncodedKeyMap.constants[16] = 11;
		EncodedKeyMap.constants[17] = 99000;
		EncodedKeyMap.constants[18] = 12;
		EncodedKeyMap.constants[19] = 75000;
		EncodedKeyMap.constants[20] = 13;
		EncodedKeyMap.constants[21] = 9999999;
		EncodedKeyMap.constants[22] = 14;
		EncodedKeyMap.constants[23] = 9999998;
		EncodedKeyMap.constants[24] = 15;
		EncodedKeyMap.constants[25] = 9999997;
		EncodedKeyMap.constants[26] = 16;
		EncodedKeyMap.constants[27] = 9999996;
		EncodedKeyMap.constants[28] = 17;
		EncodedKeyMap.constants[29] = 100000;
		EncodedKeyMap.constants[30] = 18;
		EncodedKeyMap.constants[31] = 19;
		EncodedKeyMap.constants[32] = 20;
		EncodedKeyMap.constants[33] = 21;
		EncodedKeyMap.constants[34] = 22;
		EncodedKeyMap.constants[35] = 23;
		EncodedKeyMap.constants[36] = 24;
		EncodedKeyMap.constants[37] = 130000;
		EncodedKeyMap.constants[38] = 25;
		EncodedKeyMap.constants[39] = 26;
		EncodedKeyMap.constants[40] = 27;
		EncodedKeyMap.constants[41] = 117000;
		EncodedKeyMap.constants[42] = 28;
		EncodedKeyMap.constants[43] = 29;
		EncodedKeyMap.constants[44] = 85000;
		EncodedKeyMap.constants[45] = 30;
		EncodedKeyMap.constants[46] = 20000;
		// 31 is both the length of keys and one more than the highest slot index used, 30.
		EncodedKeyMap.constants[47] = 31;
	}

	/**
	 * Slot indexes are read through constants rather than written as literals. Each of the 31
	 * slots 0 to 30 gets exactly one decoder call, so a slot stays null only when its decode
	 * fails.
	 */
	private static void initKeys() {
		(EncodedKeyMap.keys = new String[EncodedKeyMap.constants[47]])[EncodedKeyMap.constants[0]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[2]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[3]] = decryptXor("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[4]] = decryptXor("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[5]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[7]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[8]] = decryptXor("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[9]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[10]] = decryptXor("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[12]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[14]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[16]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[18]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[20]] = decryptXor("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[22]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[24]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[26]] = decryptXor("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[28]] = decryptWithDigestKey("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[30]] = decryptWithDigestKey("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[31]] = decryptWithDigestKey("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[32]] = decryptWithDigestKey("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[33]] = decryptXor("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[34]] = decryptWithDigestKey("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[35]] = decryptXor("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[36]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[38]] = decryptWithDigestKey("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[39]] = decryptDes("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[40]] = decryptWithDigestKey("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[42]] = decryptWithDigestKey("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[43]] = decryptWithDigestKey("", "");
		EncodedKeyMap.keys[EncodedKeyMap.constants[45]] = decryptDes("", "");
	}

	private static String decryptDes(final String data, final String secret) {
		String result;
		try {
			// DES needs an 8-byte key, so Arrays.copyOf cuts the digest to its first constants[10]
			// = 8 bytes.
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), EncodedKeyMap.constants[10]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(EncodedKeyMap.constants[3], key);
			result = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
		return result;
    }

	/**
	 * Fills this instance from the static keys. If two keys decode to the same string, or two
	 * decodes fail to null, the later put replaces the earlier value. For example, slot 8
	 * (constants[10]) gets constants[11], 1750.
	 */
	EncodedKeyMap() {
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[0]], EncodedKeyMap.constants[1]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[2]], EncodedKeyMap.constants[1]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[3]], EncodedKeyMap.constants[1]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[4]], EncodedKeyMap.constants[1]);
		// Slots 4 to 6 map to 2147483646, one below the value of slots 0 to 3.
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[5]], EncodedKeyMap.constants[6]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[7]], EncodedKeyMap.constants[6]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[8]], EncodedKeyMap.constants[6]);
		// Slot 7 stores constants[2], which is 1, reusing an index entry as a value.
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[9]], EncodedKeyMap.constants[2]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[10]], EncodedKeyMap.constants[11]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[12]], EncodedKeyMap.constants[13]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[14]], EncodedKeyMap.constants[15]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[16]], EncodedKeyMap.constants[17]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[18]], EncodedKeyMap.constants[19]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[20]], EncodedKeyMap.constants[21]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[22]], EncodedKeyMap.constants[23]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[24]], EncodedKeyMap.constants[25]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[26]], EncodedKeyMap.constants[27]);
		// Slots 17 through 23 all share constants[29], 100000.
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[28]], EncodedKeyMap.constants[29]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[30]], EncodedKeyMap.constants[29]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[31]], EncodedKeyMap.constants[29]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[32]], EncodedKeyMap.constants[29]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[33]], EncodedKeyMap.constants[29]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[34]], EncodedKeyMap.constants[29]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[35]], EncodedKeyMap.constants[29]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[36]], EncodedKeyMap.constants[37]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[38]], EncodedKeyMap.constants[37]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[39]], EncodedKeyMap.constants[37]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[40]], EncodedKeyMap.constants[41]);
		// Slot 28 reuses constants[17], 99000, the same value as slot 11.
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[42]], EncodedKeyMap.constants[17]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[43]], EncodedKeyMap.constants[44]);
		this.put(EncodedKeyMap.keys[EncodedKeyMap.constants[45]], EncodedKeyMap.constants[46]);
	}
}
