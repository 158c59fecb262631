/*
 * Screen for submitting a job application. On start it loads service items and stores for the city
 * passed in the intent, and the user's default address, into shared lists and fields. Taps route
 * through click, which opens bottom sheets to pick a store or services, opens the address screen,
 * or submits. Address changes made elsewhere arrive as EventBus events and update the same address
 * fields. goOffer validates the form in a fixed order and posts the collected values, and every
 * request is tagged with the activity so onDestroy can cancel it.
 */
package com.rendavan.jzActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdses.jz.android.R;
import com.rendavan.adapter.OrgAdapter;
import com.rendavan.adapter.ServiceMoreAdapter;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.bean.Event;
import com.rendavan.bean.GetAppointmentAddressBean;
import com.rendavan.bean.OrderInfoBean;
import com.rendavan.http.HttpVer;
import com.rendavan.http.StringCallback;
import com.rendavan.http.StringDialogCallback;
import com.rendavan.jzActivity.appointment.AppointmentAddressActivity;
import com.rendavan.toolss.SpanUtils;
import com.rendavan.toolss.UtilVer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我要应聘
 */

public class WantOfferActivity extends AppCompatActivity {

	EditText id_et;
    EditText name_et;
    TextView offerTvAddress;
    TextView tvSelectOrg;
    TextView tvSelectService;

    /**
     * Area code read from the launching intent and sent as areacode when loading items and stores;
     * null if the extra is missing.
     */
    private String citycode;
    /**
     * Comma-joined item codes of the services picked in the service sheet, sent as serviceitem;
     * empty until a pick is confirmed.
     */
    private String service = "";
    /**
     * Name of the store picked in the store sheet, sent as company.
     */
    private String company;
    private String serviceName = "";
    /**
     * Record id of the current address, passed to the address screen as the mAddressId extra; set
     * to empty when the server reports no default address.
     */
    private String mAddressId;
	/**
	 * Address text without contact name and phone, sent as address on submit.
	 */
	private String mAddress;

