/*
 * Abstract base for tasks that holds the injected config, plugin and client, and gives subclasses
 * three checks: whether the client's loaded map regions include a given region, whether a bank
 * loadout is selected, and whether the inventory holds fewer of some item than the selected
 * loadout's setup lists. The checks read their return flags and comparison string from two static
 * tables. The static block fills the int table before the string table, because the string table's
 * size and index come from the int table.
 */
package app.killcount.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Inventory;

public abstract class SaradominBaseTask extends Task {

    /**
     * Shared constant table; ints[1] is 1, so `ints[1] == 1` evaluates to true.
     */
    private static int[] ints;
    private static String[] strings;

    protected final SquireSaradomin saradomin;
    protected final Client client;
    protected final SquireSaraConfig config;

    @Inject
    public SaradominBaseTask(SquireSaraConfig config, SquireSaradomin saradomin, Client client) {
        this.config = config;
        this.saradomin = saradomin;
        this.client = client;
    }

    /**
     * Linear scan of the client's current region ids that stops at the first match; an empty array
     * gives false.
     */
    protected boolean isInMapRegion(int region) {
        for (int mapRegionId : client.getMapRegions()) {
            if (mapRegionId == region) return true;
        }

        return false;
    }

    /**
     * With a selection present, the result is true only when it differs from the string in slot
     * ints[0]; with no selection it returns the guard flag.
     */
    protected boolean hasBankLoadoutSelected() {
        if(config.bankLoadout().getSelected() != null) {
            return !config.bankLoadout().getSelected().equals(strings[ints[0]]);
        }
        return ints[0] == 1;
    }
    // True when the inventory holds fewer of some loadout item than the setup needs
    protected boolean isMissingLoadoutItems() {
        BankLoadout primaryBankLoadout = config.bankLoadout().selected(BankLoadout.class);
        if (primaryBankLoadout == null) return ints[0] == 1;

        InventorySetup inventorySetup = primaryBankLoadout.getInventorySetup();

        // Tallies how often the setup lists each id: each listing adds ints[1], which is 1, so an
        // id listed three times grows by three over the ints[0] start.
        Map<Integer, Integer> requiredItems = new HashMap<>();
        for (int itemId : inventorySetup.getIds()) {
            int itemCount = requiredItems.getOrDefault(itemId, ints[0]) + ints[1];
            requiredItems.put(itemId, itemCount);
        }

        for (int itemId : requiredItems.keySet()) {
            // Entries with id -1 are never compared against the inventory.
            if (itemId == -1) continue;
            int amount = requiredItems.get(itemId);
            // Returns true (ints[1] == 1) on the first id whose inventory count is below its
            // tally.
            if (Inventory.getCount(itemId) < amount) return ints[1] == 1;
        }

        return ints[0] == 1;
    }
    /**
     * Slots 1 and 2 come from string lengths, giving 1 and -1.
     */
    private static void initIntTable() {
        ints = new int[3];
        ints[0] = (0x7c ^ 0x30 ^ (0xcb ^ 0x90)) & (0xda ^ 0xbb ^ (0x7e ^ 8) ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = -" ".length();
    }
    private static void initStringTable() {
        // One-entry table, since its size is ints[1].
        strings = new String[ints[1]];
        strings[ints[0]] = decodeXorString("", "");
    }
    /**
     * Base64-decodes the input as UTF-8, then XORs each char with the salt char at k modulo the
     * salt length, so the salt repeats over longer input.
     */
    private static String decodeXorString(final String str, final String salt) {
        String decoded = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder xorResult = new StringBuilder();
        final char[] saltChars = salt.toCharArray();
        int k = ints[0];
        final char[] array;
        final int c = (array = decoded.toCharArray()).length;
        int i = ints[0];
        while (i < c) {
            final char curChar = array[i];
            xorResult.append((char) (curChar ^ saltChars[k % saltChars.length]));
            ++k;
            ++i;
            "".length();
            // The condition compares a length with itself, so it is never true and the loop never
            // returns null.
            if ("  ".length() < "  ".length()) {
                return null;
            }
        }
        return String.valueOf(xorResult);
    }
    static {
        // Order matters: initStringTable reads ints for its size, index and the decoder's
        // counters.
        initIntTable();
        initStringTable();
    }

}
