/*
 * Main screen hosting three tab fragments (home, collection, mine) in one FrameLayout. All three
 * are added once and then switched by hide/show, so each keeps its views and state. showFragment
 * is the single place that changes tabs: it records the selected id, hides every fragment, resets
 * the bottom bar styling, then shows and highlights the chosen tab. That id is saved and restored
 * across recreation. Startup also sizes a top spacer view, may run an update check, and a back
 * press must be repeated within two seconds to exit.
 */
package com.hb.perfectmatchplat.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.util.ToolbarUtil;
import com.hb.perfectmatchplat.view.fragment.CollectionFragment;
import com.hb.perfectmatchplat.view.fragment.HomeFragment;
import com.hb.perfectmatchplat.view.fragment.MineFragment;
import com.hb.update.UpdateManager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.main_framelayout)
    FrameLayout main_framelayout;
    @Bind(R.id.main_index)
    LinearLayout mMainIndex;
    @Bind(R.id.main_collection)
    LinearLayout mMainCollection;
    @Bind(R.id.main_mine)
    LinearLayout mMainMine;

    private HomeFragment homeFragment;
    @Bind(R.id.main_bottom_home_iv)
    ImageView mMainBottomHomeIv;
    @Bind(R.id.main_bottom_home_tv)
    TextView mMainBottomHomeTv;
    @Bind(R.id.main_bottom_collection_iv)
    ImageView mMainBottomCollectionIv;
    @Bind(R.id.main_bottom_collection_tv)
    TextView mMainBottomCollectionTv;
    @Bind(R.id.main_bottom_mine_iv)
    ImageView mMainBottomMineIv;
    @Bind(R.id.main_bottom_mine_tv)
    TextView mMainBottomMineTv;
    private CollectionFragment mCollectionFragment;
    private MineFragment mineFragment;
    private Context mContext;
    private int positinId;
    private long firstTime=0;

    @Bind(R.id.bottom)
    LinearLayout mBottom;

    @Bind(R.id.main_top_view)
    View mMainTopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        ToolbarUtil.setColor(this, R.color.black);
        initData();
        // This runs after initData because initData assigns mContext, which checkUpdate reads.
        checkUpdate();

    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        // The update check runs only when the stored "isupdate" flag is true; it defaults to
        // false.
        if (SharedPreferencesUtil.getBoolean(mContext, "isupdate", false)) {
            UpdateManager.newUpdate(mContext);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the mine tab reloads when the activity comes back to the foreground. Home and
        // collection refresh each time they are selected instead.
        if (mineFragment != null) {
            mineFragment.loadData();
        }
    }

    private void initData() {
        mContext = this;
        // setTopView depends on fields that ButterKnife.bind has already filled in.
        setTopView();
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();
        mCollectionFragment = new CollectionFragment();
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        // All three fragments go into the same container in one transaction. showFragment then
        // hides the two that aren't selected.
        mTransaction.add(R.id.main_framelayout, homeFragment);
        mTransaction.add(R.id.main_framelayout, mineFragment);
        mTransaction.add(R.id.main_framelayout, mCollectionFragment);
        mTransaction.commit();
        // Home is the tab shown at start. Its transaction is committed after the add transaction,
        // so the hides apply to fragments that are already added.
        showFragment(R.id.main_index);
    }


    private void showFragment(int id) {
        // The id is recorded here so onSaveInstanceState can save the current tab.
        positinId = id;
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.hide(homeFragment);
        mTransaction.hide(mineFragment);
        mTransaction.hide(mCollectionFragment);
        // Every label, and the collection and mine icons, return to their normal state before the
        // selected tab gets its pressed styling, so at most one tab is highlighted afterward.
        mMainBottomHomeTv.setTextColor(getResources().getColor(R.color.main_bottom_txt_normal));
        mMainBottomCollectionTv.setTextColor(getResources().getColor(R.color.main_bottom_txt_normal));
        mMainBottomMineTv.setTextColor(getResources().getColor(R.color.main_bottom_txt_normal));
        mMainBottomHomeIv.setImageResource(R.mipmap.ic_main_home_press);
        mMainBottomCollectionIv.setImageResource(R.mipmap.ic_collection_normal);
        mMainBottomMineIv.setImageResource(R.mipmap.ic_mine_normal);
        switch (id) {
            case R.id.main_index:
                mTransaction.show(homeFragment);
                // The home fragment refreshes every time its tab is selected, including on first
                // start.
                homeFragment.onRefresh();
                mMainBottomHomeTv.setTextColor(getResources().getColor(R.color.main_bottom_txt_press));
                mMainBottomHomeIv.setImageResource(R.mipmap.ic_home_press);
                mMainTopView.setVisibility(View.GONE);
                break;
            case R.id.main_collection:
                mTransaction.show(mCollectionFragment);
                mMainBottomCollectionTv.setTextColor(getResources().getColor(R.color.main_bottom_txt_press));
                mMainBottomCollectionIv.setImageResource(R.mipmap.ic_collection_press);
                mCollectionFragment.onRefresh();
                mMainTopView.setVisibility(View.GONE);
                break;
            case R.id.main_mine:
                mTransaction.show(mineFragment);
                mMainBottomMineTv.setTextColor(getResources().getColor(R.color.main_bottom_txt_press));
                mMainBottomMineIv.setImageResource(R.mipmap.ic_mine_press);
                mMainTopView.setVisibility(View.GONE);
                break;
            // An id matching no tab leaves all three fragments hidden and no tab highlighted.
            default:
                break;
        }
        mTransaction.commit();
    }

    @OnClick({R.id.main_index, R.id.main_mine, R.id.main_collection})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_index:
                showFragment(R.id.main_index);
                break;
            case R.id.main_collection:
                showFragment(R.id.main_collection);
                break;
            case R.id.main_mine:
                showFragment(R.id.main_mine);
                break;
            default:
                break;

        }
    }

    private void setTopView() {
        // The cast requires main_top_view's parent to be a RelativeLayout; under any other parent
        // it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMainTopView.getLayoutParams();
        // With no stored status bar height this sets the spacer to 0 pixels.
        params.height = Tool.getStatusBarHeight();
        mMainTopView.setLayoutParams(params);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // onRestoreInstanceState方法是在Activity调用.對Activity状态还原（从销毁到还原）
        positinId = savedInstanceState.getInt("positinId");
        ProjectApplication.logUtil.d("savedInstanceState positinId==" + positinId);
        // getInt returns 0 when the key is missing. Since 0 is not any tab id, showFragment would
        // then take its default branch and hide every fragment.
        showFragment(positinId);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onSaveInstanceState()方法会在Activity即将被销毁前调用(当Activity被系统回收时被调用)（的）。
        // 保存状态 让用户回到之前状态。系统会调用这个方法让你有机会保存信息你可以重载这个方法来存储一些状态 当Activity在不同横竖屏幕切换时被调用
        ProjectApplication.logUtil.d("spositinId==" + positinId);
        // Saves the selected tab id so onRestoreInstanceState can show the same tab again.
        outState.putInt("positinId", positinId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // true tells the system the key-up has been handled.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // firstTime starts at 0, so the first back press always shows the toast. Example:
                // presses at 10000 and then 11500 ms are 1500 ms apart, which is within 2000, so
                // the app exits. Presses at 10000 and then 12500 ms are 2500 ms apart, so the
                // toast shows again and firstTime becomes 12500.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                    T.ShowToast(mContext, "再按一次退出程序");                                               //将第一次的点击时间变为第二次点击时间
                    flag = true;
                    firstTime = secondTime;
                } else {                                                    //两次按键小于2秒时，退出应用
                    finish();
                    // System.exit(0) ends the whole process right after finish(), not just this
                    // activity.
                    System.exit(0);
                    return super.onKeyUp(keyCode, event);
                }
                break;
            default:
                // Keys other than back get the framework's default handling.
                flag = super.onKeyUp(keyCode, event);
        }
        return flag;
    }
}
