/*
 * Adapter for choosing one product option. getView shows each product's name and styles the cell
 * at mChoose as chosen, with white text on main_bottom_txt_press, and the others plainly. Tapping
 * a cell stores its position in mChoose and calls notifyDataSetChanged so every visible cell
 * restyles. It then passes the position to the optional listener. The list is kept by reference,
 * so a caller that changes it must call notifyDataSetChanged itself.
 */
package com.hb.perfectmatchplat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.bean.ResGoodsDetail;

import java.util.List;

/**
 * 商品详情模块化选择适配器: one cell per product, the chosen one marked; a tap chooses it and
 * reports its position.
 */
public class GoodsDetailModularAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResGoodsDetail.RetObjEntity.ProductsEntity> mBeen;
    private LayoutInflater mInflater;
    /**
     * May stay null; taps then only change the chosen cell.
     */
    private OnClickListener mOnClickListener;
    // 选中的位置, 默认第一个
    private int mChoose = 0;

    public GoodsDetailModularAdapter(Context context, List<ResGoodsDetail.RetObjEntity.ProductsEntity> been) {
        mContext = context;
        mBeen = been;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem and getView are not called for it.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the previous cell's colours and click handler, which is why both
        // are set again below on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goods_modular, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_modular_tv);
        tv.setText(mBeen.get(position).getName());
        // Both branches set text and background, otherwise a recycled chosen cell would stay
        // marked at another position.
        if (position == mChoose) {
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.main_bottom_txt_press));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.home_btn_normal));
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // A new handler is made per bind so it captures this position, not the one the recycled
        // view last showed.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping position 2 while mChoose is 0 unmarks cell 0 and marks cell 2 once the
                // views are redrawn.
                mChoose = position;
                notifyDataSetChanged();
                if (mOnClickListener != null) {
                    mOnClickListener.OnResult(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the tapped position, after the chosen marking has already moved to it.
     */
    public interface OnClickListener {
        void OnResult(int position);
    }
}
