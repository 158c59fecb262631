/*
 * Shows category entries as a RecyclerView, one text cell per entry, and repaints a cell in a
 * highlighted style when it is tapped. The view holder records the cell's background and text
 * colors as inflated. Each bind restores those colors before attaching the tap handler, so a
 * recycled cell never keeps the highlight from an earlier position. The highlight exists only on
 * the view; neither the adapter nor the list keeps any selection state.
 */
package com.rendavan.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdses.jz.android.R;
import com.rendavan.bean.HomePageInfoBean;

import java.util.List;

public class OrgTypeAdapter extends RecyclerView.Adapter<OrgTypeAdapter.OrgTypeViewHolder> {

    private List<HomePageInfoBean.HyflItemBean> hyflItemBeanList;
    private Context context;

    /**
     * The list is held by reference. getItemCount and onBindViewHolder read it directly, so
     * changes to it appear only after the adapter is notified.
     */
    public OrgTypeAdapter(Context context, List<HomePageInfoBean.HyflItemBean> hyflItemBeanList) {
        this.context = context;
        this.hyflItemBeanList = hyflItemBeanList;
    }

    @Override
    public OrgTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.item_list_store_type, parent, false);
        return new OrgTypeViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final OrgTypeViewHolder holder, int position) {
        holder.tvTypeName.setText(hyflItemBeanList.get(position).content);
        // Resetting to the captured defaults undoes a highlight that a reused holder may still
        // carry.
        holder.tvTypeName.setBackground(holder.defaultBackground);
        holder.tvTypeName.setTextColor(holder.defaultTextColors);
        holder.tvTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap restyles only this cell. Other highlighted cells keep their style until
                // they are rebound.
                holder.tvTypeName.setBackground(context.getDrawable(R.drawable.bg_selected_type));
                holder.tvTypeName.setTextColor(context.getResources().getColor(R.color.jn_red));
           }
        });
    }

    @Override
    public int getItemCount() {
        return hyflItemBeanList.size();
    }

    class OrgTypeViewHolder extends RecyclerView.ViewHolder {

        TextView tvTypeName;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;

        public OrgTypeViewHolder(View itemView) {
            super(itemView);
            tvTypeName = (TextView) itemView.findViewById(R.id.tv_type_name);
            // These are captured once per holder, right after inflation and before any bind can
            // change them.
            defaultBackground = tvTypeName.getBackground();
            defaultTextColors = tvTypeName.getTextColors();

        }
    }
}
