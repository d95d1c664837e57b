package app.killcount.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling kc prayers", priority = 10)
public class KcPrayerTask extends Task {
   private final SquireSaraConfig config;
   private final NpcTracker npcTracker;

   public boolean run() {
      if(this.npcTracker.isPlayerInArea()) {
         return false;
      } else if(Players.getLocal().getInteracting() == null) {
         for(Prayer prayer : Prayer.values()) {
            if(Prayers.isEnabled(prayer)) {
               Prayers.toggle(prayer);
            }
         }

         return false;
      } else {
         List<Prayer> prayers = new ArrayList<>();
         prayers.add(Prayer.PROTECT_FROM_MAGIC);
         prayers.addAll(Arrays.asList(this.config.rangePrayer().getPrayers()));
         boolean anyDisabled = this.activatePrayers(prayers, false);
          if (anyDisabled) {
              sleep(1);
          }

          this.activatePrayers(prayers, true);
         return true;
      }
   }

   private boolean activatePrayers(List<Prayer> prayers, boolean activate) {
      boolean anyDisabled = false;

      for(Prayer prayer : prayers) {
         if(prayer == Prayer.PROTECT_ITEM) {
            continue;
         }

         if(!Prayers.isEnabled(prayer) && !activate) {
             if (!Prayers.isEnabled(prayer)) {
                 anyDisabled = true;
             }
             continue;
         }

         Widget widget = Widgets.get(prayer.getWidgetInfo());
         if(widget != null) {
            WidgetPackets.widgetFirstOption(widget);
         }
      }

      return anyDisabled;
   }

   @Inject
   public KcPrayerTask(NpcTracker npcTracker, SquireSaraConfig config) {
      this.npcTracker = npcTracker;
      this.config = config;
   }
}
