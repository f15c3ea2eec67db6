/*
 * Signs a member in. The account and password fields are pre-filled from shared preferences, and
 * the login button or the keyboard's done action calls LoginPresenter.login. On loginSuccess the
 * activity opens the main screen, saves the account name, blanks any saved password, stores the
 * returned session id and closes; failure and error only show the message. The register and
 * forgot-password taps open those screens through the application's intent manager. map builds the
 * login request from the current field text.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.BaseActivity;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResLogin;
import com.hb.perfectmatchplat.presenter.LoginPresenter;
import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.ILoginView;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements ILoginView,View.OnClickListener {


    @Bind(R.id.la_et_account)
    EditText laEtAccount;
    @Bind(R.id.la_et_psd)
    EditText laEtPsd;
    @Bind(R.id.la_btn_login)
    Button laBtnLogin;
    @Bind(R.id.la_btn_reg)
    Button laBtnReg;
    @Bind(R.id.la_tv_forget)
    TextView laTvForget;

    private Context mContext;
    private LoginPresenter loginPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and up the status and navigation bars are made translucent; these flags are
        // added before setContentView inflates the layout.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // initData must run first, because it sets mContext, which bindData passes to
        // SharedPreferencesUtil.
        initData();
        bindData();
    }

    private void bindData() {
        // Missing keys default to empty strings, so a first launch shows empty fields. Since
        // loginSuccess stores an empty password, the password field also starts empty after a
        // successful login.
        String userName= SharedPreferencesUtil.getString(mContext,"userName","");
        String password=SharedPreferencesUtil.getString(mContext,"password","");
        laEtAccount.setText(userName);
        laEtPsd.setText(password);
    }

    private void initData() {

        mContext = this;
        loginPresenter = new LoginPresenter(this);

        // The done action on the password keyboard triggers the same login as the button.
        laEtPsd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginPresenter.login();
                }
                // Returning true consumes every editor action, including those other than done.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void loginSuccess(ResLogin resLogin) {
        // The main screen is requested before the preferences and session id are written; finish
        // runs last.
        ProjectApplication.intentManager.toMainActivity(null);
        SharedPreferencesUtil.setString(mContext,"userName",laEtAccount.getText().toString().trim());
        SharedPreferencesUtil.setString(mContext,"password","");//密码不以明文保存，清掉以前存下的
        // map reads Tool.getId for its sessionId, so the next login request from this screen sends
        // the value stored here.
        Tool.putId(resLogin.getSessionId());
        finish();
    }

    @Override
    public void loginFailed(String err) {
        T.ShowToast(mContext, err);
    }

    @Override
    public void loginError(String err) {
        T.ShowToast(mContext, err);
    }

    /**
     * Builds a fresh map on every call from the trimmed field text, so edits made after the screen
     * opened are included.
     */
    @Override
    public HashMap<String, String> map() {
        String userName = laEtAccount.getText().toString().trim();
        String psd = laEtPsd.getText().toString().trim();

        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "memberLogin");
        params.put("username", userName);
        params.put("password", psd);
        params.put("sessionId", Tool.getId());
        return params;
    }

    @OnClick({R.id.la_btn_login, R.id.la_btn_reg, R.id.la_tv_forget})
    @Override
    public void onClick(View v) {
        // Login goes through the presenter, while register and forgot-password only navigate,
        // passing null to the intent manager.
        switch (v.getId()) {
            case R.id.la_btn_login:
                loginPresenter.login();
                break;
            case R.id.la_btn_reg:
                ProjectApplication.intentManager.toRegActivity(null);
                break;
            case R.id.la_tv_forget:
                ProjectApplication.intentManager.toForgotPsdActivity(null);
                break;
            default:
                break;
        }
    }
}
