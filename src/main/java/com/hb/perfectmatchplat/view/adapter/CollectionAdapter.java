/*
 * Shows collected goods as rows with a thumbnail, title, full name and price, hiding the divider
 * above the first row. Taps on a row's delete button or on the row itself are passed to an
 * optional OnResultListener together with that row's bean. With no listener set, taps do nothing.
 * The listener field is read when a tap happens, so it may be set before or after the rows are
 * bound.
 */
package com.hb.perfectmatchplat.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.perfectmatchplat.HttpUtils.HttpLoadImg;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.bean.ResCollectionBean;
import com.hb.perfectmatchplat.util.Tool;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.MyViewHolder> {
    private Context mContext;
    private List<ResCollectionBean.RetObjBean.RowsBean> mList;
    private LayoutInflater mInflater;
    private OnResultListener mListener;

    public CollectionAdapter(Context context, List<ResCollectionBean.RetObjBean.RowsBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_collection, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //商品价格
        holder.price.setText("" + mList.get(position).getPrice());
        //图片url
        String imgUrl = Tool.getImgUrl(mList.get(position).getThumbnailId(),300,300,true);
        HttpLoadImg.loadImg(mContext, imgUrl, holder.iv);
        //标题
        holder.title.setText(mList.get(position).getName());
        //内容
        holder.content.setText(mList.get(position).getFullName());
        //第一条分割线隐藏
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        //删除
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets taps be ignored safely until a listener is registered.
                if (mListener != null) {
                    mListener.onDelete(mList.get(position));
                }
            }
        });
        //点击条目
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        View line;
        ImageView iv;
        TextView title;
        TextView content;
        TextView price;
        ImageView btn;

        public MyViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.item_collection_line);
            mLayout = (LinearLayout) itemView.findViewById(R.id.item_collection_layout);
            iv = (ImageView) itemView.findViewById(R.id.item_collection_iv);
            title = (TextView) itemView.findViewById(R.id.item_collection_tv_title);
            content = (TextView) itemView.findViewById(R.id.item_collection_tv_content);
            price = (TextView) itemView.findViewById(R.id.item_collection_tv_price);
            btn = (ImageView) itemView.findViewById(R.id.item_collection_btn_delete);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    /**
     * Both callbacks receive the bean of the tapped row rather than its position.
     */
    public interface OnResultListener {
        void onDelete(ResCollectionBean.RetObjBean.RowsBean bean);

        void onClick(ResCollectionBean.RetObjBean.RowsBean bean);
    }
}
