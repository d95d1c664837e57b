/*
 * Stand-in for the host client: an overlay drawn as one panel; render draws the components added
 * to the panel since the last render, then clears them.
 */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position;

	public void setPosition(OverlayPosition position)
	{
		// Unread here; RuneLite places the overlay by it.
		this.position = position;
	}

	public PanelComponent getPanelComponent()
	{
		return panelComponent;
	}

	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return size;
	}
}
