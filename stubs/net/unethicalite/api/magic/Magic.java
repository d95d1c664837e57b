/*
 * Stand-in for the host client: casting a spell, recorded in the client's action log.
 */
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic
{
	public static void cast(SpellBook.Standard spell)
	{
		Static.getClient().act("cast " + spell);
	}
}
