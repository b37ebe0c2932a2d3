/*
 * Shows a web page under the NavTitleActivity bar and replaces the bar's title with the page's own
 * title once the page reports it.
 */
package scyy.scyx.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import scyy.scyx.R;

/**
 * Shows the page of the extra "url"; the bar takes the page's title.
 */
public class WebActivity extends NavTitleActivity {
    private WebView wvWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_layout;
    }

    @Override
    public void initView() {
        // super.initView must run first because it finds tvTitle, which the title callback below
        // writes.
        super.initView();
        wvWeb = findViewById(R.id.wv_web);
        wvWeb.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed inside the page load in this view rather than
        // being handed to another app.
        wvWeb.setWebViewClient(new WebViewClient());
        wvWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        wvWeb.loadUrl(getIntent().getStringExtra("url"));
    }
}
