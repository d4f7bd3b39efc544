package com.galvotia.bolonggame.touch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.activity.MainActivity;

/**
 * Hands each chat event ChatMessageReceiver broadcasts ("com.android.qq.chat") to
 * MainActivity.searchFriend, which fills the session with the sender's details and notifies.
 */
class ChatNoticeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.instance.searchFriend(intent);
    }
}
