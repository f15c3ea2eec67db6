/*
 * Resets a forgotten password by phone. A tap on the send area asks RegPresenter for a
 * verification code for the entered phone and starts a 60-second countdown on the send label. The
 * confirm button validates the form and submits the reset through ForgetPsdPresenter. Results come
 * back through the back* callbacks for the reset and the getCode* callbacks for the code request,
 * while the reg* callbacks are left empty. The countdown shares the time field between mRunnable
 * and mHandler, and onDestroy cancels whatever is still pending.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.BaseActivity;
import com.hb.perfectmatchplat.presenter.ForgetPsdPresenter;
import com.hb.perfectmatchplat.presenter.RegPresenter;
import com.hb.perfectmatchplat.util.StringUtil;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IForgetPsdView;
import com.hb.perfectmatchplat.view.iview.IRegView;

import java.util.HashMap;

public class ForgotPsdActivity extends BaseActivity implements IForgetPsdView,View.OnClickListener,IRegView {


    @Bind(R.id.fpa_et_phone)
    EditText fpaEtPhone;
    @Bind(R.id.fpa_et_code)
    EditText fpaEtCode;
    @Bind(R.id.fpa_et_newpsd)
    EditText fpaEtNewpsd;
    @Bind(R.id.fpa_et_snewpsd)
    EditText fpaEtSnewpsd;
    @Bind(R.id.fpa_btn_sure)
    Button fpaBtnSure;
    @Bind(R.id.fpa_ll_send)
    LinearLayout fpaLlSend;

    /**
     * Handles the reset request itself; its answers arrive through the back* callbacks.
     */
    private ForgetPsdPresenter forgetPsdPresenter;
    /**
     * Used here only to request a verification code; its answers arrive through the getCode*
     * callbacks.
     */
    private RegPresenter regPresenter;
    private Context mContext;

    @Bind(R.id.fpa_tv_send)
    TextView mFpaTvSend;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.top_title)
    TextView mTopTitle;

    /**
     * GO marks one countdown tick, and OVER marks the end of the countdown.
     */
    private static final int GO = 0;
    private static final int OVER = 1;
    /**
     * Seconds left in the countdown. mRunnable decrements it and resets it to 60 at the end, so
     * each new countdown starts full.
     */
    private int time = 60;
    // Updates the resend label each tick and unlocks the send area when the countdown ends
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO:
                    // Each tick re-locks the send area and schedules the next run through
                    // startTime, so the loop keeps going until mRunnable sends OVER.
                    fpaLlSend.setClickable(false);
                    mFpaTvSend.setText(time + "");
                    startTime();
                    break;
                case OVER:
                    fpaLlSend.setClickable(true);
                    // The end of the countdown restores the label from resources and unlocks the
                    // area.
                    mFpaTvSend.setText(getResources().getString(R.string.str_ra_send_code));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Schedules one run of mRunnable a second later. The chain continues only because each handled
     * GO calls this again.
     */
    private void startTime() {
        mHandler.postDelayed(mRunnable, 1000);
    }

    private Runnable mRunnable = new Runnable() {

        public void run() {
            // The GO message is handled after time has already been decremented. From a tap at
            // second 0, the label shows 59 at second 1 and keeps dropping to 1 at second 59. At
            // second 60, time is 1, so OVER is sent and time goes back to 60.
            if (time > 1) {
                mHandler.obtainMessage(GO).sendToTarget();
                time--;
            } else {
                mHandler.obtainMessage(OVER).sendToTarget();
                time = 60;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_psd);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post and message of mHandler, so no tick touches the
        // views after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * The screen title goes on the separate title view while the toolbar's own title is blanked;
     * the back icon only finishes the activity.
     */
    private void initData() {
        mContext=this;
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mTopTitle.setText("忘记密码");
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both presenters take this activity as their view, which is why it implements both view
        // interfaces.
        regPresenter=new RegPresenter(this);
        forgetPsdPresenter=new ForgetPsdPresenter(this);
    }
    @Override
    public void backSuccess(String msg) {
        T.ShowToast(mContext,msg);
        finish();
    }

    @Override
    public void backFailed(String err) {
        T.ShowToast(mContext,err);
    }

    @Override
    public void backError(String err) {
        T.ShowToast(mContext,err);
    }

    @OnClick({R.id.fpa_btn_sure, R.id.fpa_ll_send})
    @Override
    public void onClick(View v) {
        // All four fields are read and trimmed on every tap, whichever view was tapped.
        String phone=fpaEtPhone.getText().toString().trim();
        String code=fpaEtCode.getText().toString().trim();
        String newPsd=fpaEtNewpsd.getText().toString().trim();
        String snewPsd=fpaEtSnewpsd.getText().toString().trim();

        switch (v.getId()) {
            case R.id.fpa_ll_send:
                // Only a blank phone blocks the code request; nothing else is checked before
                // sending.
                if (StringUtil.isBlank(phone))
                {
                    T.ShowToast(mContext,"手机号不能为空");
                    break;
                }
                HashMap<String, String> codeParams = new HashMap<>();
                codeParams.put("cmd", "getMobileValidCode");
                codeParams.put("username", phone);
                codeParams.put("phone", phone);
                codeParams.put("busiType", "resetPsw");
                codeParams.put("sessionId", Tool.getId());
                regPresenter.getValidCode(codeParams);
                // The countdown starts here, as soon as the request is handed off; getCodeSuccess
                // only shows the message.
                startTime();
                // Locking right away blocks a second tap during the first second, before the first
                // GO tick locks the area again.
                fpaLlSend.setClickable(false);
                break;
            case R.id.fpa_btn_sure:
                // Checks go phone, code, new password, then match, and stop at the first failure.
                // For example, "abc123" with repeat "abc124" shows the mismatch prompt, and no
                // request is sent.
                if (StringUtil.isBlank(phone))
                {
                    T.ShowToast(mContext,"手机号不能为空");
                    break;
                }
                if (StringUtil.isBlank(code))
                {
                    T.ShowToast(mContext,"验证码不能为空");
                    break;
                }
                if (StringUtil.isBlank(newPsd))
                {
                    T.ShowToast(mContext,"新密码不能为空");
                    break;
                }
                if (!newPsd.equals(snewPsd))
                {
                    T.ShowToast(mContext,"两次输入新密码不一致");
                    break;
                }
                // The phone is sent as both username and phone, together with the entered code and
                // the new password.
                HashMap<String, String> params = new HashMap<>();
                params.put("cmd", "resetPasswordByMobile");
                params.put("username", phone);
                params.put("phone", phone);
                params.put("validCode", code);
                params.put("password", newPsd);
                params.put("sessionId", Tool.getId());
                forgetPsdPresenter.backPsd(params);
                break;
            default:
                break;
        }
    }

    /**
     * These registration callbacks are required by IRegView, but this screen uses RegPresenter
     * only for codes, so they do nothing.
     */
    @Override
    public void regSuccess(String msg) {

    }

    @Override
    public void regFailed(String err) {

    }

    @Override
    public void regError(String err) {

    }

    /**
     * The code callbacks only show text; none of them stops or restarts the countdown.
     */
    @Override
    public void getCodeSuccess(String msg) {
        T.ShowToast(mContext,msg);
    }

    @Override
    public void getCodeFailed(String err) {
        T.ShowToast(mContext,err);
    }

    @Override
    public void getCodeError(String err) {
        T.ShowToast(mContext,err);
    }
}
