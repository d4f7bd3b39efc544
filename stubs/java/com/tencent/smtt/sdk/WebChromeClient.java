// Stand-in for the Tencent X5 WebChromeClient: progress and title callbacks, called by
// android.webkit through SystemWebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
