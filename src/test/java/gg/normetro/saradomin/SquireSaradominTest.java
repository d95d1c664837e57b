package gg.normetro.saradomin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.killcount.tasks.Fixture;
import app.killcount.tasks.NpcTracker;
import app.killcount.tasks.PrayerTracker;

import gg.normetro.saradomin.overlay.SaraInfoBox;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

class SquireSaradominTest {

    @Test
    void startRegistersTrackersAndTicksTasksAndStopUndoesIt() {
        Fixture world = new Fixture().start();
        SquireSaradomin plugin = world.get(SquireSaradomin.class);
        OverlayManager overlays = world.get(OverlayManager.class);
        assertTrue(overlays.getOverlays().get(0) instanceof SaraInfoBox);
        assertTrue(plugin.isBanking());

        world.fight();
        world.post(new ProjectileSpawned(new Projectile(1185)));
        assertNotNull(world.get(NpcTracker.class).getTrackedNpc());
        assertEquals(Prayer.PROTECT_FROM_MISSILES, world.get(PrayerTracker.class).prayerAt(5, true));

        world.tick();
        assertTrue(world.client.actions.contains("run on"));
        assertEquals("Attacking Zilyana", plugin.getManager().getCurrentTask());

        plugin.shutDown();
        assertTrue(overlays.getOverlays().isEmpty());
        int actions = world.client.actions.size();
        world.post(new NpcDespawned(world.zilyana));
        world.tick();
        assertEquals(0, world.get(NpcTracker.class).getKills());
        assertEquals(actions, world.client.actions.size());
        assertNull(plugin.getManager().getCurrentTask());
    }

    @Test
    void overlayShowsKillsKillcountRespawnTaskAndBankingFlag() {
        Fixture world = new Fixture().start();
        world.client.varbits.put(3972, 40);
        world.fight();
        world.client.tickCount = 7;
        world.post(new NpcDespawned(world.zilyana));
        world.tick();
        world.get(SquireSaradomin.class).setBanking(true);

        OverlayPanel overlay = world.get(OverlayManager.class).getOverlays().get(0);
        overlay.render(new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB).createGraphics());
        String task = world.get(SquireSaradomin.class).getManager().getCurrentTask();
        assertEquals(List.of("", "1", "40", "149", task, "true"), overlay.getPanelComponent().getLines());
    }
}
