/*
 * Binds a list of delivery addresses into rows that show contact name, phone and address, with a
 * radio button marking the default address, an edit area and a delete area. Row actions go through
 * an AddressManagerPresenter built with this adapter as its view, so the presenter's answers come
 * back into the set and del callbacks at the end of the class. On success those callbacks ask the
 * hosting AddressActivity to reload. A failed default change instead rebinds the rows so the radio
 * buttons match the data again. The adapter keeps the list reference it is given, so the caller's
 * later changes to that list show after a notify.
 */
package com.hb.perfectmatchplat.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResAddress;
import com.hb.perfectmatchplat.bean.ResAddressTree;
import com.hb.perfectmatchplat.presenter.AddressManagerPresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.view.activity.mine.AddressActivity;
import com.hb.perfectmatchplat.view.iview.IAddressManagerView;

import java.util.HashMap;
import java.util.List;

/**
 * Besides binding rows, it acts as the presenter's view, so one object both sends the requests and
 * handles their results.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> implements IAddressManagerView {
    private Context mContext ;
    private LayoutInflater inflater ;
    private List<ResAddress.RetObjBean.AddressesBean> addressList ;
    private boolean isChecked = false ;
    //地址管理主页面
    private AddressActivity act ;
    /**
     * Created once per adapter and shared by all rows; its results arrive through the
     * IAddressManagerView methods below.
     */
    private AddressManagerPresenter addressManagerPresenter ;

    public AddressAdapter(Context context , List<ResAddress.RetObjBean.AddressesBean> list , Activity activity){
        this.addressList = list ;
        this.mContext = context ;
        // The cast requires the activity passed in to be an AddressActivity; any other activity
        // throws ClassCastException here.
        act = (AddressActivity) activity ;
        addressManagerPresenter = new AddressManagerPresenter(this);
        inflater = LayoutInflater.from(context) ;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the parent's layout params while
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_address , parent , false);
        MyViewHolder myViewHolder = new MyViewHolder(view) ;
        return myViewHolder ;
    }

    @Override
    public void onBindViewHolder( final MyViewHolder holder, final int position) {
        holder.iaTvName.setText(addressList.get(position).getContactName());
        holder.iaTvPhone.setText(addressList.get(position).getContactPhone());
        holder.iaTvAddress.setText(addressList.get(position).getContactAddress());

        //复用的条目上还挂着旧的监听，先移除，避免下面的setChecked触发它
        holder.iaRvbDefault.setOnCheckedChangeListener(null);
        // Both the checked state and the background image come from isIsDefault, so every bind
        // restores them from the data rather than from the recycled view.
        if (addressList.get(position).isIsDefault()){//是默认地址
            holder.iaRvbDefault.setChecked(true);
            holder.iaRvbDefault.setBackgroundResource(R.mipmap.icon_address_default_focus);
        }else {
            holder.iaRvbDefault.setChecked(false);
            holder.iaRvbDefault.setBackgroundResource(R.mipmap.icon_address_default_normal);
        }

        //设置为默认地址
        holder.iaRvbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is handled; becoming unchecked is ignored.
                if (isChecked){//选中
                    // Checking an address that is already the default sends no request.
                    if (!addressList.get(position).isIsDefault()){//如果该地址不是默认地址，操作可以设置为默认地址
                        // The request map carries the command name, the stored session id, the
                        // address id as text and the new default flag, and is handed to the
                        // presenter.
                        HashMap<String,String> map = new HashMap<String,String>() ;
                        map.put("cmd","setLoginMemberDefaultDeliveryAddress") ;
                        map.put("sessionId", ProjectApplication.sSaveUtils.getValue("sessionId").toString()) ;
                        map.put("id",addressList.get(position).getId()+"") ;
                        map.put("isDefault","true") ;

                        addressManagerPresenter.setDefaultAddress(map);
                        // The row stays checked while the request runs. The list is refreshed
                        // through setSuccess; failure or error shows a toast and rebinds the rows.
                        buttonView.setChecked(true);


                    }


                }
            }
        });


        //编辑地址
        holder.iaLlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle() ;
                // Ids are turned into text by concatenation with an empty string; isDefault stays
                // a boolean in the bundle.
                bundle.putString("id",addressList.get(position).getId()+"");
                bundle.putString("areaId",addressList.get(position).getAreaId()+"");

                bundle.putString("man",addressList.get(position).getContactName());
                bundle.putString("phone",addressList.get(position).getContactPhone());
                bundle.putString("address",addressList.get(position).getContactAddress());
                bundle.putBoolean("isDefault",addressList.get(position).isIsDefault());

                bundle.putString("type","0");


                // The edit screen is opened through the app-wide intent manager with the row's
                // current values.
                ProjectApplication.intentManager.toEditAddressActivity(bundle);
            }
        });

        //删除地址
        holder.iaLlDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request sends the id, the session id and the row's current default
                // flag as the text true or false.
                HashMap<String ,String > map = new HashMap<String, String>() ;
                map.put("cmd","deleteLoginMemberDeliveryAddress") ;
                map.put("id",addressList.get(position).getId()+"") ;
                map.put("isDefault",addressList.get(position).isIsDefault()+"") ;
                map.put("sessionId", ProjectApplication.sSaveUtils.getValue("sessionId").toString()) ;
                addressManagerPresenter.delAddress(map);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return addressList == null ? 0:addressList.size();
    }

    /**
     * Looks up each row's views once when the holder is made, so a bind only sets values and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView iaTvName ;
        TextView iaTvPhone ;
        TextView iaTvAddress ;

        LinearLayout iaLlEdit ;
        LinearLayout iaLlDel ;

        RadioButton iaRvbDefault ;

        public MyViewHolder(View itemView) {
            super(itemView);
            iaTvName = (TextView) itemView.findViewById(R.id.ia_tv_name) ;
            iaTvPhone = (TextView) itemView.findViewById(R.id.ia_tv_phone) ;
            iaTvAddress = (TextView) itemView.findViewById(R.id.ia_tv_address) ;

            iaLlEdit = (LinearLayout) itemView.findViewById(R.id.ia_ll_edit) ;
            iaLlDel = (LinearLayout) itemView.findViewById(R.id.ia_ll_del) ;

            iaRvbDefault = (RadioButton) itemView.findViewById(R.id.ia_rvb_default) ;


        }
    }



    /**
     * The add, update, area-list and plain toast callbacks do nothing here, and the two parameter
     * getters return null; this adapter only issues default and delete requests.
     */
    @Override
    public HashMap<String, String> getAddOrUpdateParams() {
        return null;
    }

    @Override
    public void modifyOrUpdateSuccess(String data) {

    }


    @Override
    public void modifyOrUPdateFailed(String data) {

    }

    @Override
    public void modifyOrUPdateError(String errorInfo) {

    }

    @Override
    public HashMap<String, String> getRequestParams() {
        return null;
    }

    @Override
    public void showAreaList(ResAddressTree.RetObjBean retObjBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setSuccess(String data) {
        //提示后刷新地址列表
        T.ShowToast(mContext , data);
        act.reFresh();

    }

    @Override
    public void setFailed(String data) {
        T.ShowToast(mContext , data);
        // Rebinding resets each radio button from isIsDefault, which undoes the check the user
        // just made.
        notifyDataSetChanged();

    }

    @Override
    public void setError(String errorInfo) {
        T.ShowToast(mContext , errorInfo);
        // Same reset as on failure, after showing the error text.
        notifyDataSetChanged();

    }

    @Override
    public void delSuccess(String data) {
        T.ShowToast(mContext , data);
        // Reloading through the activity removes the deleted row from view.
        act.reFresh();

    }

    @Override
    public void delFailed(String data) {
        // On a failed delete only the message is shown and the rows are left as they are.
        T.ShowToast(mContext , data);

    }

    @Override
    public void delError(String errorInfo) {
        T.ShowToast(mContext , errorInfo);

    }
}
