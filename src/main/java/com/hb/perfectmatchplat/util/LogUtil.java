/*
 * Keeps one process-wide logger whose tag and debug flag are fixed by the first getInstance call;
 * d writes at debug level only when that flag is set.
 */
package com.hb.perfectmatchplat.util;

import android.content.Context;
import android.util.Log;

/**
 * Debug log under one tag, written only when debug is on.
 */
public class LogUtil {

    private static LogUtil logUtil;

    private final String tag;
    private final boolean debug;

    private LogUtil(String tag, boolean debug) {
        this.tag = tag;
        this.debug = debug;
    }

    public static synchronized LogUtil getInstance(Context context, String tag, boolean debug) {
        // Later calls' tag and debug values are ignored; a null tag becomes "PerfectMatchPlat".
        if (logUtil == null) {
            logUtil = new LogUtil(tag == null ? "PerfectMatchPlat" : tag, debug);
        }
        return logUtil;
    }

    public void d(String msg) {
        if (debug) {
            // String.valueOf prints a null message as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }
}
