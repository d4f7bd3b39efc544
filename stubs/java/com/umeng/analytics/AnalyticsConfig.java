// Stand-in for the Umeng analytics SDK's AnalyticsConfig: there is nothing to encrypt, as nothing is sent.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
