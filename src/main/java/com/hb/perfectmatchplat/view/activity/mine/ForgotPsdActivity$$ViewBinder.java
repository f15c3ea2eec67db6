/*
 * Binds the forgotten-password screen's nine views into the target activity's fields. Taps on the
 * confirm button and on the send-code area go to the activity's single onClick, which tells them
 * apart by view id. unbind nulls the same nine fields. Every lookup is required, so the layout
 * must contain each id before bind runs.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

public class ForgotPsdActivity$$ViewBinder<T extends ForgotPsdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fpa_et_phone, "field 'fpaEtPhone'");
        target.fpaEtPhone = finder.castView(view, R.id.fpa_et_phone, "field 'fpaEtPhone'");
        view = finder.findRequiredView(source, R.id.fpa_et_code, "field 'fpaEtCode'");
        target.fpaEtCode = finder.castView(view, R.id.fpa_et_code, "field 'fpaEtCode'");
        view = finder.findRequiredView(source, R.id.fpa_et_newpsd, "field 'fpaEtNewpsd'");
        target.fpaEtNewpsd = finder.castView(view, R.id.fpa_et_newpsd, "field 'fpaEtNewpsd'");
        view = finder.findRequiredView(source, R.id.fpa_et_snewpsd, "field 'fpaEtSnewpsd'");
        target.fpaEtSnewpsd = finder.castView(view, R.id.fpa_et_snewpsd, "field 'fpaEtSnewpsd'");
        // This description names the click method too, because the confirm button gets a listener
        // as well as a field.
        view = finder.findRequiredView(source, R.id.fpa_btn_sure, "field 'fpaBtnSure' and method 'onClick'");
        target.fpaBtnSure = finder.castView(view, R.id.fpa_btn_sure, "field 'fpaBtnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The send area is a layout rather than a button, yet it gets the same debounced listener;
        // the activity's click handler later toggles its clickability during the countdown.
        view = finder.findRequiredView(source, R.id.fpa_ll_send, "field 'fpaLlSend' and method 'onClick'");
        target.fpaLlSend = finder.castView(view, R.id.fpa_ll_send, "field 'fpaLlSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title, the toolbar and the countdown label are bound as fields only, with no click
        // handling.
        view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
        target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.fpa_tv_send, "field 'mFpaTvSend'");
        target.mFpaTvSend = finder.castView(view, R.id.fpa_tv_send, "field 'mFpaTvSend'");
    }

    /**
     * Clears all nine fields; the listeners attached in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.fpaEtPhone = null;
        target.fpaEtCode = null;
        target.fpaEtNewpsd = null;
        target.fpaEtSnewpsd = null;
        target.fpaBtnSure = null;
        target.fpaLlSend = null;
        target.mTopTitle = null;
        target.mToolbar = null;
        target.mFpaTvSend = null;
    }
}
