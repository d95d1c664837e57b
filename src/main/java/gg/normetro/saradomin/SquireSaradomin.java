package gg.normetro.saradomin;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.saradomin.overlay.SaraInfoBox;

import app.killcount.tasks.AttackZilyanaTask;
import app.killcount.tasks.BonesToPeachesTask;
import app.killcount.tasks.ConsumePeachesTask;
import app.killcount.tasks.DrinkRangePotionTask;
import app.killcount.tasks.DrinkStaminaTask;
import app.killcount.tasks.EatFoodTask;
import app.killcount.tasks.EnterRoomTask;
import app.killcount.tasks.EquipBowfaTask;
import app.killcount.tasks.FlickPrayersTask;
import app.killcount.tasks.HighAlchTask;
import app.killcount.tasks.KcPrayerTask;
import app.killcount.tasks.KillcountTask;
import app.killcount.tasks.LootingTask;
import app.killcount.tasks.MinionKillTask;
import app.killcount.tasks.NextTileTask;
import app.killcount.tasks.NpcTracker;
import app.killcount.tasks.PrayerAltarTask;
import app.killcount.tasks.PrayerTracker;
import app.killcount.tasks.ReturnToStartTileTask;
import app.killcount.tasks.RunEnableTask;
import app.killcount.tasks.StuckRecoveryTask;
import app.killcount.tasks.TeleportOutTask;
import app.killcount.tasks.WalkToGodwarsTask;
import app.killcount.tasks.WithdrawItemsTask;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Squire Saradomin",
        enabledByDefault = false
)
public class SquireSaradomin extends SquirePlugin {

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    @Inject
    private SaraInfoBox infoBox;

    @Inject
    private PrayerTracker prayerTracker;

    @Inject
    private NpcTracker npcTracker;

    private boolean banking = true;

    @Override
    protected void onStart() {
        overlayManager.add(infoBox);
        eventBus.register(npcTracker);
        eventBus.register(prayerTracker);
        banking = true;
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(npcTracker);
        eventBus.unregister(prayerTracker);
    }

    @Provides
    SquireSaraConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireSaraConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                LootingTask.class,
                EnterRoomTask.class,
                WithdrawItemsTask.class,
                NextTileTask.class,
                ConsumePeachesTask.class,
                KcPrayerTask.class,
                RunEnableTask.class,
                FlickPrayersTask.class,
                TeleportOutTask.class,
                EatFoodTask.class,
                HighAlchTask.class,
                DrinkStaminaTask.class,
                EquipBowfaTask.class,
                WalkToGodwarsTask.class,
                AttackZilyanaTask.class,
                ReturnToStartTileTask.class,
                BonesToPeachesTask.class,
                MinionKillTask.class,
                StuckRecoveryTask.class,
                DrinkRangePotionTask.class,
                PrayerAltarTask.class,
                KillcountTask.class
        };
    }

    public boolean isBanking() {
        return banking;
    }

    public void setBanking(boolean banking) {
        this.banking = banking;
    }
}
