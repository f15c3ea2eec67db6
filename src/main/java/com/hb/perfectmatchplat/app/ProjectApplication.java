/*
 * Application subclass that runs once at process start and stores itself and shared helper
 * instances in static fields. Models and screens read these fields directly, so the fields stay
 * null until onCreate has finished. The xUtils library is initialized at the same point, with
 * debug output turned off.
 */
package com.hb.perfectmatchplat.app;

import android.app.Application;

import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.IntentManager;
import com.hb.perfectmatchplat.util.LogUtil;
import com.hb.perfectmatchplat.util.SaveUtils;

import org.xutils.x;

public class ProjectApplication extends Application {

    private static ProjectApplication sApplication;

    public static SaveUtils sSaveUtils;
    public static LogUtil logUtil;
    public static GsonUtil gsonUtil;
    public static IntentManager intentManager;

    public static ProjectApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = ProjectApplication.this;
        intentManager = IntentManager.getInstance(this);
        logUtil = LogUtil.getInstance(this, null, true);
        gsonUtil = GsonUtil.getGsonUtil();
        sSaveUtils = SaveUtils.getInstance();

        x.Ext.init(this);
        x.Ext.setDebug(false);
    }
}
