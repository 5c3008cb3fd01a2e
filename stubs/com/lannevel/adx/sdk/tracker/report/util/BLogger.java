/*
 * Stand-in for the ADX SDK's logger (an ad service, not rebuilt here): writes to android.util.Log.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.util.Log;

public final class BLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
