/*
 * Stand-in for the host client: posted when a chat message arrives.
 */
package net.runelite.api.events;

public class ChatMessage
{
	/**
	 * Text only; RuneLite's also carries the type and sender.
	 */
	private final String message;

	public ChatMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
