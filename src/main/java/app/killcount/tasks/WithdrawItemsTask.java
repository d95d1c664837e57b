/*
 * Task that restocks the selected bank loadout in two phases, switched by the plugin's banking
 * flag. While the flag is off it only checks whether loadout items are missing and, if the nearest
 * object found by the strings in strings3 is interactable, turns banking on. While the flag is on
 * it turns it off once nothing is missing; otherwise it walks to a cached nearest common bank,
 * opens it and withdraws the loadout with a retry count from ints3. The static block builds ints3
 * before strings3 and withdrawLimit, which both read it.
 */
package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Withdrawing items")
public class WithdrawItemsTask extends SaradominBaseTask {

    private static final int withdrawLimit;

    private static int[] ints3;
    private static String[] strings3;

    private final NpcTracker npcTracker;

    private int withdrawCount;
    @Inject
    public WithdrawItemsTask(SquireSaraConfig config, SquireSaradomin saradomin, Client client, NpcTracker npcTracker) {
        super(config, saradomin, client);
        this.npcTracker = npcTracker;
    }
    private CompletableFuture<Boolean> pendingWithdraw;
    /**
     * Looked up on the first walk and kept for later runs; nothing in this class resets it.
     */
    private BankLocation bankLocation;
    public boolean run() {
        if (isZero(hasBankLoadoutSelected() ? 1 : 0)) return ints3[0] == 1;
        if (isNonZero(npcTracker.isPanelVisible() ? 1 : 0)) return ints3[0] == 1;

        // The banking flag chooses the phase: off means find the object and switch to banking, on
        // means do the withdrawal.
        boolean needToOpenItemPack = isZero(saradomin.isBanking() ? 1 : 0);
        if(needToOpenItemPack) {
            // With nothing missing, there is no reason to start banking.
            if (isZero(isMissingLoadoutItems() ? 1 : 0)) return ints3[0] == 1;

            // Lookup uses the strings in slots ints3[0] and ints3[2].
            TileObject itemPackObject = TileObjects.getNearest(strings3[ints3[0]],
                    strings3[ints3[2]]);
            if (isNotNull(itemPackObject) && isNonZero(Reachable.isInteractable(itemPackObject) ? 1 : 0)) {
                // Sets banking to true (ints3[2] is 1) but returns the guard flag regardless, so
                // the withdrawal happens on a later run.
                saradomin.setBanking(ints3[2] == 1);
            }
            return ints3[0] == 1;
        }

        // If we have all the items we need, disable it
        // 如果已获得所有需要的装备，关闭它
        if (isZero(isMissingLoadoutItems() ? 1 : 0)) {
            // Passes the same flag the guard exits return, ending the banking phase.
            saradomin.setBanking(ints3[0] == 1);

            return ints3[0] == 1;
        }

        BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);
        if (isNull(bankLoadout)) return ints3[0] == 1;

        // When Movement.shouldWalk reports false, the task waits without walking or opening the
        // bank.
        if (isZero(Movement.shouldWalk() ? 1 : 0)) return ints3[0] == 1;

        // A failed open means the bank is not at hand: walk toward the cached bank location and
        // report that the task acted.
        if (isZero(Bank.open() ? 1 : 0)) {
            if (isNull(bankLocation)) bankLocation = BankLocation.getNearestCommon();
            Movement.walkTo(bankLocation);
            return ints3[2] == 1;
        }

        // Open was requested but the bank is not yet showing, so ask again and wait for a later
        // run.
        if (isZero(Bank.isOpen() ? 1 : 0)) {
            Bank.open();
            return ints3[2] == 1;
        }

        // Retries up to the ints3[3] count; on failure it logs the string in slot ints3[1] and
        // returns the guard flag.
        if (isZero(BankLoadouts.withdrawWithRetries(bankLoadout, ints3[3]) ? 1 : 0)) {
            Log.info(strings3[ints3[1]]);
            return ints3[0] == 1;
        }

        // Reached after a successful withdrawal; the next run's missing-items check then clears
        // the banking flag.
        return ints3[2] == 1;
    }

    static {
        // Order matters: the string table and withdrawLimit both read ints3.
        initIntTable3();
        initStringTable3();
        withdrawLimit = ints3[4];
    }


    /**
     * Hashes the password, keeps the first ints3[6] bytes as the DES key, and decrypts the
     * Base64-decoded data; mode ints3[1] is 2, Cipher.DECRYPT_MODE. Any exception is printed and
     * null is returned.
     */
    private static String decryptDes(final String data, final String password) {
        try {
            final byte[] checksum = MessageDigest.getInstance( "").digest(password.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(checksum, ints3[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints3[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Same steps as decryptDes, but the whole digest becomes the key and the algorithm names are
     * passed through as given; failures print and return null.
     */
    private static String decryptAes(final String data, final String password) {
        try {
            final byte[] checksum = MessageDigest.getInstance( "").digest(password.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(checksum, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ints3[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same Base64-then-repeating-key XOR decode as the other tasks, counting from ints3[0].
     */
    private static String decodeXorString2(final String str, final String salt) {
        String decoded = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder xorResult = new StringBuilder();
        final char[] saltChars = salt.toCharArray();
        int k = ints3[0];
        final char[] array;
        final int c = (array = decoded.toCharArray()).length;
        int i = ints3[0];
        while (i < c) {
            final char curChar = array[i];
            xorResult.append((char) (curChar ^ saltChars[k % saltChars.length]));
            ++k;
            ++i;
            "".length();
            // " ".length() is 1, so this is never true and the null return is not reached.
            if (" ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(xorResult);
    }

    private static void initStringTable3() {
        // Three slots (ints3[5] is 3), filled by the AES, XOR and DES decoders at indices
        // ints3[0], ints3[2] and ints3[1].
        strings3 = new String[ints3[5]];
        strings3[ints3[0]] = decryptAes("", "");
        strings3[ints3[2]] = decodeXorString2("", "");
        strings3[ints3[1]] = decryptDes("",
                "");
    }
    private static boolean isNonZero(int value) {
        return value != 0;
    }
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }
    private static boolean isZero(int value) {
        return value == 0;
    }
    private static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Slots 1, 2 and 5 come from string lengths (2, 1, 3); the others are bit expressions used as
     * indices, retry count, limit and key length.
     */
    private static void initIntTable3() {
        ints3 = new int[7];
        ints3[0] = (0x7f ^ 0x68) & ~(0x87 ^ 0x90);
        ints3[1] = "  ".length();
        ints3[2] = " ".length();
        ints3[3] = 0xec ^ 0xa5 ^ (0xf9 ^ 0xbf);
        ints3[4] = -(0x76 ^ 0x37) & (~0x808 & 0x6f7b);
        ints3[5] = "   ".length();
        ints3[6] = 0x63 ^ 0x6b;
    }

}
