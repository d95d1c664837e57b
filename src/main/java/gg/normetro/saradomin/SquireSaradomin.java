package gg.normetro.saradomin;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.saradomin.overlay.SaraInfoBox;

import saradomin.core.EighteenthTask;
import saradomin.core.EighthTask;
import saradomin.core.EleventhTask;
import saradomin.core.FifteenthTask;
import saradomin.core.FifthTask;
import saradomin.core.FirstTask;
import saradomin.core.FourteenthTask;
import saradomin.core.FourthTask;
import saradomin.core.NineteenthTask;
import saradomin.core.NinthTask;
import saradomin.core.SaraEventListener;
import saradomin.core.SaraStatsListener;
import saradomin.core.SecondTask;
import saradomin.core.SeventeenthTask;
import saradomin.core.SeventhTask;
import saradomin.core.SixteenthTask;
import saradomin.core.SixthTask;
import saradomin.core.TenthTask;
import saradomin.core.ThirdTask;
import saradomin.core.ThirteenthTask;
import saradomin.core.TwelfthTask;
import saradomin.core.TwentiethTask;
import saradomin.core.TwentyFirstTask;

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
    private OverlayManager manager;

    @Inject
    private EventBus bus;

    @Inject
    private SaraInfoBox box;

    @Inject
    private SaraEventListener eventListener;

    @Inject
    private SaraStatsListener taskListener;

    private boolean enabled = true;

    @Override
    protected void onStart() {
        manager.add(box);
        bus.register(taskListener);
        bus.register(eventListener);
        enabled = false;
    }

    @Override
    protected void onStop() {
        manager.remove(box);
        bus.unregister(taskListener);
        bus.unregister(eventListener);
    }

    @Provides
    SquireSaraConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireSaraConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                FirstTask.class,
                SecondTask.class,
                ThirdTask.class,
                FourthTask.class,
                FifthTask.class,
                SixthTask.class,
                SeventhTask.class,
                EighthTask.class,
                NinthTask.class,
                TenthTask.class,
                EleventhTask.class,
                TwelfthTask.class,
                ThirteenthTask.class,
                FourteenthTask.class,
                FifteenthTask.class,
                SixteenthTask.class,
                SeventeenthTask.class,
                EighteenthTask.class,
                NineteenthTask.class,
                TwentiethTask.class,
                TwentyFirstTask.class
        };
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
