/*
 * Reports reaching the bottom. onScrollChanged compares the first child's measured height with the
 * scroll offset plus this view's height. It calls the listener only on the change from not at
 * bottom to at bottom; isBottom remembers the last state.
 */
package com.hb.perfectmatchplat.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its OnDownListener each time it is scrolled to the bottom.
 */
public class StickyScrollView extends ScrollView {

    private OnDownListener mOnDownListener;
    /**
     * Bottom state from the previous scroll event, used to fire once per arrival.
     */
    private boolean isBottom;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDownListener(OnDownListener onDownListener) {
        mOnDownListener = onDownListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first child counts; without a child the view is never at the bottom.
        View child = getChildAt(0);
        // 滑动到底部时通知一次, 离开底部后再次到底才会再通知
        boolean bottom = child != null && child.getMeasuredHeight() <= getScrollY() + getHeight();
        // Child 1000 high, view 400 high: scrollY 600 fires once; later events at 600 do not,
        // until scrolling back up and down again.
        if (bottom && !isBottom && mOnDownListener != null) {
            mOnDownListener.isDown(true);
        }
        isBottom = bottom;
    }

    public interface OnDownListener {
        void isDown(boolean isVisBottom);
    }
}
