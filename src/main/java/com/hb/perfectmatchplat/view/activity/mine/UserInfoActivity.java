/*
 * Shows and edits the logged-in member's profile (name, gender, birthday and category) and works
 * with UserInfoPresenter through the IUserInfoView callbacks. onCreate binds the views, sets up
 * the toolbar, creates the presenter and three pickers, then asks the presenter to load the
 * profile. setUserInfo stores the returned entity and fills the fields, turning stored gender and
 * type codes into display labels through mHashMap. Tapping a field opens its picker, which writes
 * the choice back as label text; getUpdataUserInfo turns the current labels back into codes for
 * the update request, and setUpdataResult reports success and closes the screen.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResUserInfoBean;
import com.hb.perfectmatchplat.presenter.UserInfoPresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.dialog.RadioPop;
import com.hb.perfectmatchplat.view.iview.IUserInfoView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class UserInfoActivity extends AppCompatActivity implements IUserInfoView, RadioPop.OnSelectorListener {


    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.line_1)
    View mLine1;
    @Bind(R.id.tv_name_left)
    TextView mTvNameLeft;
    @Bind(R.id.line_2)
    View mLine2;
    @Bind(R.id.tv_gender_left)
    TextView mTvGenderLeft;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    @Bind(R.id.line_3)
    View mLine3;
    @Bind(R.id.tv_brithday_left)
    TextView mTvBrithdayLeft;
    @Bind(R.id.tv_brithday)
    TextView mTvBrithday;
    @Bind(R.id.line_4)
    View mLine4;
    @Bind(R.id.tv_category_left)
    TextView mTvCategoryLeft;
    @Bind(R.id.tv_category)
    TextView mTvCategory;
    @Bind(R.id.line_5)
    View mLine5;
    @Bind(R.id.userinfo_name)
    EditText mUserinfoName;
    @Bind(R.id.btn_updata)
    Button mBtnUpdata;

    private UserInfoPresenter mPresenter;
    private OptionsPickerView mGenderPicker;
    private OptionsPickerView mCategoryPicker;
    private TimePickerView mTimePickerView;
    /**
     * Maps stored codes to display labels for bindData; getUpdataUserInfo holds the reverse
     * mapping as literal label comparisons, so a label changed here must also change there and in
     * the picker lists.
     */
    private HashMap<String, String> mHashMap;
    private Context mContext;
    /**
     * These code values are both the mHashMap keys and the values sent in the update request.
     */
    private static final String key_man = "male";
    private static final String key_woman = "female";
    private static final String key_company = "company";
    private static final String key_person = "person";

    /**
     * Set only in setUserInfo; null until the first profile arrives.
     */
    private ResUserInfoBean.RetObjEntity mUserBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must follow setContentView so the ids resolve, and precede setAppber, which uses
        // mToolbar and mTopTitle.
        ButterKnife.bind(this);
        setAppber();
        initData();
        // loadData calls mPresenter, which initData creates, so these two calls must stay in this
        // order.
        loadData();
    }

    private void loadData() {
        mPresenter.loadUserInfo();
    }

    private void initData() {
        mContext = this;
        mPresenter = new UserInfoPresenter(this);

        mHashMap = new HashMap<>();
        mHashMap.put(key_man, "男");
        mHashMap.put(key_woman, "女");
        mHashMap.put(key_company, "单位");
        mHashMap.put(key_person, "个人");

        // The birthday picker covers the last 70 years: in year Y it spans Y-70 through Y, opens
        // on today's date and does not wrap. A chosen date is written into the birthday text as
        // formatted by Tool.getTime.
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        mTimePickerView.setRange(calendar.get(Calendar.YEAR) - 70, calendar.get(Calendar.YEAR));
        mTimePickerView.setTime(new Date());
        mTimePickerView.setCyclic(false);
        mTimePickerView.setCancelable(true);
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mTvBrithday.setText(Tool.getTime(date));
            }
        });

        // options1 is the chosen index into genderList, so index 0 writes the first label and
        // index 1 the second; these labels must match the ones tested in getUpdataUserInfo.
        mGenderPicker = new OptionsPickerView(mContext);
        final ArrayList<String> genderList = new ArrayList();
        genderList.add("男");
        genderList.add("女");
        mGenderPicker.setPicker(genderList);
        mGenderPicker.setCyclic(false);
        mGenderPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mTvGender.setText(genderList.get(options1));
            }
        });

        // The category picker follows the same pattern. List order only sets display order,
        // because the labels are mapped back to codes by text, not by index.
        mCategoryPicker = new OptionsPickerView(mContext);
        final ArrayList<String> CategoryList = new ArrayList();
        CategoryList.add("个人");
        CategoryList.add("单位");
        mCategoryPicker.setPicker(CategoryList);
        mCategoryPicker.setCyclic(false);
        mCategoryPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mTvCategory.setText(CategoryList.get(options1));
            }
        });
    }

    private void setAppber() {
        // The toolbar title is blanked before it becomes the action bar, so the only visible title
        // is mTopTitle's text. The navigation icon then closes the screen.
        mToolbar.setTitle("");
        mTopTitle.setText("个人资料");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void setUserInfo(ResUserInfoBean userInfo) {
        // Only the inner entity is kept; bindData reads every shown value from it.
        mUserBean = userInfo.getRetObj();
        bindData();
    }

    private void bindData() {
        mUserinfoName.setText(mUserBean.getName());
        // A gender or type code that is not a key in mHashMap yields null, and that null is passed
        // to setText.
        mTvGender.setText(mHashMap.get(mUserBean.getGender()));
        mTvBrithday.setText(mUserBean.getBirth());
        mTvCategory.setText(mHashMap.get(mUserBean.getType()));
    }

    @Override
    public HashMap<String, String> getUpdataUserInfo() {
        // Built anew on each call from what the screen currently shows, not from mUserBean, so
        // edits made since loading are included.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "updateLoginMemberInfo");
        map.put("sessionId", Tool.getId());
        // A category label other than the two known ones, such as empty text before the profile
        // loads, sends an empty type; gender below works the same way.
        String type_value = "";
        if (TextUtils.equals("个人", mTvCategory.getText().toString())) {
            type_value = key_person;
        } else if (TextUtils.equals("单位", mTvCategory.getText().toString())) {
            type_value = key_company;
        }
        map.put("type", type_value);
        String gender_value = "";
        if (TextUtils.equals("男", mTvGender.getText().toString())) {
            gender_value = key_man;
        } else if (TextUtils.equals("女", mTvGender.getText().toString())) {
            gender_value = key_woman;
        }
        map.put("gender", gender_value);
        // birth is sent exactly as displayed, whether that text came from the server or from the
        // time picker's Tool.getTime formatting.
        map.put("birth", mTvBrithday.getText().toString());
        map.put("name", mUserinfoName.getText().toString());
        return map;
    }

    @Override
    public void setUpdataResult() {
        // After a successful save the screen closes, so the user returns to the previous screen.
        showToast("修改成功");
        finish();
    }

    @Override
    public void showToast(String message) {
        T.ShowToast(mContext, message);
    }

    @Override
    public void setData(Object data) {

    }

    @OnClick({R.id.tv_gender, R.id.tv_brithday, R.id.tv_category, R.id.btn_updata})
    public void onClick(View view) {
        // Dispatches only on the four ids bound to click listeners; any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.tv_gender:
                mGenderPicker.show();
                break;
            case R.id.tv_brithday:
                mTimePickerView.show();
                break;
            case R.id.tv_category:
                mCategoryPicker.show();
                break;
            case R.id.btn_updata:
                // Only hands the save to the presenter; this screen sends nothing itself.
                mPresenter.updataUserInfo();
                break;
        }
    }

    @Override
    public void onResult(String result) {
        // The result is only logged; the screen is not changed.
        ProjectApplication.logUtil.d(result);
    }
}
