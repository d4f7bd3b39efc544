// Part of the X5 WebView stand-in: hands android.webkit's chrome callbacks on to the X5-style client.
package com.tencent.smtt.sdk;

class SystemWebChromeClient extends android.webkit.WebChromeClient {
    private final WebView owner;
    private final WebChromeClient client;

    SystemWebChromeClient(WebView owner, WebChromeClient client) {
        this.owner = owner;
        this.client = client;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        if (client != null) {
            client.onProgressChanged(owner, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        if (client != null) {
            client.onReceivedTitle(owner, title);
        }
    }
}
