package com.galvotia.bolonggame.touch;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ServerConfig;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * Logs the user (prefs username, pwd) in to the XMPP server at ServerConfig.host:5222 and hands
 * every chat to a ChatMessageReceiver; its "com.android.qq.chat" broadcasts go to
 * MainActivity.searchFriend.
 */
public class ChatService extends Service implements Runnable, ChatManagerListener {
    volatile XMPPConnection connection;
    private ChatNoticeReceiver noticeReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        noticeReceiver = new ChatNoticeReceiver();
        registerReceiver(noticeReceiver, new IntentFilter("com.android.qq.chat"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (connection == null) {
            connection = new XMPPConnection(new ConnectionConfiguration(ServerConfig.host, 5222));
            new Thread(this).start();
        }
        return START_STICKY;
    }

    public void run() {
        try {
            connection.connect();
            connection.getChatManager().addChatListener(this);
            connection.login(PrefUtils.getString(this, "username"), PrefUtils.getString(this, "pwd"));
        } catch (XMPPException e) {
            LogUtil.logError("chat login failed: " + e.getMessage());
            connection.disconnect();
            connection = null;
        }
    }

    public void chatCreated(Chat chat, boolean createdLocally) {
        chat.addMessageListener(new ChatMessageReceiver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(noticeReceiver);
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
