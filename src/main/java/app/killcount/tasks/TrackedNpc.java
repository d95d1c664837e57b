/*
 * Wraps one NPC and classifies its state from its dead flag and its current animation, compared
 * against a fixed idle animation id. isAnimating holds only for a live NPC whose animation differs
 * from idle. isAvailable holds when the NPC is dead or shows the idle animation. A null npc makes
 * both false.
 */
package app.killcount.tasks;

import net.runelite.api.NPC;

public class TrackedNpc
{
	private static int[] constants;

	public static final int IDLE_ANIMATION;
	private final NPC npc;

	static
	{
		initConstants();
		IDLE_ANIMATION = constants[0];
	}

	public TrackedNpc(NPC npc)
	{
		this.npc = npc;
	}

	public boolean isAvailable()
	{
		// The right side reads as "dead or idle", since !isZero(dead ? 1 : 0) is just isDead().
		return (isNotNull(npc) && (!isZero(npc.isDead() ? constants[1] : constants[2]) || isEqual(npc.getAnimation(), IDLE_ANIMATION)) ? constants[1] : constants[2]) != 0;
	}
	public boolean isAnimating()
	{
		return (isNotNull(npc) && isZero(npc.isDead() ? constants[1] : constants[2]) && isNotEqual(npc.getAnimation(), IDLE_ANIMATION) ? constants[1] : constants[2]) != 0;
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	public NPC getNpc()
	{
		return npc;
	}

	private static boolean isNotEqual(int a, int b)
	{
		return a != b;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}

	private static void initConstants()
	{
		constants = new int[3];

		constants[0] = 7802 ^ 1346;
		constants[1] = (1 << 0);
		// Evaluates to 0 and serves as false, while constants[1] serves as true.
		constants[2] = (1 << 1) & (5 > 4 ? 0 : 1);
	}
}
