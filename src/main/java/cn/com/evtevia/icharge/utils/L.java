/*
 * Passes each tag and message unchanged to Android Log, at info or debug level.
 */
package cn.com.evtevia.icharge.utils;

import android.util.Log;

/**
 * Log shortcuts.
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
