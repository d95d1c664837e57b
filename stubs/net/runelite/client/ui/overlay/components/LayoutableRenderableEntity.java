/*
 * Stand-in for the host client: a component of an overlay panel, drawn as one line of text.
 */
package net.runelite.client.ui.overlay.components;

public interface LayoutableRenderableEntity
{
	String getText();
}
