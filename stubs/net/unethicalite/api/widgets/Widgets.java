/*
 * Stand-in for the host client: the interface widgets; a widget is visible when the client shows its id.
 */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		// Never null here, unlike the client's widget lookup.
		return new Widget(info.getId());
	}

	public static Widget get(int group, int child)
	{
		return new Widget(group << 16 | child);
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null && Static.getClient().visibleWidgets.contains(widget.getId());
	}
}
