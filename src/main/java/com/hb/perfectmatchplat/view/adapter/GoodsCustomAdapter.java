/*
 * Supplies one ImageView per image url to an AdapterView, loading each url into the row's image.
 * getView recycles a passed-in row by reading its holder back from the view tag. The
 * RecyclerView-style onCreateViewHolder, onBindViewHolder and getItemCount are plain methods that
 * BaseAdapter does not call; getView inflates and loads on its own.
 */
package com.hb.perfectmatchplat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hb.perfectmatchplat.HttpUtils.HttpLoadImg;
import com.hb.perfectmatchplat.R;

import java.util.List;

public class GoodsCustomAdapter extends BaseAdapter {
    public Context mContext;
    private LayoutInflater mInflater;
    public List<String> mUrls;

    public GoodsCustomAdapter(Context context, List<String> list) {
        mUrls = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_goods_custom_detail, parent, false);
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        HttpLoadImg.loadImg(mContext, mUrls.get(position), holder.mImageView);
    }

    public int getItemCount() {
        return mUrls == null ? 0 : mUrls.size();
    }

    static class MyViewHolder {
        ImageView mImageView;

        public MyViewHolder(View itemView) {
            mImageView = (ImageView) itemView.findViewById(R.id.item_goods_custom_iv);
        }
    }

    @Override
    public int getCount() {
        // A null url list counts as zero rows.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public String getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        MyViewHolder holder;
        // A null view means there is nothing to recycle, so a row is inflated and its holder
        // stored in the tag; otherwise the holder is taken back from the tag.
        if (v == null) {
            v = mInflater.inflate(R.layout.item_goods_custom_detail, parent, false);
            holder = new MyViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (MyViewHolder) v.getTag();
        }
        // The image is loaded on every call, including for recycled rows, so a reused view shows
        // the new position's url.
        HttpLoadImg.loadImg(mContext, mUrls.get(position), holder.mImageView);
        return v;
    }
}
