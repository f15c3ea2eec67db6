/*
 * Connects EditAddressActivity to its layout. bind looks up the toolbar, save button, name, phone
 * and address inputs, area text and area row by id and stores each in the activity's fields;
 * unbind clears them. Only the save button gets a click handler here, routed to the activity's
 * onClick. The activity sets the area row's handler itself once the area tree has loaded.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the inflated layout, so every field is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.eaa_toolbar, "field 'eaaToolbar'");
    target.eaaToolbar = finder.castView(view, R.id.eaa_toolbar, "field 'eaaToolbar'");
    view = finder.findRequiredView(source, R.id.eaa_btn_modify, "field 'eaaBtnModify' and method 'onClick'");
    target.eaaBtnModify = finder.castView(view, R.id.eaa_btn_modify, "field 'eaaBtnModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eaa_et_man, "field 'eaaEtMan'");
    target.eaaEtMan = finder.castView(view, R.id.eaa_et_man, "field 'eaaEtMan'");
    view = finder.findRequiredView(source, R.id.eaa_et_phone, "field 'eaaEtPhone'");
    target.eaaEtPhone = finder.castView(view, R.id.eaa_et_phone, "field 'eaaEtPhone'");
    view = finder.findRequiredView(source, R.id.eaa_et_address, "field 'eaaEtAddress'");
    target.eaaEtAddress = finder.castView(view, R.id.eaa_et_address, "field 'eaaEtAddress'");
    view = finder.findRequiredView(source, R.id.epa_tv_area, "field 'epaTvArea'");
    target.epaTvArea = finder.castView(view, R.id.epa_tv_area, "field 'epaTvArea'");
    view = finder.findRequiredView(source, R.id.eaa_ll_eidt_area, "field 'eaaLlEditArea'");
    target.eaaLlEditArea = finder.castView(view, R.id.eaa_ll_eidt_area, "field 'eaaLlEditArea'");
  }

  /**
   * Nulls each view field; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.eaaToolbar = null;
    target.eaaBtnModify = null;
    target.eaaEtMan = null;
    target.eaaEtPhone = null;
    target.eaaEtAddress = null;
    target.epaTvArea = null;
    target.eaaLlEditArea = null;
  }
}
