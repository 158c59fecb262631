/*
 * Runs a chat screen in which typed questions, tapped answer items and tapped buttons are posted
 * as JSON to one of three endpoints, and the replies are shown as chat items. Each request takes a
 * millisecond timestamp as its sign. getData and getAnswerData add the user's item with that sign
 * in onStart, then mark it finished or failed by scanning mData for the same sign. mData is shared
 * by all callbacks and grows only at index 0, and the reversed layout shows index 0 at the bottom.
 * getButtonData loads the suggestion list at start-up and again when the other two requests get
 * the server's fallback codes. Each request is tagged with the activity so that onDestroy can
 * cancel it.
 */
package com.rendavan.jzActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;
import com.rendavan.MyApp;
import com.rendavan.adapter.ChatListRVAdapter;
import com.rendavan.bean.ChatListBean;
import com.rendavan.bean.IntelligentConsultationBean;
import com.rendavan.toolss.SoftKeyBoardListener;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.RedSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class IntelligentConsultationActivity extends BaseActivity {
    /**
     * Filled by the view binder during ButterKnife.bind, like editText and btn.
     */
    RecyclerView recyclerView;
    EditText editText;
    Button btn;
    /**
     * The view binder does not bind this field, so onCreate looks it up itself; it serves only as
     * a loading indicator for getButtonData.
     */
    RedSwipeRefreshLayout refreshLayout;
    /**
     * Sent as Kind by getData and getAnswerData but not by getButtonData; it stays null until
     * setKind or a direct write sets it.
     */
    public String kind;
    /**
     * These account values are copied into the body of every request.
     */
    public final String USERNAME = "示例机构Client";
    public final String INSTITUTION = "示例机构";
    public final String ACCOUNTTYPE = "微信";
    public final String PASSWORD = "YOUR_PASSWORD";

    /**
     * The three endpoint strings are built from this value when the activity is constructed, so a
     * later change to IP_ADDR does not reach them.
     */
    private String IP_ADDR = "http://203.0.113.1:9113";
    private String QU_LIST_ADDR = IP_ADDR + "/api/query/kindlist";//问题列表获取
    private String LI_QU_LIST_ADDR = IP_ADDR + "/api/query/questionlist";//机器人问答
    private String AN_LIST_ADDR = IP_ADDR + "/api/query/answer";//详情获取

    public void setKind(String kind) {
        this.kind = kind;
    }

    //机器人列表
    private ChatListRVAdapter mChatListRVAdapter;
    /**
     * Chat items, newest at index 0. The adapter reads this same list, so each change is followed
     * by notifyDataSetChanged.
     */
    private List<ChatListBean> mData;
    private LinearLayoutManager mLinearLayoutManager;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binding must run before any use of recyclerView, editText or btn below.
        ButterKnife.bind(this);

        refreshLayout = (RedSwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // User pulls are switched off because the layout is driven only by code in getButtonData.
        refreshLayout.setEnabled(false);//不可刷新

        String type = getIntent().getStringExtra("type");
        // A type of "1" reads the stored username; any other value reads the waitername entry.
        if (type.equals("1")) {
            mPhone = UserInfo.getInstance().objectForKey(this, "username");
        } else {
            mPhone = UserInfo.getInstance().objectForKey(this, "waitername");
        }

        initRecyclerView();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input sends nothing, and the trimmed text is what gets
                // posted.
                if (!editText.getText().toString().trim().isEmpty()) {
                    getData(editText.getText().toString().trim());
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    if (!editText.getText().toString().trim().isEmpty()) {
                        getData(editText.getText().toString().trim());
                    }
                }
                // Returns true for every action id, so the editor's default handling never runs,
                // including for actions other than send.
                return true;
            }
        });
    }

    /**
     * Receives the back-button click wired by the view binder; other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Posts a question to the question-list endpoint and shows it as a type 1 item. sign ties that
     * item to this request. For example, a send with sign 5000 adds an item with sign 5000, and
     * onSuccess or onError later flags every item whose sign equals 5000. Two sends in the same
     * millisecond share a sign, so either response flags both items.
     */
    private void getData(String str) {
        long sign = new Date().getTime();
        IntelligentConsultationBean intelligentConsultationBean = new IntelligentConsultationBean();
        intelligentConsultationBean.Username = USERNAME;
        intelligentConsultationBean.Dialog = str;
        intelligentConsultationBean.Kind = kind;
        intelligentConsultationBean.Institution = INSTITUTION;
        intelligentConsultationBean.AccountType = ACCOUNTTYPE;
        intelligentConsultationBean.Password = PASSWORD;
        // tag(this) lets onDestroy cancel this request along with the others.
        OkGo.<String>post(LI_QU_LIST_ADDR)
                .tag(this)
                .upJson(new Gson().toJson(intelligentConsultationBean))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        editText.setText("");//editText发送之后清空内容
                        mData.add(0, new ChatListBean(1, str, sign));//加在首部，索引为0
                        mChatListRVAdapter.notifyDataSetChanged();
                        // With the reversed layout, position 0 is at the bottom, so this keeps the
                        // newest item in view.
                        mLinearLayoutManager.scrollToPosition(0);
                        UtilVer.logStr("onStart time = " + sign);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UtilVer.logStr("onSuccess time = " + sign);
                        // The reply is parsed into the same bean type used for the request, and
                        // Code and OutputText are read from it.
                        IntelligentConsultationBean temp = new Gson().fromJson(response.body(), IntelligentConsultationBean.class);
                        // Code "0" brings an answer, shown as a type 2 item; "-2" reloads the
                        // suggestion list with the fixed prompt; any other code only marks the
                        // question as delivered.
                        if (temp.Code.equals("0")) {
                            for (ChatListBean chatListBean : mData) {
                                if (chatListBean.sign == sign) {
                                    chatListBean.isSuccess = true;
                                    chatListBean.isProgress = false;
                                }
                            }
                            mData.add(0, new ChatListBean(2, temp.OutputText));//加在首部，索引为0
                            mChatListRVAdapter.notifyDataSetChanged();
                            mLinearLayoutManager.scrollToPosition(0);
                        } else if (temp.Code.equals("-2")) {
                            // The list request runs on its own. Its result arrives later as a type
                            // 3 item, but only if it answers with Code "4".
                            getButtonData("怎么办");
                            for (ChatListBean chatListBean : mData) {
                                if (chatListBean.sign == sign) {
                                    chatListBean.isSuccess = true;
                                    chatListBean.isProgress = false;
                                }
                            }
                            mChatListRVAdapter.notifyDataSetChanged();
                        } else {
                            for (ChatListBean chatListBean : mData) {
                                if (chatListBean.sign == sign) {
                                    chatListBean.isSuccess = true;
                                    chatListBean.isProgress = false;
                                }
                            }
                            mChatListRVAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure, progress is cleared and isSuccess is set false, whereas
                        // every success branch sets it true.
                        for (ChatListBean chatListBean : mData) {
                            if (chatListBean.sign == sign) {
                                chatListBean.isSuccess = false;
                                chatListBean.isProgress = false;
                            }
                        }
                        mChatListRVAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        UtilVer.logStr("onFinish time = " + sign);
                    }
                });
    }

    //获取更多添加答案的数据
    private void getAnswerData(String str) {
        long sign = new Date().getTime();
        IntelligentConsultationBean intelligentConsultationBean = new IntelligentConsultationBean();
        intelligentConsultationBean.Username = USERNAME;
        intelligentConsultationBean.Dialog = str;
        intelligentConsultationBean.Kind = kind;
        intelligentConsultationBean.Institution = INSTITUTION;
        intelligentConsultationBean.AccountType = ACCOUNTTYPE;
        intelligentConsultationBean.Password = PASSWORD;
        OkGo.<String>post(AN_LIST_ADDR)
                .tag(this)
                .upJson(new Gson().toJson(intelligentConsultationBean))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        editText.setText("");//editText发送之后清空内容
                        mData.add(0, new ChatListBean(1, str, sign));//加在首部，索引为0
                        mChatListRVAdapter.notifyDataSetChanged();
                        mLinearLayoutManager.scrollToPosition(0);
                        UtilVer.logStr("onStart time = " + sign);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UtilVer.logStr("onSuccess time = " + sign);
                        IntelligentConsultationBean temp = new Gson().fromJson(response.body(), IntelligentConsultationBean.class);
                        // The success codes differ from getData's: "2" here plays the role of "0"
                        // there, and "-6" that of "-2".
                        if (temp.Code.equals("2")) {
                            for (ChatListBean chatListBean : mData) {
                                if (chatListBean.sign == sign) {
                                    chatListBean.isSuccess = true;
                                    chatListBean.isProgress = false;
                                }
                            }
                            mData.add(0, new ChatListBean(0, temp.OutputText));//加在首部，索引为0
                            mChatListRVAdapter.notifyDataSetChanged();
                            mLinearLayoutManager.scrollToPosition(0);
                        } else if (temp.Code.equals("-6")) {
                            getButtonData("怎么办");
                            for (ChatListBean chatListBean : mData) {
                                if (chatListBean.sign == sign) {
                                    chatListBean.isSuccess = true;
                                    chatListBean.isProgress = false;
                                }
                            }
                            mChatListRVAdapter.notifyDataSetChanged();
                        } else {
                            for (ChatListBean chatListBean : mData) {
                                if (chatListBean.sign == sign) {
                                    chatListBean.isSuccess = true;
                                    chatListBean.isProgress = false;
                                }
                            }
                            mChatListRVAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        for (ChatListBean chatListBean : mData) {
                            if (chatListBean.sign == sign) {
                                chatListBean.isSuccess = false;
                                chatListBean.isProgress = false;
                            }
                        }
                        mChatListRVAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        UtilVer.logStr("onFinish time = " + sign);
                    }
                });
    }

    /**
     * Counts getButtonData starts; count++ returns 0 only once, so only the first start shows the
     * spinner.
     */
    int count = 0;

    /**
     * Fetches the suggestion list for the given prompt. Unlike the other two posts, it sends no
     * Kind and adds no item carrying its sign, so its onError normally finds nothing to flag.
     */
    private void getButtonData(String str) {
        long sign = new Date().getTime();
        IntelligentConsultationBean intelligentConsultationBean = new IntelligentConsultationBean();
        intelligentConsultationBean.Username = USERNAME;
        intelligentConsultationBean.Dialog = str;
        intelligentConsultationBean.Institution = INSTITUTION;
        intelligentConsultationBean.AccountType = ACCOUNTTYPE;
        intelligentConsultationBean.Password = PASSWORD;
        OkGo.<String>post(QU_LIST_ADDR)
                .tag(this)
                .upJson(new Gson().toJson(intelligentConsultationBean))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        editText.setText("");//editText发送之后清空内容
                        mChatListRVAdapter.notifyDataSetChanged();
                        mLinearLayoutManager.scrollToPosition(0);
                        UtilVer.logStr("onStart time = " + sign);
                        // On the first call count goes from 0 to 1 and the spinner starts. On
                        // later calls count is already positive and the spinner is not started,
                        // while onFinish stops it every time.
                        if (count++ == 0) {
                            refreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UtilVer.logStr("onSuccess time = " + sign);
                        IntelligentConsultationBean temp = new Gson().fromJson(response.body(), IntelligentConsultationBean.class);
                        // Code "4" produces a type 3 item holding the list; any other code only
                        // refreshes the view.
                        if (temp.Code.equals("4")) {
                            mData.add(0, new ChatListBean(3, temp.OutputText));//加在首部，索引为0
                            mChatListRVAdapter.notifyDataSetChanged();
                            mLinearLayoutManager.scrollToPosition(0);
                        } else {
                            mChatListRVAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        for (ChatListBean chatListBean : mData) {
                            if (chatListBean.sign == sign) {
                                chatListBean.isSuccess = false;
                                chatListBean.isProgress = false;
                            }
                        }
                        mChatListRVAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        UtilVer.logStr("onFinish time = " + sign);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Sets up the reversed list, starts the first suggestion fetch, and wires the listeners for
     * scrolling, item taps, button taps, long-press copy and the keyboard.
     */
    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        mLinearLayoutManager.setReverseLayout(true);//设置RecyclerView滚动方向
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // mData must exist before getButtonData, whose callbacks insert into it, and before the
        // adapter that shares it.
        mData = new ArrayList<>();
        getButtonData("怎么办");
        mChatListRVAdapter = new ChatListRVAdapter(mData, this);
        recyclerView.setAdapter(mChatListRVAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //当列表正在滚动的时候，强制隐藏输入法键盘
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state, dragging or settling, clears focus and hides the keyboard. A
                // failure such as a null input service is caught and only printed.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        editText.clearFocus();
                        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getSystemService(INPUT_METHOD_SERVICE));
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //聊天的自定数据接口被点击
        mChatListRVAdapter.setOnClickCallBack(new ChatListRVAdapter.OnClickCallBack() {
            @Override
            public void onItemClick(String str, View view) {
                UtilVer.logStr("onItemClick = " + str);
                // A tapped answer item posts its text to the answer endpoint.
                getAnswerData(str);
            }
        });

        //聊天的自定按钮接口被点击
        mChatListRVAdapter.setBOnClickCallBack(new ChatListRVAdapter.BOnClickCallBack() {
            @Override
            public void bonItemClick(String str, View view) {
                UtilVer.logStr("onItemClick = " + str);
                // A tapped button posts its text as a new question, the same as typing it and
                // pressing send.
                getData(str);
            }
        });
        //item长按
        mChatListRVAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The menu item id is set to the adapter position, which onContextItemSelected
                // uses as an index into mData; a long press on position 3 adds an item with id 3.
                view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                        contextMenu.add(0, position, 0, "复制");
                    }
                });
                // Returning false leaves the long press unconsumed, so the view goes on to open
                // its context menu through the listener just set.
                return false;
            }
        });
        //软键盘位置变化监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示
                UtilVer.logStr("keyBoardShow");
                // Keeps position 0, the newest item, in view when the keyboard opens.
                mLinearLayoutManager.scrollToPosition(0);
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏
                UtilVer.logStr("keyBoardHide");
            }
        });
    }

    //长按复制
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Item id 3 copies mData.get(3).content. An id past the end of the list throws and is
            // caught, so nothing is copied.
            ClipData clipData = ClipData.newPlainText("", mData.get(item.getItemId()).content);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onContextItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在OnDestroy的时候取消所有的网络请求
        OkGo.getInstance().cancelTag(this);
    }


}
