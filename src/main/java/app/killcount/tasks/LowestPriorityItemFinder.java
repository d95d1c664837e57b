package app.killcount.tasks;

import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class LowestPriorityItemFinder {
    public final HashMap<String, Integer> priorities = new FallbackValueMap(this);

    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[2];
        constants[0] = (20 >> 2) % 2;
        constants[1] = ~ (5 ^ 2) & 0;
    }

    private static boolean isNonZero(int param) { return param != 0; }
    private static boolean isPositive(int param) { return param > 0; }

    public HashMap<String,Integer> getPriorities() { return this.priorities; }

    public Item findLowestPriorityItem() {
        return Inventory.getAll(item -> {
                    return isNonZero(priorities.containsKey(item.getName()) ? 1 : 0) && isPositive(Combat.getMissingHealth()) ? constants[0] != 0 : constants[1] != 0;
                }).stream().min(Comparator.comparingInt(item -> {
                    return priorities.get(item.getName());
                }))
                .orElse(null);
    }
}
