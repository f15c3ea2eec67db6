package org.xutils;

import android.app.Application;

/**
 * Stand-in for the xUtils library's x entry point: only {@code Ext.init} and {@code Ext.setDebug},
 * which ProjectApplication calls. The app's HTTP is its own HttpUtil, so nothing reads what they keep.
 */
public final class x {

    private x() {
    }

    public static class Ext {
        static Application app;
        static boolean debug;

        public static void init(Application app) {
            Ext.app = app;
        }

        public static void setDebug(boolean debug) {
            Ext.debug = debug;
        }
    }
}
