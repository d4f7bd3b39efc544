package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adds the customer-service session and its welcome message once per account, then loads the
 * message list.
 */
class SupportWelcomeTask implements Runnable {
    private final MainActivityHandler handler;

    SupportWelcomeTask(MainActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        MainActivity activity = handler.mainActivity;
        String username = PrefUtils.getString(activity, "username");
        if (activity.getChatDb() == null || "".equals(username)) {
            return;
        }
        if (!activity.getChatDb().hasSession("12345678910", username)) {
            activity.getChatDb().insertSession(activity.createServiceSession());
            Msg msg = new Msg();
            msg.setNick_name("星游客服");
            msg.setFromUser("12345678910");
            msg.setIsComing(1);
            msg.setToUser(username);
            msg.setIsReaded("0");
            msg.setDate(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
            msg.setType("0");
            msg.setIcon("http://image.gameserver.example/user/portrait/default.png");
            msg.setContent(activity.createServiceSession().getContent());
            msg.setBak1("chat");
            activity.getMessageDb().insertMsg(msg);
        }
        activity.startFriendSyncThread();
    }
}
