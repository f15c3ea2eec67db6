/*
 * Registers a new member by phone number, SMS code and password, then logs the user in with the
 * same details. Clicks on the code link, the register button and the two type boxes reach onClick,
 * which checks the input and passes parameter maps to RegPresenter. Results come back through the
 * IRegView methods. A successful registration starts LoginPresenter, and its ILoginView callbacks
 * either open the main screen or fall back to the login screen, closing this one in both cases. A
 * Handler and Runnable pair drives a 60-second countdown on the code link.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.BaseActivity;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResLogin;
import com.hb.perfectmatchplat.presenter.LoginPresenter;
import com.hb.perfectmatchplat.presenter.RegPresenter;
import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.StringUtil;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.ILoginView;
import com.hb.perfectmatchplat.view.iview.IRegView;

import java.util.HashMap;

public class RegActivity extends BaseActivity implements View.OnClickListener, IRegView, ILoginView {

    @Bind(R.id.ra_et_psd)
    EditText raEtPsd;
    @Bind(R.id.ra_et_phone)
    EditText raEtPhone;
    @Bind(R.id.ra_et_code)
    EditText raEtCode;
    @Bind(R.id.ra_tv_getcode)
    TextView raTvGetcode;
    @Bind(R.id.ra_btn_reg)
    Button raBtnReg;
    @Bind(R.id.re_rb_person)
    AppCompatCheckBox reRbPerson;
    @Bind(R.id.re_rb_company)
    AppCompatCheckBox reRbCompany;
    @Bind(R.id.view_top)
    View mViewTop;
    @Bind(R.id.re_rb_agree)
    AppCompatCheckBox mReRbAgree;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.top_back)
    ImageView mTopBack;
    @Bind(R.id.top_menu)
    ImageView mTopMenu;

    private Context mContext;
    private RegPresenter regPresenter;

    /**
     * Message codes for the countdown handler: GO shows the remaining seconds and schedules the
     * next tick, and OVER restores the link.
     */
    private static final int GO = 0;
    private static final int OVER = 1;

    /**
     * Created with the activity on the main thread, so it can change raTvGetcode directly. Its
     * messages and the posted runnable share that thread's queue.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO:
                    raTvGetcode.setClickable(false);
                    // The runnable has already decremented time by the time this runs, so the
                    // first tick shows 59.
                    raTvGetcode.setText("" + time);
                    startTime();
                    break;
                case OVER:
                    raTvGetcode.setClickable(true);
                    raTvGetcode.setText(getResources().getString(R.string.str_ra_send_code));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Seconds left in the countdown. The runnable counts it down and sets it back to 60 at the
     * end.
     */
    private int time = 60;

    private void startTime() {
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Each run is one tick. While more than one second remains it posts GO and decrements;
     * otherwise it posts OVER and resets. Ticks continue only because the GO branch calls
     * startTime again, so the display runs from 59 down to 1 and then returns to the send text.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if (time > 1) {
                mHandler.obtainMessage(GO).sendToTarget();
                time--;
            } else {
                mHandler.obtainMessage(OVER).sendToTarget();
                time = 60;
            }
        }
    };
    private String regType = "person";
    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the status and navigation bars are translucent and content draws beneath
        // them. initView sizes mViewTop to the status bar height to make room.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message and callback stops a running countdown from touching
        // views after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mReRbAgree.setButtonDrawable(R.drawable.selector_rb);
        reRbCompany.setButtonDrawable(R.drawable.selector_rb);
        reRbPerson.setButtonDrawable(R.drawable.selector_rb);
        // 设置顶部占位的高度为状态栏高度
        int h = Tool.getStatusBarHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewTop.getLayoutParams();
        params.height = h;
        mViewTop.setLayoutParams(params);
        // 设置标题
        mTopTitle.setText("注册");
        mTopBack.setVisibility(View.VISIBLE);
        mTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mContext = this;
        regPresenter = new RegPresenter(this);
        loginPresenter = new LoginPresenter(this);
    }

    @OnClick({R.id.re_rb_person, R.id.re_rb_company, R.id.ra_tv_getcode, R.id.ra_btn_reg})
    @Override
    public void onClick(View view) {
        // All three fields are read on every click, even for the type boxes, which do not use
        // them.
        String phone = raEtPhone.getText().toString().trim();
        String psd = raEtPsd.getText().toString().trim();
        String code = raEtCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ra_tv_getcode:// 获取验证码
                if (StringUtil.isBlank(phone)) {
                    T.ShowToast(mContext, "手机号不能为空");
                } else {
                    HashMap<String, String> codeParams = new HashMap<>();
                    codeParams.put("cmd", "getMobileValidCode");
                    codeParams.put("username", phone);
                    codeParams.put("phone", phone);
                    codeParams.put("busiType", "reg");
                    codeParams.put("sessionId", Tool.getId());
                    regPresenter.getValidCode(codeParams); // 获取验证码
                    // The countdown starts at once, without waiting for the request's result. The
                    // link is disabled immediately rather than on the first tick a second later.
                    startTime();
                    raTvGetcode.setClickable(false);
                }
                break;
            case R.id.re_rb_person: // 选择个人
                reRbCompany.setChecked(false);
                reRbPerson.setChecked(true);
                // The type sent with registration comes from the view's tag and replaces the
                // default "person".
                regType = reRbPerson.getTag() + "";
                break;
            case R.id.re_rb_company: // 选择企业
                reRbPerson.setChecked(false);
                reRbCompany.setChecked(true);
                regType = reRbCompany.getTag() + "";
                break;
            case R.id.ra_btn_reg: // 注册
                // The checks run in the order phone, code, password, and only the first empty one
                // is reported.
                if (StringUtil.isBlank(phone)) {
                    T.ShowToast(mContext, "手机号不能为空");
                } else if (StringUtil.isBlank(code)) {
                    T.ShowToast(mContext, "验证码不能为空");
                } else if (StringUtil.isBlank(psd)) {
                    T.ShowToast(mContext, "新密码不能为空");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("cmd", "memberRegister");
                    params.put("username", phone);
                    params.put("password", psd);
                    params.put("validCode", code);
                    params.put("phone", phone);
                    params.put("type", regType);
                    regPresenter.regMember(params);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void regSuccess(String msg) {
        T.ShowToast(mContext, msg);
        // login() takes no arguments; map() below is this view's source of login parameters, read
        // from the phone and password boxes.
        loginPresenter.login();
    }

    @Override
    public void regFailed(String err) {
        T.ShowToast(mContext, err);
    }

    @Override
    public void regError(String err) {
        T.ShowToast(mContext, err);
    }

    @Override
    public void getCodeSuccess(String msg) {
        T.ShowToast(mContext, msg);
    }

    @Override
    public void getCodeFailed(String err) {
        T.ShowToast(mContext, err);
    }

    @Override
    public void getCodeError(String err) {
        T.ShowToast(mContext, err);
    }

    @Override
    public void loginSuccess(ResLogin resLogin) {
        // After login the main screen opens, the phone is saved as the user name, and the new
        // session id replaces the stored one before this screen closes.
        ProjectApplication.intentManager.toMainActivity(null);
        SharedPreferencesUtil.setString(mContext, "userName", raEtPhone.getText().toString().trim());
        SharedPreferencesUtil.setString(mContext, "password", "");//密码不以明文保存，清掉以前存下的
        Tool.putId(resLogin.getSessionId());
        finish();
    }

    @Override
    public void loginFailed(String err) {
        // Any login failure after registering sends the user to the login screen instead.
        T.ShowToast(mContext, err);
        ProjectApplication.intentManager.toLoginActivity(null);
        finish();
    }

    @Override
    public void loginError(String err) {
        T.ShowToast(mContext, err);
        ProjectApplication.intentManager.toLoginActivity(null);
        finish();
    }

    @Override
    public HashMap<String, String> map() {
        // Both boxes are read at call time and paired with the currently stored session id. The
        // password is sent as typed, apart from trimming.
        String phone = raEtPhone.getText().toString().trim();
        String psd = raEtPsd.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "memberLogin");
        map.put("username", phone);
        map.put("password", psd);
        map.put("sessionId", Tool.getId());
        return map;
    }
}
