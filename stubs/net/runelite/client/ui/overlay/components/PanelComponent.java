/*
 * Stand-in for the host client: a panel that draws its components as lines of text inside its
 * border, keeps the lines it drew last, and returns its size.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private final List<String> lines = new ArrayList<>();
	private Rectangle border = new Rectangle();

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public List<String> getLines()
	{
		return lines;
	}

	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int width = 0;
		int y = border.y;
		lines.clear();
		for (LayoutableRenderableEntity child : children)
		{
			String text = child.getText();
			y += metrics.getHeight();
			graphics.drawString(text, border.x, y);
			width = Math.max(width, metrics.stringWidth(text));
			lines.add(text);
		}
		return new Dimension(border.x + width + border.width, y + border.height);
	}
}
