/*
 * Sets DebugLog's switch from the app's debuggable flag, so debug lines appear only in debuggable
 * builds.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The application's first set-up call.
 */
public class AppInitializer {
    public static void init(Context context) {
        DebugLog.enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
