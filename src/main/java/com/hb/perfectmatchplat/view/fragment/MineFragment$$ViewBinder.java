/*
 * Wires the views of an inflated MineFragment layout into the fragment's fields and sends their
 * clicks to its one onClick handler. bind looks up each id on the source through the Finder, casts
 * the view to the field's type and stores it. For every view except the phone text, it then
 * attaches a listener that forwards the clicked view to target.onClick, which switches on the id.
 * unbind nulls the same nine fields, so the fragment keeps no references to a discarded view tree;
 * showMemberInfo checks for that null to drop late replies.
 */
package com.hb.perfectmatchplat.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks an id, findRequiredView fails with the quoted
   * description naming the field and method. So each id here must exist in the layout being bound.
   * The single view variable is reused for each lookup-and-cast pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_user_head_img, "field 'mMineUserHeadImg' and method 'onClick'");
    target.mMineUserHeadImg = finder.castView(view, R.id.mine_user_head_img, "field 'mMineUserHeadImg'");
    // DebouncingOnClickListener drops clicks fired in rapid succession, so one tap reaches onClick
    // once. All click views share the same handler and are told apart only by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_user_name, "field 'mMineUserName' and method 'onClick'");
    target.mMineUserName = finder.castView(view, R.id.mine_user_name, "field 'mMineUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_update_pwd, "field 'mMineUpdatePwd' and method 'onClick'");
    target.mMineUpdatePwd = finder.castView(view, R.id.mine_update_pwd, "field 'mMineUpdatePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_shipping_address_management, "field 'mMineShippingAddressManagement' and method 'onClick'");
    target.mMineShippingAddressManagement = finder.castView(view, R.id.mine_shipping_address_management, "field 'mMineShippingAddressManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_empty_memory, "field 'mMineEmptyMemory' and method 'onClick'");
    target.mMineEmptyMemory = finder.castView(view, R.id.mine_empty_memory, "field 'mMineEmptyMemory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_rl_order_history, "field 'mineRlOrderHistory' and method 'onClick'");
    target.mineRlOrderHistory = finder.castView(view, R.id.mine_rl_order_history, "field 'mineRlOrderHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_btn_logout, "field 'mineBtnLogout' and method 'onClick'");
    target.mineBtnLogout = finder.castView(view, R.id.mine_btn_logout, "field 'mineBtnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone text gets a field but no listener, because its id is not listed in the fragment's
    // onClick annotation.
    view = finder.findRequiredView(source, R.id.mine_user_phone, "field 'mMineUserPhone'");
    target.mMineUserPhone = finder.castView(view, R.id.mine_user_phone, "field 'mMineUserPhone'");
    view = finder.findRequiredView(source, R.id.mine_btn_info, "field 'mMineBtnInfo' and method 'onClick'");
    target.mMineBtnInfo = finder.castView(view, R.id.mine_btn_info, "field 'mMineBtnInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views, which are discarded together
   * with the layout.
   */
  @Override public void unbind(T target) {
    target.mMineUserHeadImg = null;
    target.mMineUserName = null;
    target.mMineUpdatePwd = null;
    target.mMineShippingAddressManagement = null;
    target.mMineEmptyMemory = null;
    target.mineRlOrderHistory = null;
    target.mineBtnLogout = null;
    target.mMineUserPhone = null;
    target.mMineBtnInfo = null;
  }
}
