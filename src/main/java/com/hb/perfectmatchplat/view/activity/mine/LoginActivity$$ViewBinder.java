/*
 * Binds the login screen's two input fields and three tappable views into the target activity.
 * Taps on the login button, the register button and the forgot-password text all go to the
 * activity's one onClick. unbind clears the five fields and is reached when LoginActivity calls
 * ButterKnife.unbind in onDestroy.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The account and password inputs are bound as fields only, with no click handling.
        view = finder.findRequiredView(source, R.id.la_et_account, "field 'laEtAccount'");
        target.laEtAccount = finder.castView(view, R.id.la_et_account, "field 'laEtAccount'");
        view = finder.findRequiredView(source, R.id.la_et_psd, "field 'laEtPsd'");
        target.laEtPsd = finder.castView(view, R.id.la_et_psd, "field 'laEtPsd'");
        // Each of the three tappable views gets its own debounced listener, but all of them
        // forward to the same method, which branches on the view id.
        view = finder.findRequiredView(source, R.id.la_btn_login, "field 'laBtnLogin' and method 'onClick'");
        target.laBtnLogin = finder.castView(view, R.id.la_btn_login, "field 'laBtnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.la_btn_reg, "field 'laBtnReg' and method 'onClick'");
        target.laBtnReg = finder.castView(view, R.id.la_btn_reg, "field 'laBtnReg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.la_tv_forget, "field 'laTvForget' and method 'onClick'");
        target.laTvForget = finder.castView(view, R.id.la_tv_forget, "field 'laTvForget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * After this runs at destroy time the five fields are null, so nothing may read them
     * afterwards.
     */
    @Override public void unbind(T target) {
        target.laEtAccount = null;
        target.laEtPsd = null;
        target.laBtnLogin = null;
        target.laBtnReg = null;
        target.laTvForget = null;
    }
}
