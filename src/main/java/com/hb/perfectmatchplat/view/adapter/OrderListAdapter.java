/*
 * Shows a user's orders as rows: the customized goods image, module name, goods name, total price,
 * quantity, order step with its own text color, creation time, order number, and the shipping
 * address with consignee and phone. Every value is read from the row bean at bind time, with
 * address fields taken from its nested address object. Tapping a row opens order detail with the
 * order id as a string under "orderId". Labels are added in front of the values in code rather
 * than in the layout.
 */
package com.hb.perfectmatchplat.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.perfectmatchplat.HttpUtils.HttpLoadImg;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResOrderListBean;
import com.hb.perfectmatchplat.util.Tool;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {
    public Context mContext;
    public List<ResOrderListBean.RetObjBean.RowsBean> mEntities;
    private LayoutInflater mInflater;

    public OrderListAdapter(Context context, List<ResOrderListBean.RetObjBean.RowsBean> list) {
        mContext = context;
        mEntities = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //图片
        String imgUrl = Tool.getImgUrl(mEntities.get(position).getCustomImageId(), 200, 200, true);
        HttpLoadImg.loadImg(mContext, imgUrl, holder.iv_goods);
        //模块定制
        holder.tv_module.setText("模块定制：" + mEntities.get(position).getProductName());
        //价格
        holder.tv_goods_price.setText("￥ " + mEntities.get(position).getTotalPrice());
        //商品名称
        holder.tv_goods_name.setText(mEntities.get(position).getGoodsName());
        //商品数量
        holder.tv_goods_number.setText("x" + mEntities.get(position).getQuantity());
        //物流状态
        holder.tv_express_name.setText(mEntities.get(position).getOrderStepName());
        //下单时间
        holder.tv_order_time.setText("下单时间: " + mEntities.get(position).getOrderCreateDate());
        //订单号
        holder.tv_order_number.setText("订单号: " + mEntities.get(position).getOrderSn());
        //运输地址
        holder.tv_shipping_address.setText("收货地址: " + mEntities.get(position).getAddress().getAreaFullName());
        //收货人
        holder.tv_consignee.setText("收货人: " + mEntities.get(position).getAddress().getConsignee());
        //收货人电话
        holder.tv_consignee_phone.setText(mEntities.get(position).getAddress().getPhone());
        //物流状态文字颜色
        try {
            // The bean's color text gets a leading # before parsing, so "FF6600" becomes #FF6600;
            // a malformed value makes Color.parseColor throw IllegalArgumentException.
            holder.tv_express_name.setTextColor(Color.parseColor("#" + mEntities.get(position).getOrderStepTextColor()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //跳转到订单详情
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The order id is turned into text by concatenation, so the detail screen reads it
                // with getString.
                bundle.putString("orderId", mEntities.get(position).getOrderId() + "");
                ProjectApplication.intentManager.toOrderDetailActivity(bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mEntities == null ? 0 : mEntities.size();
    }

    /**
     * Finds each row's views once when the holder is created, so a bind only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        TextView tv_module;
        TextView tv_express_name;
        TextView tv_express_code;
        TextView tv_consignee;
        TextView tv_consignee_phone;
        TextView tv_shipping_address;
        TextView tv_goods_name;
        TextView tv_goods_price;
        TextView tv_goods_number;
        TextView tv_order_number;
        TextView tv_order_time;
        ImageView iv_goods;
        ImageView iv_state;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLayout = (LinearLayout) itemView.findViewById(R.id.item_order_layout);
            tv_module = (TextView) itemView.findViewById(R.id.item_order_tv_module);
            tv_express_name = (TextView) itemView.findViewById(R.id.item_order_tv_express_name);
            tv_express_code = (TextView) itemView.findViewById(R.id.item_order_tv_express_code);
            tv_consignee = (TextView) itemView.findViewById(R.id.item_order_tv_consignee);
            tv_consignee_phone = (TextView) itemView.findViewById(R.id.item_order_tv_consignee_phone);
            tv_shipping_address = (TextView) itemView.findViewById(R.id.item_order_tv_shipping_address);
            tv_goods_name = (TextView) itemView.findViewById(R.id.item_order_tv_goods_name);
            tv_goods_price = (TextView) itemView.findViewById(R.id.item_order_tv_goods_price);
            tv_goods_number = (TextView) itemView.findViewById(R.id.item_order_tv_goods_number);
            tv_order_number = (TextView) itemView.findViewById(R.id.item_order_tv_order_number);
            tv_order_time = (TextView) itemView.findViewById(R.id.item_order_tv_order_time);
            iv_goods = (ImageView) itemView.findViewById(R.id.item_order_iv_goods);
            iv_state = (ImageView) itemView.findViewById(R.id.item_order_iv_state);
        }
    }
}
