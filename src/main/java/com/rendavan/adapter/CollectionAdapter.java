/*
 * Binds saved collection entries into rows whose text and photo fields depend on typeid, and shows
 * a checkbox on each row only in edit mode. Each checkbox change goes to the
 * OnItemCheckChangeListener given to the constructor, along with the row's layout position.
 * Because setEditMode only stores a flag, rows show the new mode only when they are bound again.
 */
package com.rendavan.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.CollectionBean;
import com.rendavan.toolss.SSUtil;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.MessageBean.CollectInfoBean, BaseViewHolder> {


    private OnItemCheckChangeListener listener;//监听类
    private boolean editMode=false;

    //构造函数
    public CollectionAdapter(int layoutResId, List<CollectionBean.MessageBean.CollectInfoBean> data,OnItemCheckChangeListener listener) {
        super(layoutResId, data);
        this.listener=listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CollectionBean.MessageBean.CollectInfoBean item) {
        //姓名
        helper.setText(R.id.tv_name, item.collectname);
        //生意和信用分
        if (item.typeid.equals("01")) {
            helper.setText(R.id.tv_business, item.itemDesc==null?"":item.itemDesc);
            helper.setText(R.id.tv_credit_score, item.creditscoreAunt==null?"":item.creditscoreAunt);
            Bitmap bitmap_green=null;
            if (item.photo!=null){
                bitmap_green=SSUtil.base64ToBitmap(item.photo);
            }
            helper.setImageBitmap(R.id.image_photo, bitmap_green);
        } else {
            helper.setText(R.id.tv_business, item.serviceitem==null?"":item.serviceitem);
            helper.setText(R.id.tv_credit_score, item.creditscore==null?"":item.creditscore);
            Bitmap bitmap_red=null;
            if (item.storeappearance!=null){
                bitmap_red=SSUtil.base64ToBitmap(item.storeappearance);
            }
            helper.setImageBitmap(R.id.image_photo, bitmap_red);
        }

        if (editMode){
            helper.setGone(R.id.item_checkbox,true);
        }else {
            helper.setGone(R.id.item_checkbox,false);
        }

        // Restores the bean's isCheck on every bind because the checkbox view is shared by
        // whichever row the holder shows.
        helper.setChecked(R.id.item_checkbox,item.isCheck);

        helper.setOnCheckedChangeListener(R.id.item_checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The position is read when the change happens, not at bind time, so it matches
                // the row's current place in the list.
                int adapterPosition=helper.getLayoutPosition();
                Log.d("data_","adapter_position:"+adapterPosition);
                listener.onItemCheckChange(adapterPosition,b);

            }
        });

    }

    /**
     * 编辑模式更新
     *
     */
    public void setEditMode(boolean editMode) {
        // Rows already on screen keep their checkbox visibility until convert binds them again.
        this.editMode = editMode;
    }

    public interface OnItemCheckChangeListener {
        void onItemCheckChange(int position,boolean b);
    }


}
