/*
 * Runs a question-and-answer chat against the advisory server. Sending typed text, or tapping
 * items the adapter reports, goes to getData (question list) or getAnswerData (answer). Both add a
 * bubble for the sent text at index 0 of mData, using the request's start time as its sign, and
 * their callbacks later find that bubble by sign to mark it done or failed. getButtonData fetches
 * a category list when the list view is first set up, and again whenever a reply carries the
 * fallback code. The list is laid out in reverse, so every insert goes to index 0 and every scroll
 * targets position 0, the bottom.
 */
package com.rendavan.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.rendavan.MyApp;
import com.rendavan.adapter.ChatListUserAdapter;
import com.rendavan.bean.ChatListBean;
import com.rendavan.bean.IntelligentConsultationBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.SoftKeyBoardListener;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;
import com.rendavan.view.RedSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AdvisoryFragment extends Fragment {

    /**
     * Filled by AdvisoryFragment$$ViewBinder during ButterKnife.bind, which is why these three
     * fields are not private.
     */
    RecyclerView recyclerView;
    EditText editText;
    Button btn;
    private LinearLayoutManager mLinearLayoutManager;

    private ChatListUserAdapter mChatListUserAdapter;


    /**
     * Chat items, newest first at index 0. It is handed to the adapter at creation, and every
     * change to it is followed by notifyDataSetChanged.
     */
    private List<ChatListBean> mData;

    private String mPhone;

    private View rootView;
    /**
     * Not bound by ButterKnife but looked up by id. It is driven only through setRefreshing, as a
     * spinner for the first category-list request.
     */
    RedSwipeRefreshLayout refreshLayout;

    public AdvisoryFragment() {

    }

    /**
     * Sent as Kind by getData and getAnswerData, while getButtonData leaves it unset. It is read
     * when each request is built, so a later setKind affects only later requests.
     */
    public String kind;
    public void setKind(String kind) {
        this.kind = kind;
    }
    /**
     * Fixed account fields that all three request methods copy into every request body.
     */
    public final String USERNAME = "家服诚信通APP";
    public final String INSTITUTION = "家服诚信通";
    public final String ACCOUNTTYPE = "微信";
    public final String PASSWORD = "YOUR_ADVISORY_PASSWORD";

    /**
     * Counts the starts of getButtonData requests. Only the first start, when count is still 0
     * before the increment, turns the spinner on.
     */
    int count = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_consult,
                container, false);
        ButterKnife.bind(this, rootView);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Disabled so that a pull gesture cannot start a refresh. The layout only ever moves
        // through setRefreshing in getButtonData.
        refreshLayout.setEnabled(false);
        Bundle b = getArguments();
        String view_type = b != null ? b.getString("type") : null;
        // A "type" of "1" reads the stored "username" entry, and any other value reads
        // "waitername".
        if (view_type.equals("1")) {
            mPhone = UserInfo.getInstance().objectForKey(getActivity(), "username");
        } else {
            mPhone = UserInfo.getInstance().objectForKey(getActivity(), "waitername");
        }
        // Besides building the list, this fires the first category-list request.
        initRecyclerView();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input sends nothing. The trimmed text is what gets both
                // sent and shown.
                if (!editText.getText().toString().trim().isEmpty()) {

                    getData(editText.getText().toString().trim());
                }
            }
        });

        editText.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // 4 is EditorInfo.IME_ACTION_SEND. Returning true consumes every editor action,
                // including ones that send nothing.
                if (4 == actionId) {
                    if (!editText.getText().toString().trim().isEmpty()) {
                        getData(editText.getText().toString().trim());
                    }
                }
                return true;
            }
        });

        return rootView;
    }

    private void getData(final String trim) {
        // The start time doubles as the bubble's sign, the key the later callbacks use to find and
        // update this request's bubble.
        final long time = new Date().getTime();
        IntelligentConsultationBean bean = new IntelligentConsultationBean();
        bean.Username = USERNAME;
        bean.Dialog = trim;
        bean.Kind = kind;
        bean.Institution = INSTITUTION;
        bean.AccountType = ACCOUNTTYPE;
        bean.Password = PASSWORD;
        // Posts to the question-list endpoint. Tagging the request with this fragment lets
        // onDestroy cancel it.
        OkGo.<String>post(HttpVer.ADVISORYURL + "/query/questionlist")
                .tag(this)
                .upJson(new Gson().toJson(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The input is cleared and the sent text is inserted as a type-1 item at
                        // index 0 before any response arrives, so the user sees it immediately.
                        editText.setText("");
                        mData.add(0,new ChatListBean(1, trim, time));
                        mChatListUserAdapter.notifyDataSetChanged();
                        // With the reversed layout, position 0 is the bottom of the screen, so
                        // this brings the newest item into view.
                        mLinearLayoutManager.scrollToPosition(0);
                        UtilVer.logStr("onStart time = " + time);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        UtilVer.logStr("onSuccess time = " + time);
                        // The whole body is parsed into IntelligentConsultationBean, and only its
                        // Code and OutputText are read.
                        IntelligentConsultationBean beanR = new Gson().fromJson(response.body(), IntelligentConsultationBean.class);
                        // Code "0" marks the sent bubble done and adds the reply as a type-2 item.
                        // Code "-2" marks it done and fetches the category list instead of adding
                        // a reply. Any other code only marks it done. For example, a request
                        // started at time t sets isSuccess true and isProgress false on the item
                        // whose sign is t, in all three branches.
                        if (beanR.Code.equals("0")) {
                            for (ChatListBean bean : mData) {
                                if (bean.sign == time) {
                                    bean.isSuccess = true;
                                    bean.isProgress = false;
                                }
                            }
                            // Because it is inserted at index 0 after the question, the reply
                            // appears below the question bubble added in onStart.
                            mData.add(0,new ChatListBean(2, beanR.OutputText));
                            mChatListUserAdapter.notifyDataSetChanged();
                            mLinearLayoutManager.scrollToPosition(0);
                        } else if (beanR.Code.equals("-2")) {

                            // The fallback re-requests the category list with the same fixed text
                            // used on startup, so fresh choices appear at the bottom.
                            getButtonData("怎么办");
                            for (ChatListBean bean : mData) {
                                if (bean.sign == time) {
                                    bean.isSuccess = true;
                                    bean.isProgress = false;
                                }
                            }
                            mChatListUserAdapter.notifyDataSetChanged();
                        } else {
                            for (ChatListBean bean : mData) {
                                if (bean.sign == time) {
                                    bean.isSuccess = true;
                                    bean.isProgress = false;
                                }
                            }
                            mChatListUserAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request gives the bubble isSuccess false instead of true, and
                        // no reply item is added.
                        for (ChatListBean bean : mData) {
                            if (bean.sign == time) {
                                bean.isSuccess = false;
                                bean.isProgress = false;
                            }
                        }
                        mChatListUserAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        UtilVer.logStr("onFinish time = " + time);
                    }
                });

    }

    /**
     * Follows the same flow as getData, but posts to the answer endpoint and uses its own codes:
     * "2" adds the reply as a type-0 item, and "-6" falls back to the category list.
     */
    private void getAnswerData(final String trim) {
        final long time = new Date().getTime();
        IntelligentConsultationBean bean = new IntelligentConsultationBean();
        bean.Username = USERNAME;
        bean.Dialog = trim;
        bean.Kind = kind;
        bean.Institution = INSTITUTION;
        bean.AccountType = ACCOUNTTYPE;
        bean.Password = PASSWORD;
        OkGo.<String>post(HttpVer.ADVISORYURL + "/query/answer")
                .tag(this)
                .upJson(new Gson().toJson(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        editText.setText("");
                        // The same bubble insert as in getData, so tapping an item also shows the
                        // tapped text as the user's own message.
                        mData.add(0,new ChatListBean(1, trim, time));
                        mChatListUserAdapter.notifyDataSetChanged();
                        mLinearLayoutManager.scrollToPosition(0);
                        UtilVer.logStr("onStart time = " + time);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        UtilVer.logStr("onSuccess time = " + time);
                        IntelligentConsultationBean beanR = new Gson().fromJson(response.body(), IntelligentConsultationBean.class);
                        // Here "2" means success, unlike "0" in getData, and the reply goes in as
                        // type 0 rather than type 2.
                        if (beanR.Code.equals("2")) {
                            for (ChatListBean bean : mData) {
                                if (bean.sign == time) {
                                    bean.isSuccess = true;
                                    bean.isProgress = false;
                                }
                            }
                            mData.add(0,new ChatListBean(0, beanR.OutputText));
                            mChatListUserAdapter.notifyDataSetChanged();
                            mLinearLayoutManager.scrollToPosition(0);
                        } else if (beanR.Code.equals("-6")) {
                            getButtonData("怎么办");
                            for (ChatListBean bean : mData) {
                                if (bean.sign == time) {
                                    bean.isSuccess = true;
                                    bean.isProgress = false;
                                }
                            }
                            mChatListUserAdapter.notifyDataSetChanged();

                        } else {
                            for (ChatListBean bean : mData) {
                                if (bean.sign == time) {
                                    bean.isSuccess = true;
                                    bean.isProgress = false;
                                }
                            }
                            mChatListUserAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        for (ChatListBean bean : mData) {
                            if (bean.sign == time) {
                                bean.isSuccess = false;
                                bean.isProgress = false;
                            }
                        }
                        mChatListUserAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        UtilVer.logStr("onFinish time = " + time);

                    }
                });

    }

    /**
     * Fetches the category list. Unlike the other two requests, it sends no Kind and adds no
     * bubble for the sent text; its only insert is a type-3 item on code "4".
     */
    private void getButtonData(final String trim) {
        final long time = new Date().getTime();
        IntelligentConsultationBean bean = new IntelligentConsultationBean();
        bean.Username = USERNAME;
        bean.Dialog = trim;
        bean.Institution = INSTITUTION;
        bean.AccountType = ACCOUNTTYPE;
        bean.Password = PASSWORD;
        OkGo.<String>post(HttpVer.ADVISORYURL + "/query/kindlist")
                .tag(this)
                .upJson(new Gson().toJson(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Clears the input on every category fetch, including the one fired from
                        // initRecyclerView and the ones triggered by the fallback codes.
                        editText.setText("");
                        mChatListUserAdapter.notifyDataSetChanged();
                        mLinearLayoutManager.scrollToPosition(0);
                        UtilVer.logStr("onStart time = " + time);
                        // count++ returns the old value, so only the first fetch shows the
                        // spinner. A count of 0 turns it on; 1, 2 and later do not.
                        if (count++ == 0) {
                            refreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        UtilVer.logStr("onSuccess time = " + time);
                        IntelligentConsultationBean beanR = new Gson().fromJson(response.body(), IntelligentConsultationBean.class);
                        // Only code "4" adds an item. Any other code just redraws the list as it
                        // is.
                        if (beanR.Code.equals("4")) {
                            mData.add(0,new ChatListBean(3, beanR.OutputText));
                            mChatListUserAdapter.notifyDataSetChanged();
                            mLinearLayoutManager.scrollToPosition(0);
                        } else {
                            mChatListUserAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        for (ChatListBean bean : mData) {
                            if (bean.sign == time) {
                                bean.isSuccess = false;
                                bean.isProgress = false;
                            }
                        }
                        mChatListUserAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        UtilVer.logStr("onFinish time = " + time);
                        // Runs after both success and error, so the spinner started in onStart is
                        // hidden in either case.
                        refreshLayout.setRefreshing(false);
                    }
                });

    }


    private void initRecyclerView() {
        // Built on the application context rather than the hosting activity.
        mLinearLayoutManager = new LinearLayoutManager(MyApp.getContext());

        // Reverse layout puts index 0 at the bottom, so inserting at 0 grows the chat downward.
        mLinearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // mData must exist before getButtonData is called, because that request's success callback
        // inserts into it.
        mData=new ArrayList<>();
        getButtonData("怎么办");
        // The adapter gets the same mData list that every callback inserts into before calling
        // notifyDataSetChanged.
        mChatListUserAdapter = new ChatListUserAdapter(mData, this);
        recyclerView.setAdapter(mChatListUserAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires for both dragging and settling, not only on a touch drag. Any failure in
                // the try block is printed and ignored.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    // 隐藏软键盘
                    try {
                        editText.clearFocus();
                        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mChatListUserAdapter.setOnClickCallBack(new ChatListUserAdapter.OnClickCallBack() {
            @Override
            public void onItemClick(String content, View view) {
                UtilVer.logStr("onItemClick = " + content);
                // Sends the tapped item's content to the answer endpoint.
                getAnswerData(content);
            }
        });

        mChatListUserAdapter.setBOnClickCallBack(new ChatListUserAdapter.BOnClickCallBack() {
            @Override
            public void bonItemClick(String content, View view) {
                UtilVer.logStr("onItemClick = " + content);
                // This second callback sends the content as a new question through getData
                // instead.
                getData(content);
            }
        });
        mChatListUserAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // 菜单项 id 即条目位置，供 onContextItemSelected 取内容
                view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

                        contextMenu.add(0, position, 0, "复制");
                    }
                });

                // Returning false leaves the long press unconsumed, so the view goes on to open
                // the context menu built by the listener just set.
                return false;
            }
        });
        //软键盘收回 监听
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软件盘打开
                UtilVer.logStr("keyBoardShow");
                // Keeps the newest item, at position 0, in view when the keyboard opens.
                mLinearLayoutManager.scrollToPosition(0);

            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘收回
                UtilVer.logStr("keyBoardHide");
            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            ClipboardManager cmb1 = (ClipboardManager) (getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
            // The menu item id is the adapter position captured at the long press and is used
            // directly as an index into mData, so positions must match list indices. Any failure,
            // such as an index that is no longer valid, is printed and the copy is skipped.
            cmb1.setPrimaryClip(ClipData.newPlainText("", mData.get(item.getItemId()).content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result of super is returned whether or not the copy worked.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this fragment, from all three request methods.
        OkGo.getInstance().cancelTag(this);
    }
}
