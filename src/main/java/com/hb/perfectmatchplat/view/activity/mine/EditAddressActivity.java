/*
 * Edits an existing delivery address or adds a new one, depending on the type extra ("0" or "1").
 * onCreate reads the extras, creates the picker, the presenters and the prefilled form, then asks
 * AddressManagerPresenter for the area tree; getRequestParams builds its request fields.
 * showAreaList turns the province, city and district tree into three parallel nested lists for the
 * picker, preselects the stored area in edit mode and lets the area row open the picker. The save
 * button checks the form and sends it through ModifyAddressPresenter, and a success reported to
 * modifySuccess closes the screen.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.AreaBean;
import com.hb.perfectmatchplat.bean.ResAddressTree;
import com.hb.perfectmatchplat.presenter.AddressManagerPresenter;
import com.hb.perfectmatchplat.presenter.ModifyAddressPresenter;
import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.StringUtil;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IAddressManagerView;
import com.hb.perfectmatchplat.view.iview.IModifyAddressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改/添加地址
 */
public class EditAddressActivity extends AppCompatActivity implements IModifyAddressView,IAddressManagerView, View.OnClickListener {

    @Bind(R.id.eaa_toolbar)
    Toolbar eaaToolbar;
    @Bind(R.id.eaa_btn_modify)
    Button eaaBtnModify;
    @Bind(R.id.eaa_et_man)
    EditText eaaEtMan;
    @Bind(R.id.eaa_et_phone)
    EditText eaaEtPhone;
    @Bind(R.id.eaa_et_address)
    EditText eaaEtAddress;
    @Bind(R.id.epa_tv_area)
    TextView epaTvArea;
    @Bind(R.id.eaa_ll_eidt_area)
    LinearLayout eaaLlEditArea;
    private Context mContext;

    private ModifyAddressPresenter modifyAddressPresenter;
    private AddressManagerPresenter addressManagerPresenter;

    /**
     * initIntent reads this key from the incoming extras. With any other value, or with no extras,
     * typeValue matches neither mode, and a save click that passes the field checks then sends
     * nothing.
     */
    public static String TYPE = "type";     //0 为修改  1为添加
    private String typeValue;

