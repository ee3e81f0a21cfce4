package unnamed;

import android.util.Log;

/**
 * Debug log lines, written only in a debuggable build (set by AppInitializer).
 */
public class DebugLog {
    /**
     * Stays false until AppInitializer.init runs, so lines logged before that are dropped.
     */
    public static boolean enabled;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
