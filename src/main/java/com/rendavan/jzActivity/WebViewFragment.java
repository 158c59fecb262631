/*
 * Fetches the address of the platform data report and shows it in a WebView. onCreateView sets the
 * WebView up with JavaScript and DOM storage, and onViewCreated posts the base JSON body to
 * getPlatformDataReportUrl, tagged with this fragment. The answer either loads "message" as the
 * page (code "0") or shows it as a toast. onDestroyView cancels the requests under that tag before
 * it destroys the WebView, so the callback and the view's teardown keep that order.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sdses.jz.android.R;
import com.rendavan.bean.CodeMessageBean;
import com.rendavan.http.HttpVer;
import com.rendavan.toolss.UtilVer;

/**
 * The second page of OrganInfoActivity: the platform's data report on its organisations, a web
 * page whose address getPlatformDataReportUrl answers in "message".
 */
public class WebViewFragment extends Fragment {

    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        mWebView = (WebView) view.findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so a page whose view was destroyed and rebuilt asks
        // for the address again.
        OkGo.<String>post(HttpVer.getPlatformDataReportUrl)
                .upJson(HttpVer.getBaseJsonObject().toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CodeMessageBean bean = new Gson().fromJson(response.body(), CodeMessageBean.class);
                        // Comparing from the literal keeps a null code from throwing a
                        // NullPointerException; such an answer falls to the toast branch.
                        if ("0".equals(bean.code)) {
                            mWebView.loadUrl(bean.message);
                        } else {
                            UtilVer.showToast(bean.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelled with the view, so no answer arrives for a destroyed WebView.
        OkGo.getInstance().cancelTag(this);
        mWebView.destroy();
        mWebView = null;
        super.onDestroyView();
    }
}
