/*
 * Shows a list of strings in a full-screen popup and reports the chosen one through
 * OnSelectorListener. The constructor inflates popwin_radio, wires its views in initView and wraps
 * them in a PopupWindow in initPop. setData must be called to fill the list, and showPop slides
 * the popup in from the bottom. Tapping a row passes its text to the listener and closes the
 * popup. The cancel button or a tap on the outer layout only closes it.
 */
package com.hb.perfectmatchplat.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.perfectmatchplat.R;

import java.util.ArrayList;
import java.util.List;

public class RadioPop {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mView;
    private RelativeLayout mLayout;
    private Button mBtnCancle;
    private PopupWindow mPopupWindow;
    private OnSelectorListener mListener;
    private RecyclerView mListView;
    private MyAdapter mAdapter;
    private List<String> mList;

    public RadioPop(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
        // Inflated without a parent because the view becomes the popup's content.
        mView = mInflater.inflate(R.layout.popwin_radio, null);
        initView();
        initPop();
    }

    private void initPop() {
        mPopupWindow = new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key input, such as the back key, while it is shown.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_style);
    }

    /**
     * Appends to the list instead of replacing it, so calling setData with ["a","b"] and then
     * ["c"] shows three rows. Each call builds a new adapter over the same shared mList.
     */
    public void setData(List<String> data) {
        mList.addAll(data);
        mAdapter = new MyAdapter(mList, mContext);
        mListView.setAdapter(mAdapter);
    }


    private void initView() {
        mLayout = (RelativeLayout) mView.findViewById(R.id.pop_layout);

        mBtnCancle = (Button) mView.findViewById(R.id.pop_btn_cancle);

        mListView = (RecyclerView) mView.findViewById(R.id.pop_list);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manager);

        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissPop();
            }
        });
        // A tap on pop_layout also closes the popup, the same as the cancel button.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissPop();
            }
        });
    }

    public void dissPop() {
        // Both fields are set in the constructor, so this check passes for any constructed
        // instance.
        if (mPopupWindow != null && mView != null) {
            mPopupWindow.dismiss();
        }
    }

    public void showPop(View view) {
        if (mPopupWindow != null && mView != null) {
            // The anchor view only supplies the window; the popup fills the screen with zero
            // offsets.
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setOnSelectorListener(OnSelectorListener listener) {
        mListener = listener;
    }

    /**
     * An inner, non-static class, so its click handler can reach the outer mListener and dissPop.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        private List<String> mList;
        private Context mContext;
        private LayoutInflater mInflater;


        public MyAdapter(List<String> list, Context context) {
            this.mList = list;
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_pop_radio, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // position is captured when the row is bound, and the click reports the text at that
            // index.
            holder.pop_radio_tv.setText(mList.get(position));
            holder.pop_radio_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // With no listener set, a tap does nothing and the popup stays open.
                    if (mListener != null) {
                        mListener.onResult(mList.get(position));
                        dissPop();
                    }

                }
            });

        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the positions.
            return position;
        }

        @Override
        public int getItemCount() {
            // An adapter built over a null list reports zero rows instead of throwing.
            return mList == null ? 0 : mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView pop_radio_tv;

            public MyViewHolder(View itemView) {
                super(itemView);
                pop_radio_tv = (TextView) itemView.findViewById(R.id.pop_radio_tv);
            }
        }

    }


    /**
     * Receives the exact string of the tapped row.
     */
    public interface OnSelectorListener {
        void onResult(String result);
    }
}
