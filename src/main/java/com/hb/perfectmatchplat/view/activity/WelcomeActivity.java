/*
 * Shows a splash screen, saves the screen and status bar sizes to shared preferences, and after a
 * fixed delay opens either the main screen or the login screen. onCreate calls initData before
 * loadData, because the delay task and the update check use the presenters and context that
 * initData sets. When the delay ends, the address presenter is asked for the area list, and the
 * stored session id picks the next screen. If there is no session id, the welcome presenter
 * requests one and showResult later opens login. Meanwhile a worker thread checks for a new
 * version and posts the answer to updateHandler, which stores it under isupdate.
 */
package com.hb.perfectmatchplat.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.generalupdate.InitUpdateInterface;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResAddressTree;
import com.hb.perfectmatchplat.presenter.AddressManagerPresenter;
import com.hb.perfectmatchplat.presenter.WelcomePresenter;
import com.hb.perfectmatchplat.util.DisplayUtil;
import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IAddressManagerView;
import com.hb.perfectmatchplat.view.iview.IWelcomeView;
import com.hb.update.UpdateManager;

import java.util.HashMap;

public class WelcomeActivity extends AppCompatActivity implements IWelcomeView, IAddressManagerView, InitUpdateInterface {


    /**
     * ButterKnife.bind in onCreate fills this field, so it cannot be private: the binder assigns
     * it directly.
     */
    @Bind(R.id.iv_welcome)
    ImageView mIvWelcome;
    private WelcomePresenter welcomePresenter;
    private AddressManagerPresenter mAddressManagerPresenter;

    private Context mContext;


    /**
     * This handler is created while the activity is constructed, so it runs on the main thread and
     * the preference writes from the update check happen there. A what of 1 means a newer version
     * was reported and stores true, 0 stores false, and any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SharedPreferencesUtil.setBoolean(mContext, "isupdate", false);
                    Log.d("GeneralUpdateLib", "There's no new version here.");
                    break;

                case 1:
                    SharedPreferencesUtil.setBoolean(mContext, "isupdate", true);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Splash delay in milliseconds that MyAsyncTask sleeps before routing, so 3000 gives a
     * three-second wait.
     */
    private int time = 3000;
    /**
     * Stored area tree version, or 0 when none was saved; getRequestParams sends it as
     * areaTreeVer, for example the string "0" on the first run.
     */
    private long addressVersion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status and navigation flags are only requested on KitKat and newer, the
        // versions where they exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_welcome);
        // Binding must come after setContentView so that the views exist when ButterKnife looks
        // them up.
        ButterKnife.bind(this);

        initData();
        loadData();

    }

    /**
     * The delay task and the update check start together and run independently, so routing never
     * waits for the version answer.
     */
    private void loadData() {
        MyAsyncTask asyncTask = new MyAsyncTask();
        asyncTask.execute(0);
        checkUpdate();
    }


    private void initData() {
        mContext = this;
        welcomePresenter = new WelcomePresenter(this);
        mAddressManagerPresenter = new AddressManagerPresenter(this);
        // getStatusBarHeight returns 0 when the platform resource is missing, and that 0 is what
        // gets stored in that case.
        int h = getStatusBarHeight();
        SharedPreferencesUtil.setInt(mContext, "StatusBarHeight", h);
        int screenWidth = DisplayUtil.getMobileWidth(this);
        int screenHeight = DisplayUtil.getMobileHeight(this);
        SharedPreferencesUtil.setInt(mContext, "Screen_Height", screenHeight);
        SharedPreferencesUtil.setInt(mContext, "Screen_width", screenWidth);
        addressVersion = SharedPreferencesUtil.getLong(mContext, "areaTreeVer", 0);
    }

    /**
     * Called once the session id request has finished. It opens login and finishes this screen so
     * that Back does not return to the splash.
     */
    @Override
    public void showResult(String msg) {
        //请求sessionid成功
        ProjectApplication.intentManager.toLoginActivity(null);
        finish();
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        //后台获取省份
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "getAreasTreeJson");
        params.put("sessionId", Tool.getId());
        params.put("areaTreeVer", addressVersion + "");
        return params;
    }


    /**
     * This screen has no work to do on the address add, delete or modify callbacks, so they are
     * left empty.
     */
    @Override
    public void setSuccess(String msg) {

    }

    @Override
    public void setFailed(String err) {

    }

    @Override
    public void setError(String err) {

    }

    @Override
    public void delSuccess(String msg) {

    }

    @Override
    public void delFailed(String err) {

    }

    @Override
    public void delError(String err) {

    }

    @Override
    public void modifyOrUpdateSuccess(String msg) {

    }

    @Override
    public void modifyOrUPdateFailed(String err) {

    }

    @Override
    public void modifyOrUPdateError(String err) {

    }

    @Override
    public void showAreaList(ResAddressTree.RetObjBean retObjBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public HashMap<String, String> getAddOrUpdateParams() {
        return null;
    }

    /**
     * Used only as a timer: doInBackground sleeps off the main thread, and onPostExecute then runs
     * back on the main thread, where starting activities and finishing this one are allowed.
     */
    class MyAsyncTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                // An interrupt only cuts the wait short; onPostExecute still routes as usual.
                e.printStackTrace();
            }
            // Nothing reads the result, so null is returned.
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            String sessionId = SharedPreferencesUtil.getString(ProjectApplication.getApplication(), "sessionId", "");
            // The area list is requested whether or not a session id exists.
            mAddressManagerPresenter.getAreaList();
            // The empty-string default means that a missing session id also goes through
            // getSessionId.
            if (TextUtils.isEmpty(sessionId)) {
                welcomePresenter.getSessionId();
            } else {
                ProjectApplication.intentManager.toMainActivity(null);
                finish();
            }
        }
    }

    /**
     * Starts the version check only when the active network reports itself available. Otherwise it
     * warns and logs, and the stored isupdate value is left as it was.
     */
    @Override
    public void checkUpdate() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            CheckVerRunnable chackRunnable = new CheckVerRunnable();
            // UpdateManager.getUpdateInfo returns its answer directly, so the call is kept on its
            // own thread rather than the main thread.
            Thread checkThread = new Thread(chackRunnable);
            checkThread.start();
        } else {
            T.ShowToast(mContext, "网络连接失败，请检查。", 1);
            Log.d("GeneralUpdateLib", "Network connection failed, please check the network.");
        }
    }

    /**
     * Runs on the worker thread and only posts a code (1 for update, 0 for none); updateHandler
     * does the preference write on the main thread.
     */
    class CheckVerRunnable implements Runnable {

        @Override
        public void run() {
            boolean isUpdate = UpdateManager.getUpdateInfo(mContext,
                    HttpConstant.updateHttp, true);
            if (isUpdate) {
                updateHandler.sendEmptyMessage(1);
            } else {
                updateHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Looks up the platform dimension status_bar_height by name. getIdentifier returns 0 when no
     * such resource exists, and in that case the method returns 0 instead of reading it.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
