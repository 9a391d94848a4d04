/*
 * Shows a fixed web page in a WebView with JavaScript enabled. A loading layout stays up until
 * progress reaches 100; then it is removed and the WebView is shown. Each page title the page
 * reports is copied into the action bar.
 */
package com.evroza.digipartner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class WebViewActivity extends AppCompatActivity {
    WebView webView;
    RelativeLayout layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_webview);

        webView = findViewById(R.id.webview);
        layout = findViewById(R.id.page_loading);
        webView.loadUrl("http://app.example/privacy/");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress values below 100 leave the loading layout showing; the first callback
                // at 100 swaps it for the page.
                if (progress >= 100) {
                    webView.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // getSupportActionBar returns null when the theme has no action bar, so this line
                // needs one to be present.
                getSupportActionBar().setTitle(title);
            }
        });
    }
}