    /**
     * These are filled only in edit mode, from extras of the same names. areaId is kept as the
     * fallback area when the user never picks a new one.
     */
    private String id, areaId, man, phone, address;
    private boolean isDefault = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        // The order matters. initIntent sets typeValue and the values that initData writes into
        // the inputs. initArea creates the picker that showAreaList fills. initData creates the
        // presenter and mContext that loadData and getRequestParams use.
        initIntent();
        initArea();
        initData();
        loadData();
    }

    /**
     * Only the area tree is loaded; the address itself comes from the extras.
     */
    private void loadData() {
        addressManagerPresenter.getAreaList();
    }

    /*    省市区选择器*/
    OptionsPickerView pvOptions;
    View vMasker;

    /**
     * These are parallel lists for the picker: options1Items[p] is a province, options2Items[p][c]
     * a city in it, and options3Items[p][c][d] a district of that city. The indexes must line up
     * across all three lists.
     */
    ArrayList<AreaBean> options1Items = new ArrayList<AreaBean>();
    ArrayList<ArrayList<AreaBean>> options2Items = new ArrayList<ArrayList<AreaBean>>();
    ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<ArrayList<ArrayList<AreaBean>>>();

    private long treeVersion = 0;

    private void initArea() {
        vMasker = findViewById(R.id.vMasker);
        pvOptions = new OptionsPickerView<AreaBean>(this);
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            typeValue = getIntent().getExtras().getString(TYPE);
            if ("0".equals(typeValue)) {
                id = getIntent().getExtras().getString("id");
                areaId = getIntent().getExtras().getString("areaId");
                man = getIntent().getExtras().getString("man");
                phone = getIntent().getExtras().getString("phone");
                address = getIntent().getExtras().getString("address");
                isDefault = getIntent().getExtras().getBoolean("isDefault");
            }
        }
    }

    private void initData() {
        mContext = this;
        eaaToolbar.setTitle("");
        setSupportActionBar(eaaToolbar);
        eaaToolbar.setNavigationIcon(R.mipmap.icon_back);
        //返回点击事件
        eaaToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modifyAddressPresenter = new ModifyAddressPresenter(this);
        addressManagerPresenter = new AddressManagerPresenter(this);

        // Only edit mode prefills the inputs; showAreaList fills the area text later.
        if ("0".equals(typeValue)) {
            eaaEtMan.setText(man);
            eaaEtPhone.setText(phone);
            eaaEtAddress.setText(address);
        }

    }

    @Override
    public void modifySuccess(String msg) {
        T.ShowToast(mContext, msg);
        // Closing returns to the previous screen; AddressActivity loads its list again in
        // onResume.
        finish();
    }

    @Override
    public void modifyError(String err) {
        T.ShowToast(mContext, err);
    }

    @Override
    public void modifyFailed(String err) {
        T.ShowToast(mContext, err);
    }


    @Override
    @OnClick(R.id.eaa_btn_modify)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eaa_btn_modify:
                // These locals shadow the fields of the same names, so the request uses what is in
                // the inputs now, not the values from the extras.
                String man = eaaEtMan.getText().toString().trim();
                String phone = eaaEtPhone.getText().toString().trim();
                String address = eaaEtAddress.getText().toString().trim();
                // The checks run in the order name, phone, address and stop at the first blank
                // one, so only one message is shown.
                if (StringUtil.isBlank(man)) {
                    showToast("请输入姓名");
                } else if (StringUtil.isBlank(phone)) {
                    showToast("请输入联系电话");
                } else if (StringUtil.isBlank(address)) {
                    showToast("请输入详细地址");
                } else if ("0".equals(typeValue)) {
                    //修改
                    HashMap<String, String> params = new HashMap<>();
                    params.put("cmd", "saveOrUpdateLoginMemberDeliveryAddress");
                    params.put("id", id);   //收货地址id
                    // In edit mode a new area is optional; if none was picked, the area from the
                    // extras is sent.
                    params.put("areaId", StringUtil.isBlank(selectAreaId) ? areaId : selectAreaId);//区域id
                    params.put("name", man);    //收货人
                    params.put("phone", phone); //联系电话
                    params.put("address", address); //详细地址
                    // isDefault is never changed on this screen, so an edit keeps the flag it
                    // arrived with and an add always sends "false".
                    params.put("isDefault", isDefault + ""); //是否为默认收货地址(true;false;二传一)
                    params.put("sessionId", ProjectApplication.sSaveUtils.getValue("sessionId").toString());
                    modifyAddressPresenter.modifyAddress(params);
                } else if ("1".equals(typeValue)) {
                    // Adding needs a picked district because there is no stored area to fall back
                    // on.
                    if (StringUtil.isBlank(selectAreaId)) {
                        showToast("请选择区域");
                    } else {
                        //添加
                        HashMap<String, String> params = new HashMap<>();
                        params.put("cmd", "saveOrUpdateLoginMemberDeliveryAddress");
                        params.put("areaId", selectAreaId); //区域id
                        params.put("name", man);    //收货人
                        params.put("phone", phone); //联系电话
                        params.put("address", address); //详细地址
                        params.put("isDefault", isDefault + ""); //是否为默认收货地址(true;false;二传一)
                        params.put("sessionId", ProjectApplication.sSaveUtils.getValue("sessionId").toString());
                        modifyAddressPresenter.modifyAddress(params);
                    }
                }
                break;
        }
    }

    /**
     * 获取区域树参数
     *
     * @return
     */
    @Override
    public HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "getAreasTreeJson");
        params.put("sessionId", Tool.getId());
        // The area tree version saved under "areaTreeVer" goes with the request, or 0 when nothing
        // has been saved.
        long version = SharedPreferencesUtil.getLong(mContext, "areaTreeVer", 0);
        params.put("areaTreeVer", version + "");
        return params;
    }

    /**
     * 选择地址成功
     *
     * @param msg
     */
    @Override
    public void setSuccess(String msg) {

    }

    @Override
    public void setFailed(String err) {

    }

    @Override
    public void setError(String err) {

    }

    @Override
    public void delSuccess(String msg) {

    }

    @Override
    public void delFailed(String err) {

    }

    @Override
    public void delError(String err) {

    }

    /**
     * 获取地址添加或者更新的参数
     *
     * @return
     */
    @Override
    public HashMap<String, String> getAddOrUpdateParams() {
        return null;
    }

    /**
     * 添加或者更新成功
     *
     * @param msg
     */
    @Override
    public void modifyOrUpdateSuccess(String msg) {
        // Unlike modifySuccess, this only shows the message and keeps the screen open.
        T.ShowToast(mContext, msg);
    }

    @Override
    public void modifyOrUPdateFailed(String err) {
        T.ShowToast(mContext, err);
    }

    @Override
    public void modifyOrUPdateError(String err) {
        T.ShowToast(mContext, err);
    }

    /**
     * These are the picker positions of the preselected province, city and district. Each stays 0
     * unless showAreaList finds a match.
     */
    int pp = 0;
    int cp = 0;
    int dp = 0;

    /**
     * These are the match keys derived from areaId in edit mode; in add mode all three stay 0.
     */
    int pSelection = 0;
    int citySelection = 0;
    int disSelection = 0;

    /**
     * 显示区域树
     *
     * @param retObjBean
     */
    @Override
    public void showAreaList(ResAddressTree.RetObjBean retObjBean) {

        if ("0".equals(typeValue)) {
            // Integer division strips trailing digits. For an areaId of 110105 the province key is
            // 11, the city key 1101 and the district key the full 110105. They are compared with
            // id/10000, id/100 and the plain id below.
            pSelection = Integer.valueOf(areaId) / 10000;
            citySelection = Integer.valueOf(areaId) / 100;
            disSelection = Integer.valueOf(areaId);
        }

        /*省市区解析*/
        /**
         * 省
         */
        List<ResAddressTree.RetObjBean.AreaTreeBean> oneList = retObjBean.getAreaTree();
        int len = oneList.size();
        for (int i = 0; i < len; i++) {
            int id = oneList.get(i).getI();
            String name = oneList.get(i).getN();
            // Each province whose id/10000 equals the key sets pp, so the last match wins, and
            // with no match pp stays 0. In add mode the key is 0, which matches only ids below
            // 10000.
            if (id / 10000 == pSelection) {
                pp = i;
            }
            AreaBean areaTreeBean = new AreaBean(id, name);
            areaTreeBean.setId(id);
            areaTreeBean.setName(name);
            options1Items.add(areaTreeBean);
        }
        /**
         * 市
         */
        int len2 = options1Items.size();
        for (int i = 0; i < len2; i++) {
            ArrayList<AreaBean> areaList = new ArrayList<>();
            // options2Items gets an entry for every province, empty when it has no cities, since
            // the picker indexes it by province position.
            if (oneList.get(i).getC() != null && oneList.get(i).getC().size() > 0) {
                int l = oneList.get(i).getC().size();
                for (int j = 0; j < l; j++) {
                    int id = oneList.get(i).getC().get(j).getI();
                    String name = oneList.get(i).getC().get(j).getN();
                    // cp is compared across the cities of every province, not just the matched
                    // one, and keeps the index of the last city whose id/100 equals the key.
                    if (id / 100 == citySelection) {
                        cp = j;
                    }
                    AreaBean areaTreeBean = new AreaBean(id, name);
                    areaTreeBean.setId(id);
                    areaTreeBean.setName(name);
                    areaList.add(areaTreeBean);
                }
            }
            options2Items.add(areaList);
        }
        /**
         * 区
         */
        int len3 = options2Items.size();
        // This walks the tree again in the same province and city order as above, so the district
        // lists line up with options1Items and options2Items.
        for (int i = 0; i < len3; i++) {
            ArrayList<ArrayList<AreaBean>> oneAreaList = new ArrayList<>();
            if (oneList.get(i).getC() != null) {
                int l = oneList.get(i).getC().size();
                for (int j = 0; j < l; j++) {
                    int id = oneList.get(i).getC().get(j).getI();
                    String name = oneList.get(i).getC().get(j).getN();
                    AreaBean areaTreeBean = new AreaBean(id, name);
                    areaTreeBean.setId(id);
                    areaTreeBean.setName(name);

                    // A city without districts adds an empty inner list, so district lists are
                    // indexed by city position.
                    ArrayList<AreaBean> twoAreaList = new ArrayList<>();
                    if (oneList.get(i).getC().get(j).getC() != null && oneList.get(i).getC().get(j).getC().size() > 0) {
                        int l2 = oneList.get(i).getC().get(j).getC().size();
                        for (int k = 0; k < l2; k++) {
                            int id2 = oneList.get(i).getC().get(j).getC().get(k).getI();
                            String name2 = oneList.get(i).getC().get(j).getC().get(k).getN();
                            // dp is matched on the full id and, like cp, keeps the last hit from
                            // any city.
                            if (id2 == disSelection) {
                                dp = k;
                            }
                            AreaBean areaTreeBean2 = new AreaBean(id2, name2);
                            areaTreeBean2.setId(id2);
                            areaTreeBean2.setName(name2);
                            twoAreaList.add(areaTreeBean2);
                        }
                    }
                    oneAreaList.add(twoAreaList);
                }
            }
            options3Items.add(oneAreaList);
        }

        // The last argument turns on linkage between the three wheels.
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        // Preselects the positions found above; in add mode they stay at their starting values.
        pvOptions.setSelectOptions(pp, cp, dp);

        // The three names are joined with no separator, e.g. province + city + district. When the
        // preselected province or city has no children the text stays empty.
        try {
            String tx = options1Items.get(pp).getPickerViewText() + options2Items.get(pp).get(cp).getName() + options3Items.get(pp).get(cp).get(dp).getName();
            epaTvArea.setText(tx);
        } catch (IndexOutOfBoundsException e) {
            epaTvArea.setText("");
        }

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Positions come straight from the wheels, and a province or city can have an
                // empty list below it. A missing entry lands in the catch below.
                try {
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + options2Items.get(options1).get(option2).getName()
                            + options3Items.get(options1).get(option2).get(options3).getName();
                    // The picked district's id becomes selectAreaId, which onClick sends as
                    // areaId.
                    selectAreaId = options3Items.get(options1).get(option2).get(options3).getId() + "";
                    epaTvArea.setText(tx);
                    vMasker.setVisibility(View.GONE);
                } catch (IndexOutOfBoundsException e) {
                    //选中位置没有对应区域时清空所选区域
                    selectAreaId = "";
                    epaTvArea.setText("");
                    showToast("暂无该区域，请重新选择");
                }
            }
        });
        // The area row gets its click handler only here, after the tree has arrived.
        eaaLlEditArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });

    }

    /**
     * Null until a district is picked, and set to empty when a pick lands on a missing entry.
     */
    private String selectAreaId;

    @Override
    public void showToast(String msg) {
        T.ShowToast(mContext, msg);
    }
}
