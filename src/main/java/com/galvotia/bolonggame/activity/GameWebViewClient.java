package com.galvotia.bolonggame.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Links of the web game open in the game's own web view. */
class GameWebViewClient extends WebViewClient {
    final NetGameActivity activity;

    GameWebViewClient(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
