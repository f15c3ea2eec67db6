/*
 * Attaches the order history screen's four views to the activity's fields and detaches them again.
 * bind has to run after the layout is set. Each lookup is required, so ButterKnife fails with the
 * quoted field description when an id is missing from the layout. unbind clears the same fields.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.perfectmatchplat.R;

public class OrderHistoryActivity$$ViewBinder<T extends OrderHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_list, "field 'mOrderList'");
        target.mOrderList = finder.castView(view, R.id.order_list, "field 'mOrderList'");
        view = finder.findRequiredView(source, R.id.order_refresh, "field 'mOrderRefresh'");
        target.mOrderRefresh = finder.castView(view, R.id.order_refresh, "field 'mOrderRefresh'");
        view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
        target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    /**
     * Nulling each field stops the activity from holding its views once they are unbound.
     */
    @Override public void unbind(T target) {
        target.mOrderList = null;
        target.mOrderRefresh = null;
        target.mTopTitle = null;
        target.mToolbar = null;
    }
}
