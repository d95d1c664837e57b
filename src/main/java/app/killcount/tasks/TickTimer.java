package app.killcount.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer {
    private int startTick;
    private int endTick;

    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[3];
        constants[0] = 4;
        constants[1] = 1;
        constants[2] = 0;
    }

    private static boolean isNonZero(int param) { return param != 0; }
    private static boolean isAtLeast(int param1, int param2) { return param1 >= param2; }

    /**
     * @return true if at least 4 ticks have passed since the later of the marked start and end ticks.
     */
    public boolean hasIdleExpired() {
        int now = currentTick();
        int lastKnownTick = Math.max(startTick, endTick);
        int ticksSinceLastEvent = now - lastKnownTick;

        return isAtLeast(ticksSinceLastEvent, constants[0]);
    }

    public boolean hasDelayPassed() {
        int ticksSinceStarting = currentTick() - startTick;

        return isAtLeast(currentTick() - endTick, constants[0]) && (!isNonZero(ticksSinceStarting) || isAtLeast(ticksSinceStarting, constants[0]));
    }

    public void markStartTick() {
        startTick = currentTick();
    }

    public void markEndTick() {
        endTick = currentTick();
    }

    private int currentTick() {
        return Static.getClient().getTickCount();
    }
}
