/*
 * Connects AddressActivity to its layout. bind finds the toolbar, list and add button by id,
 * stores each in the activity's fields and sends add-button clicks to the activity's onClick.
 * unbind clears those fields.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_toolbar, "field 'aaToolbar'");
    target.aaToolbar = finder.castView(view, R.id.aa_toolbar, "field 'aaToolbar'");
    view = finder.findRequiredView(source, R.id.aa_recycler_view, "field 'aaRecyclerView'");
    target.aaRecyclerView = finder.castView(view, R.id.aa_recycler_view, "field 'aaRecyclerView'");
    // The add button's click goes through DebouncingOnClickListener, which drops repeated taps
    // that arrive in quick succession before onClick runs.
    view = finder.findRequiredView(source, R.id.aa_btn_add, "field 'aaBtnAdd' and method 'onClick'");
    target.aaBtnAdd = finder.castView(view, R.id.aa_btn_add, "field 'aaBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the view fields so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.aaToolbar = null;
    target.aaRecyclerView = null;
    target.aaBtnAdd = null;
  }
}
