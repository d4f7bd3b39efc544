package com.galvotia.bolonggame.utils;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * Opens a page in the app's web view (game pages and the bundled agreement).
 */
public class WebViewLoader {

    /** isPk tells a PK game page from a single game one; both load the same way. */
    public static void load(Context context, WebView webView, String url, boolean isPk) {
        LogUtil.log((isPk ? "PK游戏: " : "网页: ") + url);
        webView.loadUrl(url);
    }
}
