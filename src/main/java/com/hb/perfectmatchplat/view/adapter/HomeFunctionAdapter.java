/*
 * Binds home-screen function buttons into a grid. getView reuses cells through a ViewHolder stored
 * as the view's tag. For each button it requests the image for its image id at a 45dp square size
 * and sets the title. The list is used as passed; a null list gives no cells.
 */
package com.hb.perfectmatchplat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.perfectmatchplat.HttpUtils.HttpLoadImg;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.bean.ResHomeDataBean;
import com.hb.perfectmatchplat.util.DisplayUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.List;

/**
 * 首页功能列表适配器: each cell shows a button's image and title.
 */
public class HomeFunctionAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResHomeDataBean.RetObjBean.ButtonsBean> mBeen;
    private LayoutInflater mInflater;

    public HomeFunctionAdapter(Context context, List<ResHomeDataBean.RetObjBean.ButtonsBean> been) {
        mContext = context;
        mBeen = been;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no cell is bound from it.
        return mBeen == null ? 0 : mBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated view looks up its children; the holder kept in the tag spares
        // recycled views the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_function, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResHomeDataBean.RetObjBean.ButtonsBean bean = mBeen.get(position);
        // 图标按 45dp 见方请求
        int size = DisplayUtil.dip2px(mContext, 45.0F);
        // The same pixel size is passed as width and height, so the request is square.
        HttpLoadImg.loadImg(mContext, Tool.getImgUrl(bean.getImageId(), size, size, true), holder.iv);
        holder.tv.setText(bean.getTitle());
        return convertView;
    }

    /**
     * Caches the cell's image and title views for reuse while the list scrolls.
     */
    static class ViewHolder {
        ImageView iv;
        TextView tv;

        ViewHolder(View view) {
            iv = (ImageView) view.findViewById(R.id.item_function_iv);
            tv = (TextView) view.findViewById(R.id.item_function_tv);
        }
    }
}
