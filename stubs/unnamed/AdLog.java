/*
 * Stand-in for the ad SDK's log (no registry serves that SDK): it writes to the Android log,
 * debug lines only while AdUtils.logLevel is on.
 */
package unnamed;

import android.util.Log;

class AdLog {
    private static final String TAG = "AdLog";

    static void debug(String message) {
        if (AdUtils.logLevel != 0) {
            Log.d(TAG, message);
        }
    }

    static void info(String message) {
        Log.i(TAG, message);
    }

    static void error(String message) {
        Log.e(TAG, message);
    }
}
