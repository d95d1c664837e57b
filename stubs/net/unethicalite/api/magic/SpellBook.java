/*
 * Stand-in for the host client: the spells the plug-in casts. A spell can be cast from its magic
 * level on; runes are not simulated.
 */
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class SpellBook
{
	public enum Standard
	{
		TELEPORT_TO_HOUSE(40),
		HIGH_LEVEL_ALCHEMY(55),
		BONES_TO_PEACHES(60);

		private final int level;

		Standard(int level)
		{
			this.level = level;
		}

		public boolean canCast()
		{
			return Skills.getLevel(Skill.MAGIC) >= level;
		}
	}
}
