/*
 * Stand-in for the host client: a line of an overlay panel, a label on the left and a value on the
 * right; a null text draws as empty.
 */
package net.runelite.client.ui.overlay.components;

import java.util.Objects;

public class LineComponent implements LayoutableRenderableEntity
{
	private String left;
	private String right;

	public static LineComponent builder()
	{
		// Builder and component are one object here, unlike RuneLite's.
		return new LineComponent();
	}

	public LineComponent left(String left)
	{
		this.left = left;
		return this;
	}

	public LineComponent right(String right)
	{
		this.right = right;
		return this;
	}

	public LineComponent build()
	{
		return this;
	}

	@Override
	public String getText()
	{
		return (Objects.toString(left, "") + " " + Objects.toString(right, "")).trim();
	}
}
