/*
 * Displays one domestic worker's record, parsed from a JSON string passed in the "info" intent
 * extra, and shows paid background-check results when they arrive later. onCreate binds views,
 * registers with EventBus, parses the JSON and fills the result into private fields. It then shows
 * or hides each row based on whether its field is null. A payment flow elsewhere posts a
 * MessageEvent titled "GztResult". getGZT receives it on the main thread, sets isPay and fills the
 * extra rows. Registration in onCreate is undone in onDestroy.
 */
package com.rendavan.jzActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.adapter.DebtInfoRVAdapter;
import com.rendavan.bean.CodeBean;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.GZTBean;
import com.rendavan.bean.MessageEvent;
import com.rendavan.bean.WaiterInfoBean;
import com.rendavan.toolss.DividerItemDecoration;
import com.rendavan.toolss.ProcessValues;
import com.rendavan.toolss.SSUtil;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.RedSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Field views are package-private so the binder in the same package can assign them directly.
 */
public class WaiterInfoActivity extends BaseActivity {

    // Views are bound by WaiterInfoActivity$$ViewBinder
    ImageView back;
    TextView myTitle;
    ImageView correct_btn;
    ImageView error_btn;
    LinearLayout correct_list;
    LinearLayout error_list;
    TextView tvInfoS0;
    TextView tvInfoE0;
    RelativeLayout rlInfo0;
    TextView tvInfoS1;
    TextView tvInfoE1;
    RelativeLayout rlInfo1;
    TextView tvInfoS2;
    TextView tvInfoE2;
    RelativeLayout rlInfo2;
    TextView tvInfoS3;
    TextView tvInfoE3;
    RelativeLayout rlInfo3;
    TextView tvInfoZsxj;
    LinearLayout rlInfoZsxj;
    TextView tvInfoFwxmTitle;
    TextView tvInfoFwxm;
    RelativeLayout rlInfoFwxm;
    TextView tvInfoFwdjTitle;
    TextView tvInfoFwdj;
    RelativeLayout rlInfoFwdj;
    TextView tvInfoS4;
    TextView tvInfoE4;
    RelativeLayout rlInfo4;
    TextView tvInfoS5;
    TextView tvInfoE5;
    RelativeLayout rlInfo5;
    TextView tvInfoHz;
    TextView tvInfoPj;
    TextView tvInfoS6;
    TextView tvInfoE6;
    RelativeLayout rlInfo6;
    TextView tvInfoS7;
    TextView tvInfoE7;
    RelativeLayout rlInfo7;
    TextView tvInfoS8;
    TextView tvInfoE8;
    RelativeLayout rlInfo8;
    ImageView ivInfo1;
    TextView tvInfoPay;
    RelativeLayout rlInfoGz;
    TextView tvInfoE01;
    RelativeLayout rlInfo01;
    TextView tvInfoE11;
    RelativeLayout rlInfo11;
    TextView tvInfoE21;
    RelativeLayout rlInfo21;
    TextView tvInfoE31;
    RelativeLayout rlInfo31;
    TextView tvInfoE51;
    RelativeLayout rlInfo51;
    TextView tvInfoE61;
    RelativeLayout rlInfo61;
    TextView tvInfoE101;
    RelativeLayout rlInfo101;
    LinearLayout llAdjectiveInfo;
    LinearLayout llInfo1;
    RedSwipeRefreshLayout refreshLayout;
    RoundedImageView myphoto;
    private String mGrade;
    /**
     * After onCreate's success path, this holds the masked ID, while ProcessValues keeps the
     * unmasked one.
     */
    private String mIdcard;
    private String mHiredate;
    private String mNowAddress;
    private String mResume;
    private String mInspectDate;
    private String mInspectStatus;
    private String mServiceItem;
    private String mServiceLevel;
    private String mInsurancePayDate;
    private String mpicture;
    /**
     * Set whenever the top-level code is "0", in both inner branches. It is passed to the history
     * and rating screens; it stays null otherwise.
     */
    private String mPhone;
    /**
     * Stays false until getGZT handles a "GztResult" event. It decides whether a click on rlInfoGz
     * expands details or opens PayActivity.
     */
    private boolean isPay;
    private String mWaiterName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter_info);
        // Must follow setContentView; the binder throws if any required id is not yet in the view
        // hierarchy.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. Without that pairing, the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);

        String InfoJasonStr = getIntent().getStringExtra("info") ;

        // The "info" extra must be present and contain a non-null code. If the extra is absent,
        // Gson returns null and code.code throws.
        CodeBean code = new Gson().fromJson(InfoJasonStr,CodeBean.class);
        if (code.code.equals("0")) {
            WaiterInfoBean waiterInfoBean = new Gson().fromJson(InfoJasonStr,WaiterInfoBean.class);
            // A nonzero inner code takes the error layout and keeps only the name and raw ID. All
            // other fields stay null, so their rows are hidden below.
            if (!waiterInfoBean.message.code.equals("0")) {
                String errorMessage = waiterInfoBean.message.errorMessage;
                mWaiterName = waiterInfoBean.message.waiterName;
                mIdcard = waiterInfoBean.message.idcard;

                error_btn.setVisibility(View.VISIBLE);
                error_list.setVisibility(View.VISIBLE);
                correct_btn.setVisibility(View.GONE);
                correct_list.setVisibility(View.GONE);

            }else {
                myTitle.setText("家政人员信息");
                correct_btn.setVisibility(View.VISIBLE);
                correct_list.setVisibility(View.VISIBLE);
                error_btn.setVisibility(View.GONE);
                error_list.setVisibility(View.GONE);

                mWaiterName = waiterInfoBean.message.waiterName;
                mIdcard = waiterInfoBean.message.idcard;
                mHiredate = waiterInfoBean.message.hiredate;
                mGrade = waiterInfoBean.message.grade;
                mNowAddress = waiterInfoBean.message.nowAddress;
                mResume = waiterInfoBean.message.resume;
                mInspectDate = waiterInfoBean.message.inspectDate;
                mInspectStatus = waiterInfoBean.message.inspectStatus;
                mInsurancePayDate = waiterInfoBean.message.insurancePayDate;
                mServiceItem = waiterInfoBean.message.serviceItem;
                mServiceLevel = waiterInfoBean.message.serviceLevel;
                mpicture = waiterInfoBean.message.picture;

                // hideId masks the ID for display only. The next two lines store the unmasked name
                // and ID in the static ProcessValues fields for other screens to read.
                mIdcard =SSUtil.hideId(mIdcard);
                ProcessValues.idName = waiterInfoBean.message.waiterName;
                ProcessValues.idNum = waiterInfoBean.message.idcard;

                // The picture arrives as a base64 string and is decoded into a bitmap before
                // display.
                myphoto.setImageBitmap(SSUtil.base64ToBitmap(mpicture));

            }
            UtilVer.logStr("phone = " + waiterInfoBean.message.phone);
            mPhone = waiterInfoBean.message.phone;

        } else {
            CodeMessageBean codeMessageBean = new Gson().fromJson(InfoJasonStr,CodeMessageBean.class);
            String error_message = codeMessageBean.message;
        }



        // Each block shows its row only when the field is non-null. An empty string still shows a
        // blank row. When the top-level code is not "0", every field is null and all of these rows
        // are hidden.
        if (mWaiterName != null ) {
            rlInfo0.setVisibility(View.VISIBLE);
            tvInfoE0.setText(mWaiterName);
        }else {
            rlInfo0.setVisibility(View.GONE);
        }
        if (mIdcard != null ) {
            rlInfo1.setVisibility(View.VISIBLE);
            // keep only the first two and last four digits of an 18-digit ID number
            if (mIdcard.length() == 18) {
                // For example, "123456789012345678" becomes "12****5678". IDs of any other length
                // are shown unchanged.
                mIdcard = mIdcard.substring(0, 2) + "****" + mIdcard.substring(14, 18);
            }
            tvInfoE1.setText(mIdcard);
        }else {
            rlInfo1.setVisibility(View.GONE);
        }

        if (mHiredate != null ) {
            rlInfo2.setVisibility(View.VISIBLE);
            tvInfoE2.setText(mHiredate);
        }else {
            rlInfo2.setVisibility(View.GONE);
        }
        if (mNowAddress != null ) {
            rlInfo4.setVisibility(View.VISIBLE);
            tvInfoE4.setText(mNowAddress);
        }else {
            rlInfo4.setVisibility(View.GONE);
        }
        if (mResume != null ) {
            rlInfo5.setVisibility(View.VISIBLE);
            tvInfoE5.setText("点击查看");
            tvInfoE5.setTextColor(getResources().getColor(R.color.color_po_blue_text));
            // The listener reads mResume when clicked, not when set. The URL opened is the field's
            // value at click time.
            tvInfoE5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(WaiterInfoActivity.this, WebViewActivity.class).
                            putExtra("url",mResume));

                }
            });
        }else {
            rlInfo5.setVisibility(View.GONE);
        }
        if (mInspectDate != null ) {
            rlInfo6.setVisibility(View.VISIBLE);
            tvInfoE6.setText(mInspectDate);
        }else {
            rlInfo6.setVisibility(View.GONE);
        }
        if (mInspectStatus != null ) {
            rlInfo7.setVisibility(View.VISIBLE);
            // Only "1" maps to the pass label. Any other value, including an empty string, shows
            // the fail label.
            tvInfoE7.setText(mInspectStatus.equals("1")?"合格":"不合格");
        }else {
            rlInfo7.setVisibility(View.GONE);
        }

        // Unlike the rows above, these three have no else branch. A null value leaves the layout's
        // own text and keeps the row visible.
        if (mServiceItem != null ) {
            tvInfoFwxm.setText(mServiceItem);
        }
        if (mServiceLevel != null ) {
            tvInfoFwdj.setText(mServiceLevel);
        }
        if (mInsurancePayDate != null ) {
            tvInfoE8.setText(mInsurancePayDate);
        }

        rlInfoGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a "GztResult" event, this expands the section in place. Before that event,
                // it sends the user to PayActivity.
                if (isPay) {
                    llAdjectiveInfo.setVisibility(View.VISIBLE);
                    ivInfo1.setRotation(90);
                } else {
                    startActivity(new Intent(WaiterInfoActivity.this, PayActivity.class));
                }
            }
        });
        tvInfoHz.setText("点击查看");
        tvInfoHz.setTextColor(getResources().getColor(R.color.color_po_blue_text));
        tvInfoHz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPhone may be null here if the top-level code was not "0". The target screen
                // receives a null "phone" extra.
                startActivity(new Intent(WaiterInfoActivity.this, WaiterHZActivity.class).
                        putExtra("phone",mPhone));
            }
        });
        tvInfoPj.setText("点击查看");
        tvInfoPj.setTextColor(getResources().getColor(R.color.color_po_blue_text));
        tvInfoPj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaiterInfoActivity.this, WaiterPJActivity.class)
                        .putExtra("phone",mPhone));
            }
        });

        // Pull-to-refresh is switched off; the screen shows only the data passed in at launch.
        refreshLayout.setEnabled(false);
    }


    /**
     * Bound to btn_back by the binder; the debounced listener calls it once per burst of clicks.
     */
    public void onViewClicked() {
        onBackPressed();
    }


    /**
     * EventBus delivers on the main thread, so view updates here need no posting. Events with any
     * other title are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGZT(MessageEvent e) {
        if (e.title.equals("GztResult")) {
            String s = e.body;
            UtilVer.logStr("getGZT = " + s);

            // Sets the same expanded state that a click on rlInfoGz produces once isPay is true.
            isPay = true;
            tvInfoPay.setText("高级认证信息(已支付)");
            llAdjectiveInfo.setVisibility(View.VISIBLE);
            ivInfo1.setRotation(90);

            // gztBean is final so the debt dialog listener below can capture it.
            final GZTBean gztBean = new Gson().fromJson(s, GZTBean.class);
            // Each flag maps "0" to no and "1" to yes. Any other string shows the not-found label.
            // A null flag field makes equals throw.
            tvInfoE31.setText(gztBean.drugsmiler.equals("0") ? "否" : gztBean.drugsmiler.equals("1") ? "是" : "未查到记录");
            tvInfoE21.setText(gztBean.drug.equals("0") ? "否" : gztBean.drug.equals("1") ? "是" : "未查到记录");
            tvInfoE11.setText(gztBean.escapee.equals("0") ? "否" : gztBean.escapee.equals("1") ? "是" : "未查到记录");
            tvInfoE01.setText(gztBean.criminal.equals("0") ? "否" : gztBean.criminal.equals("1") ? "是" : "未查到记录");
            // -1 marks a missing count. For example, creditapplynum 3 shows "3", and -1 shows the
            // not-found text.
            tvInfoE51.setText(gztBean.creditapplynum == -1 ? "未查到记录" : String.valueOf(gztBean.creditapplynum));
            tvInfoE101.setText(gztBean.creditoverduenum == -1 ? "未查到记录" : String.valueOf(gztBean.creditoverduenum));

            // A null or empty debt list shows "0" and gets no listener. A non-empty list shows a
            // link-styled "click to view" label.
            if (gztBean.debtinfo == null || gztBean.debtinfo.size()==0) {
                tvInfoE61.setText("0");
            }else
                tvInfoE61.setText("点击查看");
            if (gztBean.debtinfo != null && gztBean.debtinfo.size()!=0) {
                tvInfoE61.setTextColor(getResources().getColor(R.color.color_po_blue_text));
                // A repeated "GztResult" event replaces this listener, so the dialog always uses
                // the latest gztBean.
                tvInfoE61.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View view = View.inflate(WaiterInfoActivity.this, R.layout.view_debt_info,null);

                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                        recyclerView.setLayoutManager(new LinearLayoutManager(WaiterInfoActivity.this));
                        // The dialog's list has one header row followed by one row per debtinfo
                        // entry.
                        DebtInfoRVAdapter adapter = new DebtInfoRVAdapter(R.layout.item_debt_info,gztBean.debtinfo);
                        View headView = View.inflate(WaiterInfoActivity.this, R.layout.item_debt_head,null);
                        adapter.addHeaderView(headView);
                        recyclerView.setAdapter(adapter);
                        recyclerView.addItemDecoration(new DividerItemDecoration(WaiterInfoActivity.this, 1));
                        new AlertDialog.Builder(WaiterInfoActivity.this)
                                .setView(view)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                }).show();


                    }
                });
            }

        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; from here on, no further events reach getGZT.
        EventBus.getDefault().unregister(this);
    }
}
