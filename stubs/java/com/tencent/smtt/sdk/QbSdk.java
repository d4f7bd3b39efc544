// Stand-in for the Tencent X5 QbSdk: the stand-in WebView runs on Android's own WebView, so there
// is no X5 core to load in advance.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public static void preInit(Context context) {
    }
}
