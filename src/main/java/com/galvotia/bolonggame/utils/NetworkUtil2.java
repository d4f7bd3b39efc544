package com.galvotia.bolonggame.utils;

import android.content.Context;

import com.galvotia.bolonggame.socket.util.NetworkUtil;

/**
 * The network check of socket.util.NetworkUtil, under the name the settings screen uses.
 */
public class NetworkUtil2 {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
