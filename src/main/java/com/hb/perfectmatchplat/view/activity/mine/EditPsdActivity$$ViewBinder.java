/*
 * Binds the password-change screen's views into the target activity's fields and routes taps on
 * the confirm button to the activity's onClick. unbind later clears the same fields. bind has to
 * run after the layout is set: every lookup is required, and the finder rejects an id that is
 * missing from the source.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

public class EditPsdActivity$$ViewBinder<T extends EditPsdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.epa_toolbar, "field 'epaToolbar'");
        target.epaToolbar = finder.castView(view, R.id.epa_toolbar, "field 'epaToolbar'");
        view = finder.findRequiredView(source, R.id.epa_et_old_psd, "field 'epaEtOldPsd'");
        target.epaEtOldPsd = finder.castView(view, R.id.epa_et_old_psd, "field 'epaEtOldPsd'");
        view = finder.findRequiredView(source, R.id.epa_et_psd, "field 'epaEtPsd'");
        target.epaEtPsd = finder.castView(view, R.id.epa_et_psd, "field 'epaEtPsd'");
        view = finder.findRequiredView(source, R.id.epa_et_spsd, "field 'epaEtSpsd'");
        target.epaEtSpsd = finder.castView(view, R.id.epa_et_spsd, "field 'epaEtSpsd'");
        // The description names both the field and the click method, so an error on this id points
        // at both bindings.
        view = finder.findRequiredView(source, R.id.epa_btn_sure, "field 'epaBtnSure' and method 'onClick'");
        target.epaBtnSure = finder.castView(view, R.id.epa_btn_sure, "field 'epaBtnSure'");
        // The debounced listener filters out rapid repeat taps before it forwards the tapped view
        // to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each of the five fields so the activity stops holding its views; the listener set on
     * the button is left in place.
     */
    @Override public void unbind(T target) {
        target.epaToolbar = null;
        target.epaEtOldPsd = null;
        target.epaEtPsd = null;
        target.epaEtSpsd = null;
        target.epaBtnSure = null;
    }
}
