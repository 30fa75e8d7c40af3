/*
 * Stand-in for the ad SDK's helpers (no registry serves that SDK): the log level, the screen
 * density and the debug info of a loaded ad. It shows no ad and uses no network.
 */
package unnamed;

import android.content.Context;

class AdUtils {
    /** 0 logs no debug lines; any other level logs them. */
    static int logLevel;

    static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    static void showDebugInfo(String adData) {
        AdLog.info("Ad data: " + adData);
    }
}
