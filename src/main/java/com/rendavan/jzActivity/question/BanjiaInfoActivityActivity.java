/*
 * Shows a worker's details from a JSON string handed in through the "info" intent extra; nothing
 * is fetched from the network. onCreate parses the top-level code, then either fills the name, id,
 * company and photo from a WaiterInfoBean, or shows an error toast. It then shows or hides each
 * info row depending on which of the three string fields got a value. Depending on the nested
 * result code, it switches between a "correct" and an "error" list and button.
 */
package com.rendavan.jzActivity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.WaiterInfoBean;
import com.rendavan.toolss.ProcessValues;
import com.rendavan.toolss.SSUtil;
import com.rendavan.view.RedSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class BanjiaInfoActivityActivity extends BaseActivity {
    RedSwipeRefreshLayout refreshLayout_banjia;
    ImageView correct_btn_banjia;
    ImageView error_btn_banjia;

    LinearLayout correct_list_banjia;
    LinearLayout error_list_banjia;

    TextView tvInfoS0_banjia;
    TextView tvInfoE0_banjia;
    RelativeLayout rlInfo0_banjia;
    TextView tvInfoS1_banjia;
    TextView tvInfoE1_banjia;
    RelativeLayout rlInfo1_banjia;
    TextView tvInfoS2_banjia;
    TextView tvInfoE2_banjia;
    RelativeLayout rlInfo2_banjia;
    //头像
    RoundedImageView mpicture;

    /**
     * These fields start null and are set only by the branches in onCreate; the row-visibility
     * checks below depend on that null default.
     */
    private String mWaiterName, mWaiterId, mQiyeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter_banjia_info);
        ButterKnife.bind(this);

        // The "info" extra must hold JSON with a non-null code field. The code is compared as the
        // string "0", so the value has to arrive as that text.
        Intent intent = getIntent();
        String info = intent.getStringExtra("info");
        CodeBean code = new Gson().fromJson(info, CodeBean.class);
        if (code.code.equals("0")) {  //表明返回的是个人信息
            WaiterInfoBean waiterInfoBean = new Gson().fromJson(info, WaiterInfoBean.class);

            // A nested message.code other than "0" is the error branch. It toasts errorMessage and
            // keeps the name and id, but leaves mQiyeName null, so the company row is hidden
            // below.
            if (!waiterInfoBean.message.code.equals("0")) {
                String errorMessage = waiterInfoBean.message.errorMessage;
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                mWaiterName = waiterInfoBean.message.waiterName;
                mWaiterId = waiterInfoBean.message.waiterid;

                correct_list_banjia.setVisibility(View.GONE);
                error_list_banjia.setVisibility(View.VISIBLE);

                correct_btn_banjia.setVisibility(View.GONE);
                error_btn_banjia.setVisibility(View.VISIBLE);
            } else {
//显示工作人员的相关资料：图片，姓名，身份证号码，企业名称。传过去的是base64的文本。
                correct_list_banjia.setVisibility(View.VISIBLE);
                error_list_banjia.setVisibility(View.GONE);

                correct_btn_banjia.setVisibility(View.VISIBLE);
                error_btn_banjia.setVisibility(View.GONE);

                mWaiterName = waiterInfoBean.message.waiterName;
                mWaiterId = waiterInfoBean.message.waiterid;
                mQiyeName = waiterInfoBean.message.qiyename;


                // The picture is base64 text decoded to a bitmap by SSUtil before it is shown.
                mpicture.setImageBitmap(SSUtil.base64ToBitmap(waiterInfoBean.message.picture));
                // The name and id are also stored in ProcessValues' static fields, which outlive
                // this activity.
                ProcessValues.idName=waiterInfoBean.message.waiterName;
                ProcessValues.idNum=waiterInfoBean.message.waiterid;
            }
        } else {
            // Any non-"0" top-level code is read as a plain code/message pair. All three fields
            // stay null, so every info row is hidden.
            CodeMessageBean cm = new Gson().fromJson(info, CodeMessageBean.class);
            String s = cm.message;
            Toast.makeText(this, s, Toast.LENGTH_LONG).show();
        }

        // Each row is visible only if its value was set. For example, in the nested error branch
        // with a name and id, rows 0 and 1 show and row 2 is GONE.
        if (mWaiterName != null) {
            rlInfo0_banjia.setVisibility(View.VISIBLE);
            tvInfoE0_banjia.setText(mWaiterName);
        } else {
            rlInfo0_banjia.setVisibility(View.GONE);
        }

        if (mWaiterId != null) {
            rlInfo1_banjia.setVisibility(View.VISIBLE);
            tvInfoE1_banjia.setText(mWaiterId);
        } else {
            rlInfo1_banjia.setVisibility(View.GONE);
        }

        if (mQiyeName != null) {
            rlInfo2_banjia.setVisibility(View.VISIBLE);
            tvInfoE2_banjia.setText(mQiyeName);
        } else {
            rlInfo2_banjia.setVisibility(View.GONE);
        }

        // Pull-to-refresh is switched off because the data comes only from the intent and this
        // screen has no reload path.
        refreshLayout_banjia.setEnabled(false);
    }


    /**
     * Called by the binder when btn_back_banjia is tapped.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
