package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
        name = "Looting Items",
        priority = 5,
        blocking = true
)
public class LootingTask extends Task {
    private static int[] constants;
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;
    private final LootPicker lootPicker;
    // Decrypted item names and menu actions
    private static String[] strings;
    private final LowestPriorityItemFinder itemFinder;

    @Inject
    public LootingTask(NpcTracker npcTracker,
                       LootPicker lootPicker,
                       LowestPriorityItemFinder itemFinder,
                       SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.lootPicker = lootPicker;
        this.itemFinder = itemFinder;
        this.config = config;
    }

    private TileItem findLootItem() {
        TileItem best = lootPicker.findBestGroundItem().orElse(null);
        if (isNotNull(best) && isAtLeast(lootPicker.getValue(best), constants[1])) {
            return best;
        }

        TileItem nearest = TileItems.getNearest(candidate -> isNonZero(candidate.getName().toLowerCase().contains(strings[constants[8]]) ? 1 : 0) && isNonZero(Reachable.isInteractable(candidate) ? 1 : 0));
        if (isNotNull(nearest) && isPositive(Combat.getMissingHealth())) {
            return nearest;
        }

        return best;
    }

    @Override
    public boolean run() {
        if (isZero(npcTracker.isPlayerInArea() ? 1 : 0)) {
            return constants[0] != 0;
        }
        TileItem item = findLootItem();

        if (isNull(item)) {
            return constants[0] != 0;
        }

        boolean ordinaryLoot = isLess(lootPicker.getValue(item), constants[1]) ? constants[2] != 0 : constants[0] != 0;

        if (isNonZero(npcTracker.hasActiveTarget() ? 1 : 0) && isNonZero(ordinaryLoot ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNonZero(ordinaryLoot ? 1 : 0) && (!isZero(npcTracker.isMinionAlive() ? 1 : 0) || isNonZero(Players.getLocal().isMoving() ? 1 : 0))) {
            return constants[0] != 0;
        }

        if (isNonZero(ordinaryLoot ? 1 : 0) && isAtMost(npcTracker.getRespawnTicksLeft(), constants[3])) {
            return constants[0] != 0;
        }

        if (isNonZero(Inventory.isFull() ? 1 : 0) && (!isNonZero(Inventory.contains(item.getId()) ? 1 : 0) || isZero(item.isStackable() ? 1 : 0))) {
            Item food = Inventory.getFirst(strings[constants[0]]);
            if (isNotNull(food)) {
                food.interact(strings[constants[2]]);
                return constants[2] != 0;
            }

            Item itemWithLowestPriority = itemFinder.findLowestPriorityItem();
            if (isNotNull(itemWithLowestPriority)) {
                String action = strings[constants[4]];
                if (isNonZero(itemWithLowestPriority.hasAction(given -> action.equals(given)) ? 1 : 0)) {
                    return constants[0] != 0;
                }
                itemWithLowestPriority.interact(strings[constants[5]]);
                return constants[2] != 0;
            }

            Item inventoryItem = lootPicker.findInventoryItem().orElse(null);
            if (isNull(inventoryItem)) {
                return constants[0] != 0;
            }

            if (isZero(lootPicker.isWorthMoreThan(inventoryItem, item) ? 1 : 0)) {
                return constants[0] != 0;
            }

            inventoryItem.interact(strings[constants[6]]);
        }

        if (isNonZero(Movement.isRunEnabled() ? 1 : 0) && isNonZero(config.turnOffRun() ? 1 : 0)) {
            Movement.toggleRun();
        }

        item.interact(strings[constants[7]]);
        sleep(constants[2]);
        return constants[2] != 0;
    }

    private static boolean isAtLeast(int src, int dest) {
        return src >= dest;
    }

    private static boolean isPositive(int src) {
        return src > 0;
    }

    private static String cipherDecrypt(String encoded, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher myCipher = Cipher.getInstance("");
            myCipher.init(constants[4], key);
            return new String(myCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object src) {
        return src != null;
    }

    private static String desDecrypt(String encoded, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher myCipher = Cipher.getInstance("DES");
            myCipher.init(constants[4], key);
            return new String(myCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(int src, int dest) {
        return src < dest;
    }

    private static void initConstants() {
        constants = new int[11];
        constants[2] = 1;
        constants[0] = 0;
        constants[1] = Integer.MAX_VALUE - 1;
        constants[3] = 10;
        // Cipher.DECRYPT_MODE
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 4;
        constants[7] = 5;
        constants[8] = 6;
        constants[9] = 7;
        // DES key length in bytes
        constants[10] = 8;
    }

    private static boolean isNonZero(int src) {
        return src != 0;
    }

    private static void initStrings() {
        strings = new String[constants[9]];
        strings[constants[0]] = desDecrypt("", "");
        strings[constants[2]] = cipherDecrypt("", "");
        strings[constants[4]] = xorDecrypt("", "");
        strings[constants[5]] = cipherDecrypt("", "");
        strings[constants[6]] = xorDecrypt("", "");
        strings[constants[7]] = cipherDecrypt("", "");
        strings[constants[8]] = desDecrypt("", "");
    }

    private static String xorDecrypt(String encoded, String password) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = password.toCharArray();
        int keyIndex = constants[0];
        for (char encodedChar : encoded.toCharArray()) {
            builder.append((char) (encodedChar ^ keyChars[(keyIndex++) % keyChars.length]));
        }
        return String.valueOf(builder);
    }

    private static boolean isZero(int src) {
        return src == 0;
    }

    private static boolean isAtMost(int src, int dest) {
        return src <= dest;
    }

    private static boolean isNull(Object dest) {
        return dest == null;
    }

    static {
        initConstants();
        initStrings();
    }
}
