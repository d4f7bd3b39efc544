package com.galvotia.bolonggame.touch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shows a notification for each chat event ChatMessageReceiver broadcasts ("com.android.qq.chat")
 * that has a title.
 */
class ChatNoticeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("strTitle");
        if (!TextUtils.isEmpty(title)) {
            ChatMessageReceiver.showChatNotification(context, intent.getStringExtra("msgtype"), title,
                    intent.getStringExtra("strContent"));
        }
    }
}
