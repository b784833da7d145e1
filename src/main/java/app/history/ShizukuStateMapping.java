/*
 * Holds a table indexed by ShizukuState ordinal that gives 1 to 4 for the four listed states and 0
 * for any other state.
 */
package app.history;

import com.talneza.ifind.shizuku.ShizukuState;

// Ordinal lookup table for switches over ShizukuState.
public abstract class ShizukuStateMapping {
    public static final int[] SWITCH_MAP;

    static {
        int[] is = new int[ShizukuState.values().length];
        try {
            // If a listed constant is missing at run time, the NoSuchFieldError is swallowed and
            // that slot stays 0.
            is[ShizukuState.NOT_INSTALLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShizukuState.SERVICE_NOT_RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShizukuState.PERMISSION_REQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ShizukuState.READY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = is;
    }
}
