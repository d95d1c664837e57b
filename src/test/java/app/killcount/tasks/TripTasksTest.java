package app.killcount.tasks;

import static app.killcount.tasks.Fixture.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.saradomin.SquireSaradomin;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

import org.junit.jupiter.api.Test;

class TripTasksTest {

    private static Fixture withLoadout() {
        Fixture world = new Fixture();
        world.set("bankLoadout", new BankLoadouts(new BankLoadout("Zilyana", new InventorySetup(385, 385, 2444))));
        return world;
    }

    @Test
    void bankingWalksToABankOpensItWithdrawsTheLoadoutThenEnds() {
        Fixture world = withLoadout();
        SquireSaradomin plugin = world.get(SquireSaradomin.class);
        WithdrawItemsTask task = world.get(WithdrawItemsTask.class);
        plugin.setBanking(true);
        assertTrue(task.run());
        assertEquals(List.of("walk to GRAND_EXCHANGE_BANK"), world.client.actions);

        world.client.actions.clear();
        world.client.localPlayer.location = new WorldPoint(3164, 3490, 0);
        world.client.tileObjects.add(new TileObject(10355, "Bank booth", new WorldPoint(3164, 3487, 0), "Bank", "Collect"));
        world.client.bank.add(new Item(385, "Shark", 1, "Eat"));
        world.client.bank.add(new Item(385, "Shark", 1, "Eat"));
        world.client.bank.add(new Item(2444, "Ranging potion(4)", 1, "Drink"));
        assertTrue(task.run());
        assertEquals(List.of("Bank booth: Bank", "withdraw Shark", "withdraw Shark", "withdraw Ranging potion(4)"), world.client.actions);
        assertFalse(task.run());
        assertFalse(plugin.isBanking());

        Fixture none = new Fixture();
        none.get(SquireSaradomin.class).setBanking(true);
        assertFalse(none.get(WithdrawItemsTask.class).run());
        assertTrue(none.client.actions.isEmpty());
    }

    @Test
    void godwarsIsWalkedToOnlyAfterBankingAndOutsideTheDungeon() {
        Fixture world = withLoadout();
        WalkToGodwarsTask task = world.get(WalkToGodwarsTask.class);
        assertFalse(task.run());
        world.get(SquireSaradomin.class).setBanking(false);
        world.client.plane = 2;
        assertFalse(task.run());
        world.client.plane = 0;
        world.client.instanced = true;
        assertFalse(task.run());
        world.client.instanced = false;
        assertTrue(task.run());
        assertEquals(List.of("walk to (2915, 3746, 0)"), world.client.actions);
    }

    @Test
    void lowHitPointsTeleportOutOfTheRoomAndSetBankingMode() {
        Fixture world = new Fixture().start();
        SquireSaradomin plugin = world.get(SquireSaradomin.class);
        TeleportOutTask task = world.get(TeleportOutTask.class);
        world.client.boostedLevels.put(Skill.HITPOINTS, 40);
        plugin.setBanking(false);
        assertFalse(task.run());
        assertFalse(plugin.isBanking());

        world.fight();
        assertTrue(task.run());
        assertEquals(List.of("cast TELEPORT_TO_HOUSE"), world.client.actions);
        assertTrue(plugin.isBanking());

        plugin.setBanking(false);
        world.leaveRoom();
        assertFalse(task.run());
        assertTrue(plugin.isBanking());
        assertEquals(1, world.client.actions.size());
    }

    @Test
    void minionIsFoughtWithTheSpecialAttackOnlyWhenItsConditionsHold() {
        Fixture world = new Fixture().start();
        MinionKillTask task = world.get(MinionKillTask.class);
        NPC growler = new NPC(MinionType.GROWLER.getId(), "Growler", at(24, 18), "Attack");
        world.client.npcs.add(growler);
        world.client.boostedLevels.put(Skill.HITPOINTS, 89);
        world.client.specEnergy = 50;
        assertTrue(task.run());
        world.set("useBlowpipe", true);
        world.client.specEnergy = 49;
        assertTrue(task.run());
        world.client.specEnergy = 50;
        assertTrue(task.run());
        assertTrue(world.client.actions.isEmpty());
        world.client.boostedLevels.put(Skill.HITPOINTS, 88);
        assertTrue(task.run());
        assertEquals(List.of("special attack on"), world.client.actions);

        world.client.localPlayer.interacting = growler;
        assertFalse(task.run());
        world.client.localPlayer.interacting = null;
        growler.dead = true;
        assertFalse(task.run());
        growler.dead = false;
        world.fight();
        assertFalse(task.run());
    }

    @Test
    void tasksStopAtTheirGuardsBeforeTheirHiddenStrings() {
        Fixture world = new Fixture().start();
        assertFalse(world.get(EnterRoomTask.class).run());
        assertFalse(world.get(KillcountTask.class).run());
        assertFalse(world.get(HighAlchTask.class).run());
        assertFalse(world.get(EquipBowfaTask.class).run());
        assertFalse(world.get(PrayerAltarTask.class).run());
        assertFalse(world.get(DrinkRangePotionTask.class).run());
        assertFalse(world.get(DrinkStaminaTask.class).run());
        world.client.npcs.add(new NPC(MinionType.BREE.getId(), "Bree", at(24, 18)));
        assertFalse(world.get(BonesToPeachesTask.class).run());
        assertFalse(world.get(ConsumePeachesTask.class).run());
        world.fight();
        assertFalse(world.get(EatFoodTask.class).run());
        assertFalse(world.get(DrinkRangePotionTask.class).run());
        world.set("alch", true);
        assertFalse(world.get(HighAlchTask.class).run());

        world.leaveRoom();
        world.client.visibleWidgets.add(406 << 16 | 16);
        world.client.varbits.put(3972, 39);
        for (Class<? extends Task> type : List.of(EnterRoomTask.class, HighAlchTask.class, EatFoodTask.class,
                DrinkStaminaTask.class, BonesToPeachesTask.class, ConsumePeachesTask.class)) {
            assertFalse(world.get(type).run(), type.getSimpleName());
        }
        world.client.varbits.put(3972, 40);
        assertFalse(world.get(KillcountTask.class).run());
        assertTrue(world.client.actions.isEmpty());
    }
}
