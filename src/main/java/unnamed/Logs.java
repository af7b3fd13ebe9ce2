/*
 * Writes a throwable's stack trace to the Android log at warning level under one fixed tag.
 */
package unnamed;

import android.util.Log;

public final class Logs {
    private static final String TAG = "rrsp";

    private Logs() {
    }

    public static void log(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
