/*
 * Shows the bundled privacy page from the app assets in a WebView, with a back button that closes
 * the screen.
 */
package com.rendavan.jzActivity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.sdses.jz.android.R;
import com.rendavan.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);

        // The page loads only once, here, after binding has filled mWebView.
        mWebView.loadUrl("file:///android_asset/ysxy.html");
    }

    public void onViewClicked() {
        onBackPressed();
    }
}
