/*
 * Stand-in for the host client: the title line of an overlay panel; a null text draws as empty.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Objects;

public class TitleComponent implements LayoutableRenderableEntity
{
	private String text;
	private Color color;

	public static TitleComponent builder()
	{
		return new TitleComponent();
	}

	public TitleComponent text(String text)
	{
		this.text = text;
		return this;
	}

	public TitleComponent color(Color color)
	{
		// Never drawn; RuneLite colours the title.
		this.color = color;
		return this;
	}

	public TitleComponent build()
	{
		return this;
	}

	@Override
	public String getText()
	{
		return Objects.toString(text, "");
	}
}
