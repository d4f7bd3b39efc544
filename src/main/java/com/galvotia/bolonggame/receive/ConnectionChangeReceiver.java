package com.galvotia.bolonggame.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.socket.util.NetworkUtil;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

/**
 * Connectivity changes: when the network comes back and the socket is closed (status "0"),
 * the socket client is opened again; Client.open logs in only with saved credentials.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            LogUtil.log("网络已断开");
            return;
        }
        MainActivity main = MainActivity.instance;
        if (main != null && main.socketClient != null
                && "0".equals(PrefUtils.getString(context, "status"))) {
            LogUtil.log("网络已恢复, 重新连接");
            main.socketClient.open(false);
        }
    }
}
