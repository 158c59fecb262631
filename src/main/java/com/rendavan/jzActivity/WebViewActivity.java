/*
 * Hosts one web page in its own screen: onCreate inflates the layout, wires the back button,
 * enables JavaScript and DOM storage, then loads the address passed as the "url" extra, and
 * onDestroy releases the WebView.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;

/**
 * Shows the page of the "url" extra. Links open in the same view; the back button closes the
 * screen.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mWebView = (WebView) findViewById(R.id.web_view);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the extra nothing is loaded and the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources before super.onDestroy tears the activity down.
        mWebView.destroy();
        super.onDestroy();
    }
}
