/*
 * Stand-in for the host client: the event posted on the event bus once every game tick.
 */
package net.runelite.api.events;

public class GameTick
{
}
