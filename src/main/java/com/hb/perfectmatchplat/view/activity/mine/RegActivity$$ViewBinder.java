/*
 * Wires the registration screen's views into RegActivity's fields. Clicks on the code link, the
 * register button and the person and company boxes are routed to its single onClick. Every lookup
 * is required, so a layout missing any of these ids makes ButterKnife fail with the quoted
 * description. The top placeholder is stored as a plain View and needs no cast, and unbind
 * releases every field bound here.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ra_et_psd, "field 'raEtPsd'");
        target.raEtPsd = finder.castView(view, R.id.ra_et_psd, "field 'raEtPsd'");
        view = finder.findRequiredView(source, R.id.ra_et_phone, "field 'raEtPhone'");
        target.raEtPhone = finder.castView(view, R.id.ra_et_phone, "field 'raEtPhone'");
        view = finder.findRequiredView(source, R.id.ra_et_code, "field 'raEtCode'");
        target.raEtCode = finder.castView(view, R.id.ra_et_code, "field 'raEtCode'");
        view = finder.findRequiredView(source, R.id.ra_tv_getcode, "field 'raTvGetcode' and method 'onClick'");
        target.raTvGetcode = finder.castView(view, R.id.ra_tv_getcode, "field 'raTvGetcode'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // again after the first one. A quick double tap therefore produces one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The register button uses the same forwarding, so every path ends in the one onClick
        // switch keyed on the view id.
        view = finder.findRequiredView(source, R.id.ra_btn_reg, "field 'raBtnReg' and method 'onClick'");
        target.raBtnReg = finder.castView(view, R.id.ra_btn_reg, "field 'raBtnReg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The person and company boxes also go to onClick. There the other box is unchecked and
        // this box's tag becomes the registration type.
        view = finder.findRequiredView(source, R.id.re_rb_person, "field 'reRbPerson' and method 'onClick'");
        target.reRbPerson = finder.castView(view, R.id.re_rb_person, "field 'reRbPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_rb_company, "field 'reRbCompany' and method 'onClick'");
        target.reRbCompany = finder.castView(view, R.id.re_rb_company, "field 'reRbCompany'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
        target.mViewTop = view;
        // The agreement box and the top bar views get fields only. The back button's listener is
        // set in RegActivity itself.
        view = finder.findRequiredView(source, R.id.re_rb_agree, "field 'mReRbAgree'");
        target.mReRbAgree = finder.castView(view, R.id.re_rb_agree, "field 'mReRbAgree'");
        view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
        target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
        view = finder.findRequiredView(source, R.id.top_back, "field 'mTopBack'");
        target.mTopBack = finder.castView(view, R.id.top_back, "field 'mTopBack'");
        view = finder.findRequiredView(source, R.id.top_menu, "field 'mTopMenu'");
        target.mTopMenu = finder.castView(view, R.id.top_menu, "field 'mTopMenu'");
    }

    /**
     * Every field assigned in bind is nulled here, including the four click targets.
     */
    @Override public void unbind(T target) {
        target.raEtPsd = null;
        target.raEtPhone = null;
        target.raEtCode = null;
        target.raTvGetcode = null;
        target.raBtnReg = null;
        target.reRbPerson = null;
        target.reRbCompany = null;
        target.mViewTop = null;
        target.mReRbAgree = null;
        target.mTopTitle = null;
        target.mTopBack = null;
        target.mTopMenu = null;
    }
}
