/*
 * Stand-in for the host client: a click on a widget's first option. Clicking a prayer's widget
 * toggles that prayer; any other click is recorded in the client's action log.
 */
package net.unethicalite.api.packets;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		for (Prayer prayer : Prayer.values())
		{
			if (prayer.getWidgetInfo().getId() == widget.getId())
			{
				Prayers.toggle(prayer);
				return;
			}
		}
		Static.getClient().act("click widget " + widget.getId());
	}
}
