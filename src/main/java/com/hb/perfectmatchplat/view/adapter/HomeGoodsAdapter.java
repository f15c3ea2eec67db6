/*
 * Builds home-page goods cells for an AdapterView, each showing a thumbnail sized to half the
 * screen width, the name, the price after a currency sign and the full name. Tapping a cell opens
 * the goods customization screen with the goods id in a Bundle under "id". Views are recycled
 * through a ViewHolder kept in each view's tag. Cell content is read from the list at the given
 * position on every getView call.
 */
package com.hb.perfectmatchplat.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.perfectmatchplat.HttpUtils.HttpLoadImg;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.util.DisplayUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.List;

/**
 * 首页商品列表适配器
 */
public class HomeGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResGoodsListBean.RetObjEntity.RowsEntity> mBeen;
    private LayoutInflater mInflater;

    public HomeGoodsAdapter(List<ResGoodsListBean.RetObjEntity.RowsEntity> been, Context context) {
        mBeen = been;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return mBeen == null ? 0 : mBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and tag a holder only when no recycled view is passed in; otherwise reuse the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //图片宽高
        int w = (Tool.getScreenWidth() - DisplayUtil.dip2px(mContext,2.0F)*4 )/ 2;
        // The cast drops any fraction of the scaled height.
        int h = (int) (w * Tool.getProportionForGoodesList());
        //图片url
        String imgUrl = Tool.getImgUrl(mBeen.get(position).getThumbnailId(), w, h, true);
        HttpLoadImg.loadImg(mContext, imgUrl, holder.iv);
        holder.tv_title.setText(mBeen.get(position).getName());
        holder.tv_present_price.setText("￥ " + mBeen.get(position).getPrice());
        holder.fullName.setText(mBeen.get(position).getFullName());

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is stored as a long, so the receiving screen has to read it with getLong.
                bundle.putLong("id",mBeen.get(position).getId());
                ProjectApplication.intentManager.toGoodsCustomActivity(bundle);
            }
        });

        return convertView;
    }

    /**
     * Holds the looked-up views of one cell so recycled cells skip findViewById.
     */
    static class ViewHolder {
        LinearLayout mLayout;
        ImageView iv;
        TextView tv_title;
        TextView tv_present_price;
        TextView fullName;

        ViewHolder(View view) {
            mLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            iv = (ImageView) view.findViewById(R.id.item_home_goods_iv);
            tv_title = (TextView) view.findViewById(R.id.item_home_goods_tv_title);
            tv_present_price = (TextView) view.findViewById(R.id.item_home_goods_tv_present_price);
            fullName = (TextView) view.findViewById(R.id.item_home_goods_tv_full_name);
        }
    }

}
