/*
 * Starts the app's screens through one shared manager. getInstance keeps a single instance bound
 * to the application context. Each public to… method names one activity class and calls a private
 * start overload. That overload builds an explicit Intent, adds flags, copies a non-null bundle
 * into its extras and calls startActivity. Every screen but the top login gets only
 * FLAG_ACTIVITY_NEW_TASK; toTopLoginActivity also clears the task. Callers supply the extras,
 * except toArtiveActivity and toUserInfoActivity, which build their own.
 */
package com.hb.perfectmatchplat.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hb.perfectmatchplat.view.activity.ArticleActivity;
import com.hb.perfectmatchplat.view.activity.MainActivity;
import com.hb.perfectmatchplat.view.activity.OrderDetailActivity;
import com.hb.perfectmatchplat.view.activity.goods.CustomListActivity;
import com.hb.perfectmatchplat.view.activity.goods.CustomingActivity;
import com.hb.perfectmatchplat.view.activity.goods.GoodsCustomActivity;
import com.hb.perfectmatchplat.view.activity.goods.OfflineActivity;
import com.hb.perfectmatchplat.view.activity.mine.AddressActivity;
import com.hb.perfectmatchplat.view.activity.mine.EditAddressActivity;
import com.hb.perfectmatchplat.view.activity.mine.EditPsdActivity;
import com.hb.perfectmatchplat.view.activity.mine.ForgotPsdActivity;
import com.hb.perfectmatchplat.view.activity.mine.LoginActivity;
import com.hb.perfectmatchplat.view.activity.mine.OrderHistoryActivity;
import com.hb.perfectmatchplat.view.activity.mine.RegActivity;
import com.hb.perfectmatchplat.view.activity.mine.UserInfoActivity;

/**
 * 页面跳转：starts each screen from the application context on a new task, the bundle (may be
 * null) as its extras.
 */
public class IntentManager {

    /**
     * The one shared instance; getInstance replaces it whenever the application context it was
     * built with differs.
     */
    private static IntentManager intentManager;

    /**
     * Normally the application context, so the static instance holds no activity alive; starts are
     * made from it, not from the caller's activity.
     */
    private final Context context;

    private IntentManager(Context context) {
        this.context = context;
    }

    /** Kept per application, so a new application instance gets a new manager. */
    public static synchronized IntentManager getInstance(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compares by reference: the same application context reuses the manager, any other
        // context object builds a new one.
        if (intentManager == null || intentManager.context != app) {
            intentManager = new IntentManager(app);
        }
        return intentManager;
    }

    /**
     * Flags are added to the intent, and a null bundle leaves it without extras, so the target
     * reads its defaults.
     */
    private void start(Class<?> cls, Bundle bundle, int flags) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(flags);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Runs on the stored context, so the new screen's task follows the flags, not the caller's
        // activity.
        context.startActivity(intent);
    }

    private void start(Class<?> cls, Bundle bundle) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is
        // why every plain start sets it.
        start(cls, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public void toLoginActivity(Bundle bundle) {
        start(LoginActivity.class, bundle);
    }

    /** Login on a fresh task, the back stack cleared. */
    public void toTopLoginActivity(Bundle bundle) {
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
        // are passed; pressing back on login then leaves the app.
        start(LoginActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public void toMainActivity(Bundle bundle) {
        start(MainActivity.class, bundle);
    }

    public void toRegActivity(Bundle bundle) {
        start(RegActivity.class, bundle);
    }

    public void toForgotPsdActivity(Bundle bundle) {
        start(ForgotPsdActivity.class, bundle);
    }

    public void toEditPsdActivity(Bundle bundle) {
        start(EditPsdActivity.class, bundle);
    }

    public void toUserInfoActivity() {
        // No extras at all; the screen gets an intent without a bundle.
        start(UserInfoActivity.class, null);
    }

    public void toAddressActivity(Bundle bundle) {
        start(AddressActivity.class, bundle);
    }

    public void toEditAddressActivity(Bundle bundle) {
        start(EditAddressActivity.class, bundle);
    }

    public void toOrderHistoryActivity(Bundle bundle) {
        start(OrderHistoryActivity.class, bundle);
    }

    public void toOrderDetailActivity(Bundle bundle) {
        start(OrderDetailActivity.class, bundle);
    }

    public void toGoodsCustomActivity(Bundle bundle) {
        start(GoodsCustomActivity.class, bundle);
    }

    public void toCunstomActivity(Bundle bundle) {
        start(CustomListActivity.class, bundle);
    }

    public void toCustomingActivity(Bundle bundle) {
        start(CustomingActivity.class, bundle);
    }

    public void toOfflineActivity(Bundle bundle) {
        start(OfflineActivity.class, bundle);
    }

    /** The article screen, with String extras "id" and "title". */
    public void toArtiveActivity(String id, String title) {
        // The keys must match the getStringExtra calls in ArticleActivity; a null id or title is
        // stored as a null string.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        start(ArticleActivity.class, bundle);
    }
}
