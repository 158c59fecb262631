/*
 * Sets the rating button label of each row from the row's status and level. BaseQuickAdapter calls
 * convert for every bound row, and convert hands off to setLevel only when status is "0".
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.bean.JudgeBean;

import java.util.List;

public class JudgeListRVAdapter extends BaseQuickAdapter<JudgeBean.MessageBeanX.MessageBean, BaseViewHolder> {

    public JudgeListRVAdapter(int layoutResId, @Nullable List<JudgeBean.MessageBeanX.MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JudgeBean.MessageBeanX.MessageBean item) {
        // Switching on a String calls hashCode, so status must not be null. Any status other than
        // "0" or "1" leaves btn_tx as the reused row view last had it.
        switch (item.status) {
            case "0":
                setLevel(helper, item.level);
                break;
            case "1":
                helper.setText(R.id.btn_tx, "已评价");
                break;
        }
    }

    /**
     * 根据level设置评价按钮文字
     *
     * @param helper
     * @param level
     */
    private void setLevel(BaseViewHolder helper, String level) {
        // Levels "1" through "5" all give the same label "已评价". For any other level, including
        // "0", the text is not set here. A null level throws, as with status.
        switch (level) {
            case "1":
                helper.setText(R.id.btn_tx, "已评价");
                break;
            case "2":
                helper.setText(R.id.btn_tx, "已评价");
                break;
            case "3":
                helper.setText(R.id.btn_tx, "已评价");
                break;
            case "4":
                helper.setText(R.id.btn_tx, "已评价");
                break;
            case "5":
                helper.setText(R.id.btn_tx, "已评价");
                break;
        }
    }
}
