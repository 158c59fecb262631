/*
 * Shows one questionnaire question per row, with its answer options built as radio buttons each
 * time the row binds. The previous and next buttons are registered as child clicks for the hosting
 * screen. When an option is checked, the option index and the row position go to the
 * OnClickCallBack set through addRadioGroupCheckedChangeListener. That callback must be set before
 * the user picks anything, because the listener calls it directly. The adapter keeps its own
 * reference to the list so it can tell which row is last.
 */
package com.rendavan.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdses.jz.android.R;
import com.rendavan.MyApp;
import com.rendavan.bean.MeasurementListBean;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;
import java.util.List;

public class MeasurementListRvAdapter extends BaseQuickAdapter<MeasurementListBean.MessageBean, BaseViewHolder> {
    private OnClickCallBack mOnClickCallBack;
    /**
     * The same list given to super, so its size matches the rows shown. The last-row test depends
     * on that.
     */
    List<MeasurementListBean.MessageBean> data;

    public MeasurementListRvAdapter(int layoutResId, @Nullable List<MeasurementListBean.MessageBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasurementListBean.MessageBean item) {
        int position = helper.getLayoutPosition();
        helper.setVisible(R.id.button_up, position != 0);
        // The last row's forward button reads "提交" and every other row's reads "下一题". With 5
        // questions, position 4 gets "提交"; position 0 also hides the up button.
        helper.setText(R.id.button_down, position == data.size() - 1 ? "提交" : "下一题");
        helper.addOnClickListener(R.id.button_up);
        helper.addOnClickListener(R.id.button_down);
        helper.setText(com.xc.autolayout.R.id.title, (position + 1) + "." + item.quescontent);
        RadioGroup radioGroup = helper.getView(R.id.radio_group);
        radioGroup.removeAllViews();
        // The listener is removed before the options are cleared and rebuilt. Without this,
        // clearCheck and the setChecked calls below would report selections for this row to the
        // callback.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        // The option labels stop at D, so item.list must hold at most four options; a fifth would
        // make flagList.get(4) throw.
        List<String> flagList = new ArrayList<>();
        flagList.add("A");
        flagList.add("B");
        flagList.add("C");
        flagList.add("D");
        for (int i = 0; i < item.list.size(); i++) {
            MeasurementListBean.ListBean listBean = item.list.get(i);
            RadioButton radioButton = (RadioButton) View.inflate(MyApp.getContext(), R.layout.view_radio_button, null);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setText(flagList.get(i) + " . " + listBean.text);
            radioButton.setTextSize(16);
            radioButton.setPadding(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10));
            // Each button's id is its option index, 0 to n-1, so the checkedId the group reports
            // is the option index. A selectID of -1 means no option is restored as checked.
            radioButton.setId(i);
            radioGroup.addView(radioButton);
            radioButton.setChecked(listBean.selectID != -1 && listBean.selectID == i);
        }
        // The listener is attached only after the rebuild, so only user selections reach it. It
        // captures the position from this bind.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                UtilVer.logStr("listener checkedId = "+i);
                mOnClickCallBack.onCheckedChanged(i,position,radioGroup);
            }
        });
    }

    public void addRadioGroupCheckedChangeListener(OnClickCallBack callBack) {
        mOnClickCallBack = callBack;
    }
    public interface OnClickCallBack{
        void onCheckedChanged(int checkedId, int position, View radioGroup);
    }
}
