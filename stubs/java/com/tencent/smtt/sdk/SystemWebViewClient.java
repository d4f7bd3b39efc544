// Part of the X5 WebView stand-in: hands android.webkit's page callbacks on to the X5-style client.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

class SystemWebViewClient extends android.webkit.WebViewClient {
    private final WebView owner;
    private final WebViewClient client;

    SystemWebViewClient(WebView owner, WebViewClient client) {
        this.owner = owner;
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return client != null && client.shouldOverrideUrlLoading(owner, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        if (client != null) {
            client.onPageStarted(owner, url, favicon);
        }
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        if (client != null) {
            client.onPageFinished(owner, url);
        }
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
            String failingUrl) {
        if (client != null) {
            client.onReceivedError(owner, errorCode, description, failingUrl);
        }
    }
}
