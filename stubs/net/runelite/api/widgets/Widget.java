/*
 * Stand-in for the host client: an interface widget, known by its packed id (group << 16 | child).
 */
package net.runelite.api.widgets;

public class Widget
{
	private final int id;

	public Widget(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
