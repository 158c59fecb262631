/*
 * Shows store categories in a RecyclerView, one text cell each, with the first entry larger and
 * black as a lead label. The holder saves the text size and colors of the inflated layout so that
 * binds for every other position can restore them. Without that, a holder once used at position 0
 * would keep the large black style when reused further down. Data is read straight from the list
 * passed to the constructor.
 */
package com.rendavan.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdses.jz.android.R;
import com.rendavan.bean.HomePageInfoBean;

import java.util.List;

public class StoreTypeAdapter extends RecyclerView.Adapter<StoreTypeAdapter.StoreTypeViewHolder> {

    private List<HomePageInfoBean.HyflItemBean> hyflItemBeanList;
    private Context context;

    public StoreTypeAdapter(Context context, List<HomePageInfoBean.HyflItemBean> hyflItemBeanList) {
        this.context = context;
        this.hyflItemBeanList = hyflItemBeanList;
    }


    @Override
    public StoreTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.item_recycler_view, parent, false);
        return new StoreTypeViewHolder(view);

    }

    @Override
    public void onBindViewHolder(StoreTypeViewHolder holder, int position) {

        HomePageInfoBean.HyflItemBean hyflItemBean = hyflItemBeanList.get(position);
        holder.tvStoreType.setText(hyflItemBean.content);
        // Only position 0 gets text size 20 and black text. Other positions get the layout's
        // original size and color back.
        if (position == 0) {
            // setTextSize(float) uses sp, so this is 20sp.
            holder.tvStoreType.setTextSize(20);
            holder.tvStoreType.setTextColor(context.getResources().getColor(R.color.Black));
        } else {
            // getTextSize returns pixels, hence the explicit COMPLEX_UNIT_PX. Restoring with the
            // default sp unit would scale the size a second time.
            holder.tvStoreType.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
            holder.tvStoreType.setTextColor(holder.defaultTextColors);
        }
    }

    @Override
    public int getItemCount() {
        return hyflItemBeanList.size();
    }

    class StoreTypeViewHolder extends RecyclerView.ViewHolder {

        TextView tvStoreType;
        float defaultTextSize;
        ColorStateList defaultTextColors;

        public StoreTypeViewHolder(View itemView) {
            super(itemView);
            tvStoreType = (TextView) itemView.findViewById(R.id.tv_store_type);
            // Read before any bind, so these are the layout's own values.
            defaultTextSize = tvStoreType.getTextSize();
            defaultTextColors = tvStoreType.getTextColors();

        }
    }
}
