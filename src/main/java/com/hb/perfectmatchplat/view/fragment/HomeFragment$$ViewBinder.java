/*
 * Connects the home fragment's fields and click handling to the views of its inflated layout. bind
 * looks up each view by id in source through the finder, casts it to the field's type and stores
 * it on target; it also routes the three tab containers' clicks to target.onClick. unbind sets
 * every one of those fields back to null, and the fragment relies on that null to detect a
 * destroyed view. bind must run before the fragment touches any bound field.
 */
package com.hb.perfectmatchplat.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.view.widget.FullGridView;
import com.hb.perfectmatchplat.view.widget.RollHeaderView;
import com.hb.perfectmatchplat.view.widget.StickyScrollView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error if an id is missing from source. The quoted text names
     * the field, and the method where there is one, so that error identifies which binding broke.
     * The order of lookups has no effect beyond which missing view is reported first.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_rollheader, "field 'mMainRollheader'");
        target.mMainRollheader = finder.castView(view, R.id.main_rollheader, "field 'mMainRollheader'");
        view = finder.findRequiredView(source, R.id.home_grid_function, "field 'mHomeGridFunction'");
        target.mHomeGridFunction = finder.castView(view, R.id.home_grid_function, "field 'mHomeGridFunction'");
        view = finder.findRequiredView(source, R.id.home_grid_goods, "field 'mHomeGridGoods'");
        target.mHomeGridGoods = finder.castView(view, R.id.home_grid_goods, "field 'mHomeGridGoods'");
        view = finder.findRequiredView(source, R.id.home_refresh, "field 'mHomeRefresh'");
        target.mHomeRefresh = finder.castView(view, R.id.home_refresh, "field 'mHomeRefresh'");
        view = finder.findRequiredView(source, R.id.home_rb_1, "field 'mHomeRb1'");
        target.mHomeRb1 = finder.castView(view, R.id.home_rb_1, "field 'mHomeRb1'");
        view = finder.findRequiredView(source, R.id.home_line_1, "field 'mHomeLine1'");
        // The line views are plain View fields, so they are stored without a cast.
        target.mHomeLine1 = view;
        view = finder.findRequiredView(source, R.id.home_btn_1, "field 'mHomeBtn1' and method 'onClick'");
        target.mHomeBtn1 = finder.castView(view, R.id.home_btn_1, "field 'mHomeBtn1'");
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap cannot clear and reload the goods list twice. All three buttons share
        // target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_rb_2, "field 'mHomeRb2'");
        target.mHomeRb2 = finder.castView(view, R.id.home_rb_2, "field 'mHomeRb2'");
        view = finder.findRequiredView(source, R.id.home_line_2, "field 'mHomeLine2'");
        target.mHomeLine2 = view;
        view = finder.findRequiredView(source, R.id.home_btn_2, "field 'mHomeBtn2' and method 'onClick'");
        target.mHomeBtn2 = finder.castView(view, R.id.home_btn_2, "field 'mHomeBtn2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_rb_3, "field 'mHomeRb3'");
        target.mHomeRb3 = finder.castView(view, R.id.home_rb_3, "field 'mHomeRb3'");
        view = finder.findRequiredView(source, R.id.home_line_3, "field 'mHomeLine3'");
        target.mHomeLine3 = view;
        view = finder.findRequiredView(source, R.id.home_btn_3, "field 'mHomeBtn3' and method 'onClick'");
        target.mHomeBtn3 = finder.castView(view, R.id.home_btn_3, "field 'mHomeBtn3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
        target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
        view = finder.findRequiredView(source, R.id.top_back, "field 'mTopBack'");
        target.mTopBack = finder.castView(view, R.id.top_back, "field 'mTopBack'");
        view = finder.findRequiredView(source, R.id.top_menu, "field 'mTopMenu'");
        target.mTopMenu = finder.castView(view, R.id.top_menu, "field 'mTopMenu'");
        view = finder.findRequiredView(source, R.id.home_swipe_refresh, "field 'mHomeSwipeRefresh'");
        target.mHomeSwipeRefresh = finder.castView(view, R.id.home_swipe_refresh, "field 'mHomeSwipeRefresh'");
    }

    @Override public void unbind(T target) {
        // Clearing the fields drops references to the old view tree. HomeFragment's setData and
        // setList check mHomeSwipeRefresh for null and discard late presenter results after this
        // runs. The click listeners stay on the old views.
        target.mMainRollheader = null;
        target.mHomeGridFunction = null;
        target.mHomeGridGoods = null;
        target.mHomeRefresh = null;
        target.mHomeRb1 = null;
        target.mHomeLine1 = null;
        target.mHomeBtn1 = null;
        target.mHomeRb2 = null;
        target.mHomeLine2 = null;
        target.mHomeBtn2 = null;
        target.mHomeRb3 = null;
        target.mHomeLine3 = null;
        target.mHomeBtn3 = null;
        target.mTopTitle = null;
        target.mTopBack = null;
        target.mTopMenu = null;
        target.mHomeSwipeRefresh = null;
    }
}
