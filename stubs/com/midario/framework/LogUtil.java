/*
 * Stand-in for the app maker's own framework library, which no registry serves: logging hands on
 * to android.util.Log.
 */
package com.midario.framework;

import android.util.Log;

public final class LogUtil {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
