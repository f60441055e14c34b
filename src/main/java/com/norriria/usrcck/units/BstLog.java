/*
 * Passes info logs, and error logs with their throwable, straight to android.util.Log under the
 * caller's tag.
 */
package com.norriria.usrcck.units;

import android.util.Log;

public class BstLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
