/*
 * Runs off the UI thread after a cache clear to make sure the user has a conversation with one
 * fixed sender id. It scans the sessions addressed to the stored username. If none of them comes
 * from that id, it inserts a service session and a welcome message. Both writes go through the
 * DAOs that ClearCacheClickListener has just set on MainActivity, and the activity is read from
 * the listener's field.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.emoji.Emojicon;
import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class CustomerServiceMessageTask implements Runnable {

    final ClearCacheClickListener listener;

    CustomerServiceMessageTask(ClearCacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        List<Session> kufu = MainActivity.instance
                .getChatDb()
                .getSessionsTo(
                        PrefUtils.getString(listener.activity, "username"));
        boolean isServiceSessionExisted = false;
        // The loop does not stop at the first match, and a session with a null sender is skipped
        // rather than compared.
        for(Session mKF : kufu) {
            if(mKF.getFrom() != null && mKF.getFrom().equals("12345678910")) {
                isServiceSessionExisted = true;
            }
        }
        // An empty session list leaves the flag false, so the session and the welcome message are
        // inserted.
        if(!isServiceSessionExisted) {
            MainActivity.instance.getChatDb().insertSession(listener.activity.createServiceSession());

            // 插入一条客服发给用户的欢迎消息
            Msg msg = new Msg();
            msg.setNick_name("乐乐客服");
            msg.setFromUser("12345678910");
            msg.setIsComing(0);
            msg.setToUser(PrefUtils.getString(listener.activity, "username"));
            msg.setIsReaded("0");
            // The stored date uses only the MM-dd HH:mm pattern in the default locale and time
            // zone, so it has no year and no seconds.
            msg.setDate(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
            msg.setType("0");
            msg.setIcon("http://image.game.example/user/portrait/default.png");
            msg.setContent("亲，您好，我是乐乐客服，如果使用过程中遇到任何问题，我都乐意为您效劳，祝亲玩的开心！么么哒~"+ Emojicon.fromCodePoint(0x1f60a).getEmoji());
            // The id that insertMsg returns is written back onto the message after the row is
            // stored.
            msg.setMsgId(MainActivity.instance.getMessageDb()
                    .insertMsg(msg));
        }
    }
}