    private OrgAdapter orgAdapter;
    private BottomSheetDialog mSheetDialog;
    private ServiceMoreAdapter serviceListAdapter;
    SpanUtils itemset = new SpanUtils();
	/**
	 * Service items shown in the service sheet; getOrderInfo appends a synthetic select-all entry
	 * as the last element, and the check logic in showServiceDialog relies on that entry being
	 * final.
	 */
	private List<OrderInfoBean.ItemListBean> itemList = new ArrayList<>();
    private List<OrderInfoBean.OrgListBean> orgList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_want_offer);
        // Binding must happen before the requests below, since the address callback writes to
        // offerTvAddress.
        ButterKnife.bind(this);
        citycode=getIntent().getStringExtra("citycode");
        // Registered here and unregistered in onDestroy; address changes from the address screen
        // arrive through onMessageEvent.
        EventBus.getDefault().register(this);
        getOrderInfo();
        getAddress();
	}

    private void getOrderInfo() {
	    	JsonObject jsonObject= HttpVer.getBaseJsonObject();
	    	jsonObject.addProperty("userid", "");
	    	jsonObject.addProperty("areacode", citycode);
	    	jsonObject.addProperty("appclass", "JZFW");

	        OkGo.<String>post(HttpVer.getOrderInfo)
	                .tag(this)
	                .upJson(jsonObject.toString())
	                .execute(new StringCallback() {
	                    @Override
	                    public void onSuccess(final Response<String> response) {
	                        // The body is parsed once just to read code, and only on "0" parsed
	                        // again as the full OrderInfoBean; on any other code both lists keep
	                        // their previous contents.
	                        CodeMessageBean orderInfoBean= new Gson().fromJson(response.body(),CodeMessageBean.class);
	                        if (orderInfoBean.code.equals("0")){
	                            OrderInfoBean orderInfoBean1=new Gson().fromJson(response.body(),OrderInfoBean.class);
	                            itemList.clear();
	                            itemList.addAll(orderInfoBean1.itemlist);
	                            // The select-all entry has only a name and no itemcode; it never
	                            // reaches the server because the ok handler skips the last
	                            // element.
	                            OrderInfoBean.ItemListBean itemListBean=new OrderInfoBean.ItemListBean();
	                            itemListBean.itemname="全部";
	                            itemList.add(itemListBean);
	                            orgList.clear();
	                            orgList.addAll(orderInfoBean1.orglist);
	                        }

	                    }
	                });
	    }

    private void getAddress() {
        JsonObject jsonObject= HttpVer.getBaseJsonObject();
        jsonObject.addProperty("defaultAddress","Y");
		OkGo.<String>post(HttpVer.getAppointmentAddressList)//获取默认地址
				.tag(this)
				.upJson(jsonObject.toString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						GetAppointmentAddressBean stateBean = new Gson().fromJson(response.body(), GetAppointmentAddressBean.class);
						// Only a response with exactly one record fills the address; zero records
						// clear it, and two or more leave the current values untouched.
						if (stateBean.code.equals("0") &&stateBean.regionArray.size()==1) {
							GetAppointmentAddressBean.RegionArrayBean regionArrayBean = stateBean.regionArray.get(0);
							// The displayed text puts contact name and phone on the first line and
							// the full address on the second, while mAddress keeps only the
							// address part.
							String address=regionArrayBean.contactName+"    "+regionArrayBean.contactPhone+"\n"+regionArrayBean.provinceName+
									regionArrayBean.cityName+regionArrayBean.regionName+regionArrayBean.address;
							mAddressId = regionArrayBean.recordId;
							mAddress = regionArrayBean.provinceName + regionArrayBean.cityName + regionArrayBean.regionName + regionArrayBean.address;
							offerTvAddress.setText(address);
						}else if(stateBean.code.equals("0") &&stateBean.regionArray.size()==0){
                            mAddressId = "";
							// Clearing the text makes goOffer stop at its address check until a
							// new address arrives.
							offerTvAddress.setText("");
                        }
					}
				});
	}

    /**
     * Accepts 15 digits, 18 digits, or 17 digits followed by x or X, each matched against the
     * whole string; only the shape is checked. For example "123456789012345678" and
     * "12345678901234567X" pass, while the 16-digit "1234567890123456" fails.
     */
    public boolean personIdValidation(String text) {
        String regx = "[0-9]{17}x";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        String regex1 = "[0-9]{17}X";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex) || text.matches(regex1);
    }

	/**
	 * Single dispatcher for all bound clicks, chosen by the tapped view's id; ids without a case
	 * do nothing.
	 */
	void click(View view){
		switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.offer_tv_select_store://选择门店
                // A new sheet and adapter are built on each tap over the current orgList, so
                // stores loaded after an earlier open appear the next time.
                mSheetDialog = new BottomSheetDialog(WantOfferActivity.this);
                View orgView = View.inflate(WantOfferActivity.this, R.layout.dialog_service_list, null);
                mSheetDialog.setContentView(orgView);
                RecyclerView orgRecycler = (RecyclerView) orgView.findViewById(R.id.rv_service);
                orgAdapter = new OrgAdapter(R.layout.item_service, orgList);
                Log.d("data_", "orgList.size:" + orgList.size());
                orgRecycler.setLayoutManager(new LinearLayoutManager(WantOfferActivity.this));
                orgRecycler.setAdapter(orgAdapter);
                orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking a row sets both the label and company from the same entry, then
                        // closes the sheet.
                        tvSelectOrg.setText(orgList.get(position).orgname);
                        company = orgList.get(position).orgname;
                        mSheetDialog.dismiss();
                    }
                });

                mSheetDialog.show();
                break;
            case R.id.offer_tv_select_service:
                // showServiceDialog replaces mSheetDialog with the service sheet, which is shown
                // here.
                showServiceDialog();
                mSheetDialog.show();
                break;
            case R.id.offer_tv_address:
                // The chosen address comes back through onMessageEvent rather than as an activity
                // result.
                startActivity(new Intent(WantOfferActivity.this, AppointmentAddressActivity.class).
                        putExtra("mAddressId", mAddressId));
                break;
            case R.id.btn_offer:
                goOffer();
                break;
            default:break;
        }
	}

	/**
	 * Checks run in the order address, service, name, ID number, store; the first failure shows
	 * its toast and returns without sending anything.
	 */
	private void goOffer() {
		if(StringUtils.isEmpty(offerTvAddress.getText().toString().trim())){
			UtilVer.showToast("请选择地址");
			return;
		}
		if(StringUtils.isEmpty(tvSelectService.getText().toString())){
			UtilVer.showToast("请选择服务");
			return;
		}
		if(StringUtils.isEmpty(name_et.getText().toString())){
			UtilVer.showToast("请填写姓名");
			return;
		}
        // Empty input and badly shaped input both lead to the same toast.
        if (!StringUtils.isEmpty(id_et.getText().toString()) && personIdValidation(id_et.getText().toString())) {
        } else {
            UtilVer.showToast("请正确填写身份证号");
            return;
        }
		if(StringUtils.isEmpty(tvSelectOrg.getText().toString())){
			UtilVer.showToast("请选择门店");
			return;
		}

        JsonObject jsonObject = HttpVer.getBaseJsonObject();
        jsonObject.addProperty("address", mAddress);
        jsonObject.addProperty("company", company);
        // userid comes from the login name stored through SPUtils.
        jsonObject.addProperty("userid", SPUtils.getInstance().getString("loginname"));
        jsonObject.addProperty("name", name_et.getText().toString());
        jsonObject.addProperty("idnum", id_et.getText().toString().trim());
        jsonObject.addProperty("serviceitem", service);

        OkGo.<String>post(HttpVer.getOfferReord)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringDialogCallback(WantOfferActivity.this, "正在提交应聘信息") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parsed with fastjson; the message text is read from the nested
                        // message.msg field.
                        JSONObject ret = (JSONObject) JSON.parse(response.body());
                        int code = ret.getInteger("code");
                        // On code 0 the screen opens the user's application list and closes
                        // itself; the server message is toasted on success and failure alike.
                        if (code == 0) {
                            startActivity(new Intent(WantOfferActivity.this, MyofferActivity.class));
                            WantOfferActivity.this.finish();
                        }
                        UtilVer.showToast(ret.getJSONObject("message").getString("msg"));
                    }

                });
	}


    /**
     * Runs on the main thread, so it may set view text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Type 3 carries a chosen address and fills the same three values as getAddress; type 4
        // reloads the default address from the server; other types are ignored.
        if (event.type == 3) {
            GetAppointmentAddressBean.RegionArrayBean mRegionArrayBean = event.mRegionArrayBean;
            String address=mRegionArrayBean.contactName+"    "+mRegionArrayBean.contactPhone+"\n"+mRegionArrayBean.provinceName+
                    mRegionArrayBean.cityName+mRegionArrayBean.regionName+mRegionArrayBean.address;
            offerTvAddress.setText(address);
            mAddressId = mRegionArrayBean.recordId;
            mAddress = mRegionArrayBean.provinceName + mRegionArrayBean.cityName + mRegionArrayBean.regionName + mRegionArrayBean.address;
        } else if (event.type == 4) {
            getAddress();
        }
    }

    /**
     * Bound to the back button alongside click.
     */
    public void onViewClicked() {
    	onBackPressed();
    }

    private void showServiceDialog() {
        // The ok handler builds new strings and replaces service and serviceName only on a valid
        // pick. Check states live in the shared itemList, so earlier picks are still ticked when
        // the dialog reopens.
        mSheetDialog = new BottomSheetDialog(WantOfferActivity.this);
        View serviceView = View.inflate(WantOfferActivity.this, R.layout.dialog_service_list, null);
        serviceView.findViewById(R.id.ok).setVisibility(View.VISIBLE);
        mSheetDialog.setContentView(serviceView);
        RecyclerView serviceRecycler = (RecyclerView) serviceView.findViewById(R.id.rv_service);
        // The adapter works directly on itemList, so the listener below changes the same objects
        // the adapter draws.
        serviceListAdapter = new ServiceMoreAdapter(R.layout.item_serviceitem, itemList);
        serviceListAdapter.notifyDataSetChanged();

        serviceRecycler.setLayoutManager(new GridLayoutManager(WantOfferActivity.this, 2));
        serviceRecycler.setAdapter(serviceListAdapter);
        serviceListAdapter.setCheckBoxChangeListener(new ServiceMoreAdapter.CheckBoxChangeListener() {
            @Override
            public void onChange(boolean isCheck, int position) {
                // The select-all branch uses the entry's stored state, not isCheck: if it was off,
                // every entry is turned on, otherwise every entry is turned off.
                if (position == itemList.size() - 1) {//点击全部
                    if (!itemList.get(position).isCheck) { // 全部未选中则全选，否则全部取消
                        for (int i = 0; i < itemList.size(); i++) {
                            itemList.get(i).isCheck = true;
                        }
                    } else {
                        for (int i = 0; i < itemList.size(); i++) {
                            itemList.get(i).isCheck = false;
                        }
                    }
                } else {//点击除全部以外
                    // Any tap on a single item first clears select-all; the recount below turns it
                    // back on when every real item is checked.
                    itemList.get(itemList.size() - 1).isCheck = false;
                    itemList.get(position).isCheck = isCheck;
                }
                // Example with three items plus select-all: after the third item is ticked, check
                // is 3, equal to size - 1, so select-all is set again.
                int check = 0;
                for (int i = 0; i < itemList.size() - 1; i++) {//除了全部 若是所有已经选中 则把全部变为true
                    if (itemList.get(i).isCheck) {
                        check += 1;
                    }
                }
                if (check == itemList.size() - 1) {
                    itemList.get(itemList.size() - 1).isCheck = true;
                }
                serviceListAdapter.notifyDataSetChanged();
            }
        });
        serviceView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked example: with items A and C checked, codes becomes "A,C," and names
                // "nameA | nameC | "; cutting one and three trailing characters gives "A,C" and
                // "nameA | nameC".
                String codes = "";
                String names = "";
                for (int i = 0; i < itemList.size() - 1; i++) {//除了 全部
                    if (itemList.get(i).isCheck) {
                        codes = codes + itemList.get(i).itemcode + ",";
                        names = names + itemList.get(i).itemname + " | ";
                    }
                }
                // With nothing picked the sheet stays open and service keeps its previous value.
                if (codes.equals("")) {
                    UtilVer.showToast("您还未选择服务项目！");
                } else {
                    service = codes.substring(0, codes.length() - 1);
                    serviceName = names.substring(0, names.length() - 3);
                    tvSelectService.setText(serviceName);
                    mSheetDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in onCreate; cancelling by the activity tag stops
        // pending requests whose callbacks would write to this screen's views.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);//退出页面会取消该页面请求的网络
    }
}
