/*
 * Endless banner carousel built on a ViewPager. Its adapter reports Integer.MAX_VALUE pages and
 * maps each position to an image URL by position modulo the list size, while a row of dot
 * indicators tracks the current image. setImgUrlData rebuilds the dots and the adapter, jumps deep
 * into the page range and starts auto-rolling; switchPage stops rolling and rebuilds at a given
 * image. Auto-roll runs through the Handler: a start message schedules AutoRollRunnable, which
 * advances one page and sends start again, and stop, a touch-down or detaching from the window
 * cancels it. A short tap on an image reports its index in the list to the click listener.
 */
package com.hb.perfectmatchplat.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hb.perfectmatchplat.HttpUtils.HttpLoadImg;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class RollHeaderView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;

    private LinearLayout mDotLl;

    /**
     * One dot per URL, in URL order. onPageSelected indexes it by position modulo its size, so it
     * must be rebuilt whenever the URL list changes.
     */
    private List<ImageView> dotList = null;

    /**
     * May be null or empty; the adapter then adds blank ImageViews and taps are not reported.
     */
    private List<String> mUrlList;

    /**
     * Replaced by a new instance on each setImgUrlData, which also drops the old adapter's image
     * cache.
     */
    private MyAdapter mAdapter = null;

    private Context mContext;

    /**
     * A single shared instance, so removeCallbacks can find and cancel the pending post.
     */
    private AutoRollRunnable mAutoRollRunnable = null;
    /**
     * 上一个位置
     */
    private int prePosition = 0;

    /**
     * May be null; taps are then ignored.
     */
    private HeaderViewClickListener headerViewClickListener;

    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final int rollTime = 3000;
    /**
     * Message codes understood by mHandler.
     */
    private static final int start = 0;
    private static final int stop = 1;

    private boolean isRoll = false;

    /**
     * start posts one advance after rollTime, first removing one still pending so that a second
     * start never runs a second loop. The runnable then sends start again, so the loop runs until
     * stop removes the pending runnable. Routing through messages keeps start and stop in the
     * order they were sent.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case start:
                    isRoll = true;
                    mHandler.removeCallbacks(mAutoRollRunnable);
                    mHandler.postDelayed(mAutoRollRunnable, rollTime);
                    break;
                case stop:
                    isRoll = false;
                    mHandler.removeCallbacks(mAutoRollRunnable);
                    break;
            }
        };
    };

    public RollHeaderView(Context context){
        this(context,null);
    }

    public RollHeaderView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Order matters: initView must find the ViewPager before initListener registers on it, and
     * initData creates the dot list, runnable and adapter that later calls use.
     */
    public RollHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
        initData();
        initListener();
    }

    /**
     * Inflates view_header into this FrameLayout and looks up the pager and the dot container;
     * both ids must exist in that layout, or later calls fail on null.
     */
    private void initView() {
        View.inflate(mContext, R.layout.view_header, this);
        mViewPager = (ViewPager) this.findViewById(R.id.vp);
        mDotLl = (LinearLayout) this.findViewById(R.id.ll_dot);
    }

    private void initData() {
        dotList = new ArrayList<>();
        mAutoRollRunnable = new AutoRollRunnable();
        mAdapter = new MyAdapter();
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Replaces the images. For a non-empty list it clears the old dots, resets prePosition and
     * adds one dot per URL with the first one selected; for a null or empty list the old dots stay
     * while the new adapter shows blank pages.
     */
    public void setImgUrlData(List<String> urlList) {
        this.mUrlList = urlList;
        if (mUrlList != null && !mUrlList.isEmpty()) {
            dotList.clear();
            prePosition = 0;
            mDotLl.removeAllViews();
            // One LayoutParams object is shared by all dots, and each pass sets the same 5dp right
            // margin, so every dot gets the same spacing.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < mUrlList.size(); i++) {
                ImageView dotIv = new ImageView(mContext);
                if (i == 0) {
                    dotIv.setBackgroundResource(R.mipmap.banner_dot_select);
                } else {
                    dotIv.setBackgroundResource(R.mipmap.banner_dot_normal);
                }
                params.setMargins(0, 0, DisplayUtil.dip2px(mContext, 5), 0);
                dotIv.setLayoutParams(params);
                mDotLl.addView(dotIv);
                dotList.add(dotIv);
            }
        }
        // Setting a new adapter makes the pager drop its old pages and build new ones from
        // mUrlList.
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        // Starts far from 0 so the user can swipe backwards. size * 500 is a multiple of size, so
        // image 0 shows: with 4 images, item 2000, and 2000 % 4 = 0. No list starts at 0.
        mViewPager.setCurrentItem(urlList == null ? 0 : urlList.size() * 500);
        // Rolling restarts after every rebuild; the handler removes any pending runnable first, so
        // repeated calls do not double the loop.
        startRoll();
    }

    /**
     * Same rebuild as the one-argument form, but it selects image page instead of image 0. A page
     * at or beyond the list size still wraps, because the adapter and the dots both use modulo.
     */
    public void setImgUrlData(List<String> urlList, int page) {
        this.mUrlList = urlList;
        if (mUrlList != null && !mUrlList.isEmpty()) {
            dotList.clear();
            prePosition = 0;
            mDotLl.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < mUrlList.size(); i++) {

                ImageView dotIv = new ImageView(mContext);
                if (i == 0) {
                    dotIv.setBackgroundResource(R.mipmap.banner_dot_select);
                } else {
                    dotIv.setBackgroundResource(R.mipmap.banner_dot_normal);
                }
                params.setMargins(0, 0, DisplayUtil.dip2px(mContext, 5), 0);
                dotIv.setLayoutParams(params);
                mDotLl.addView(dotIv);
                dotList.add(dotIv);
            }
        }

        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        // The same offset plus page lands on that image: with 4 images and page 2, item 2002, and
        // 2002 % 4 = 2. No list (switchPage before any was set) has no offset.
        mViewPager.setCurrentItem((urlList == null ? 0 : urlList.size() * 500) + page);
        startRoll();
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener headerViewClickListener) {
        this.headerViewClickListener = headerViewClickListener;
    }

    /**
     * The stop message is queued before the start that the rebuild sends, so rolling resumes one
     * full rollTime after the switch.
     */
    public void switchPage(int page) {
        stopRoll();//停止滚动轮播
        setImgUrlData(mUrlList, page);
    }

    public void startRoll() {
        mHandler.obtainMessage(start).sendToTarget();
    }

    public void stopRoll() {
        mHandler.obtainMessage(stop).sendToTarget();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Moves the selected dot from prePosition to position modulo the dot count. Example: with 4
     * dots, going from item 2003 to 2004 deselects dot 3 and selects dot 0.
     */
    @Override
    public void onPageSelected(int position) {
        if (dotList != null && dotList.size() > 0) {
            dotList.get(prePosition).setBackgroundResource(R.mipmap.banner_dot_normal);
            dotList.get(position % dotList.size()).setBackgroundResource(R.mipmap.banner_dot_select);
            prePosition = position % dotList.size();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Ends the auto-roll loop when the view leaves the window, so the runnable stops reposting
     * itself.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRoll();
    }

    /**
     * Has no end in either direction for the user, since the count is Integer.MAX_VALUE and every
     * position maps to an image by position modulo the list size.
     */
    private class MyAdapter extends PagerAdapter {
        //创建对象池子
        private List<ImageView> imgCache = new ArrayList<>();

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is its ImageView, which is also the key that instantiateItem returns.
            return view == o;
        }

        /**
         * Reuses an ImageView that destroyItem cached, if there is one, then installs a fresh
         * touch listener bound to this position, so a reused view never reports its previous
         * index.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv;

            if (imgCache.size() > 0) {//缓存池中有数据
                iv = imgCache.remove(0);
            } else {//缓存池中没有数据,直接创建一个imageView对象
                iv = new ImageView(mContext);
            }


            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Consumes every event by returning true. Down stops rolling, and up or cancel
            // restarts it. An up counts as a tap only if the view's own x position, not the
            // finger's, is unchanged since down and less than 500 ms have passed, so a swipe that
            // moved the page is not a tap.
            iv.setOnTouchListener(new OnTouchListener() {
                private int downX = 0;
                private long downTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            stopRoll();
                            downX = (int) v.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_CANCEL:
                            startRoll();
                            break;
                        case MotionEvent.ACTION_UP:
                            startRoll();
                            int moveX = (int) v.getX();
                            long moveTime = System.currentTimeMillis();
                            if (downX == moveX && (moveTime - downTime) < 500) {
                                if (mUrlList != null && mUrlList.size() > 0 && headerViewClickListener != null){
                                    // Reports the image index, not the pager position: item 2005
                                    // with 4 images gives index 1.
                                    headerViewClickListener.HeaderViewClick(position % mUrlList.size());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            if (mUrlList != null && mUrlList.size() > 0) {
                // Example: position 2006 with 4 URLs loads URL 2.
                HttpLoadImg.loadImg(mContext, mUrlList.get(position % mUrlList.size()),iv);
            }

            container.addView(iv);
            return iv;
        }

        /**
         * Hands the removed view back to imgCache for the next instantiateItem; only ImageViews
         * are recycled.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof ImageView) {
                ImageView iv = (ImageView) object;
                container.removeView(iv);
                imgCache.add(iv);
            }
        }
    }

    /**
     * Advances the pager by one page, then sends start to schedule the next advance, which keeps
     * the loop going until stop is handled.
     */
    private class AutoRollRunnable implements Runnable {

        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.obtainMessage(start).sendToTarget();
        }
    }

    /**
     * Receives the index in the URL list of a tapped image, from 0 to size minus 1.
     */
    public interface HeaderViewClickListener{
        void HeaderViewClick(int position);
    }
}
