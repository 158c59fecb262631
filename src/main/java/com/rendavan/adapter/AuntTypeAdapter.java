package com.rendavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdses.jz.android.R;
import com.rendavan.bean.OrganSummaryBean;

import java.util.ArrayList;

/**
 * Lists aunt types with one highlighted row. The highlight is tracked by position, not by item.
 */
public class AuntTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //监听事件
    private AuntTypeClickListener auntTypeClickListener;
    /**
     * Defaults to 0, so the first row is highlighted until setCheckedPosition is called.
     */
    private int checkedPosition;
    private Context context;
    private ArrayList<OrganSummaryBean.ItemListBean> itemList;

    public AuntTypeAdapter(Context mContext, ArrayList<OrganSummaryBean.ItemListBean> mItemList, AuntTypeClickListener mAuntTypeClickListener) {
        this.context = mContext;
        this.itemList = mItemList;
        this.auntTypeClickListener = mAuntTypeClickListener;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // Rebinds every row so that both the old and the new highlight are redrawn.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_aunt_type, parent, false);
        return new DeptHolder(mView, auntTypeClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String tDept = itemList.get(position).itemname;
        DeptHolder deptHolder = (DeptHolder) holder;
        deptHolder.tvName.setText(tDept);
        // Both branches set background and text colour, so a recycled row never keeps a previous
        // highlight.
        if (position == checkedPosition) {
            deptHolder.tvName.setBackgroundColor(context.getResources().getColor(R.color.jn_red));
            deptHolder.tvName.setTextColor(context.getResources().getColor(R.color.White));
        } else {
            deptHolder.tvName.setBackgroundColor(context.getResources().getColor(R.color.White));
            deptHolder.tvName.setTextColor(context.getResources().getColor(R.color.color_black_102_102_102));
        }

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    /**
     * Inner rather than static so the click handler can reach itemList.
     */
    private class DeptHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AuntTypeClickListener auntTypeClickListener;
        private TextView tvName;

        public DeptHolder(View itemView, AuntTypeClickListener mAuntTypeClickListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.auntTypeClickListener = mAuntTypeClickListener;

            tvName = itemView.findViewById(R.id.tv_aunt_type);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (auntTypeClickListener != null) {
                auntTypeClickListener.onItemClick(v, getLayoutPosition(), itemList.get(getLayoutPosition()));
                Log.d("data_", "deptAdapter:" + getLayoutPosition());
            }

        }

    }

    /**
     * auntTypeClickListener
     */
    public interface AuntTypeClickListener {
        void onItemClick(View view, int position, OrganSummaryBean.ItemListBean itemListBean);
    }
}
