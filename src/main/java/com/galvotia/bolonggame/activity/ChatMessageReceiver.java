/*
 * Handles an incoming chat push. The "data" extra is parsed as JSON, and on status "200" or "2001"
 * the sender's conversation summary is updated or created in the chat database. The message itself
 * is then stored in the message database, and a broadcast limited to this app hands the stored Msg
 * to listening screens. A "2001" status also sends a push notification to the recipient. The
 * method then starts the activity's friend sync thread, including after a JSON parse failure.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PushApi;
import com.galvotia.bolonggame.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class ChatMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ChatMessageReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * MainActivity.instance is dereferenced for the chat and message databases, so it must be
     * non-null whenever this receiver gets a broadcast.
     */
    public void onReceive(Context context, Intent intent) {
        try {
            String msg = intent.getStringExtra("data");
            LogUtil.i("chat ---- data = " + msg);
            LogUtil.i("数据库------1  = " + this.activity.friendDb.countUnreadRoomMsgs(this.activity.ownerText));
            JSONObject json = new JSONObject(msg);
            String status = json.optString("status");
            String info = json.optString("info");
            String userid_from = json.optString("from_uid");
            String username_from = json.optString("from_user_name");
            String usericon_from = json.optString("from_portrait");
            String nickname_from = json.optString("from_nick_name");
            String userid_to = json.optString("to_uid");
            String username_to = json.optString("to_user_name");
            String usericon_to = json.optString("to_portrait");
            String nickname_to = json.optString("to_nick_name");
            String type = json.optString("msg_type");
            String content = json.optString("msg");
            // "seconds" is read as epoch seconds and multiplied by 1000 below because Date takes
            // milliseconds: 90061 becomes 90061000, which formats in UTC as "01-02 01:01".
            Long time = Long.parseLong(json.optString("seconds"));
            if (status.equals("200") || status.equals("2001")) {
                Session session;
                // A session is keyed by sender and recipient user names; an existing one is
                // overwritten with the latest message, otherwise a new row is inserted, and both
                // branches fill the same fields.
                if (MainActivity.instance.getChatDb().hasSession(username_from, username_to)) {
                    LogUtil.i("111122");
                    session = new Session();
                    session.setNickName(StringUtils.decodeText(nickname_from));
                    session.setUid(userid_from);
                    session.setIsaddFriend("-1");
                    session.setIcon(usericon_from);
                    session.setType(type);
                    session.setIsdispose("0");
                    session.setContent(StringUtils.decodeText(content));
                    session.setTo(username_to);
                    LogUtil.i("==未读111===" + MainActivity.instance.messageDb.countUnreadMsgs(username_from, username_to));
                    // The unread count is read before this message is stored, so adding 1 counts
                    // the current message: 2 stored unread messages give 3.
                    session.setMsg_column(MainActivity.instance.messageDb.countUnreadMsgs(username_from, username_to) + 1);
                    session.setFrom(username_from);
                    session.setIsflower("no");
                    // Formatting uses the device's default time zone and keeps no year.
                    SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
                    String d = sf.format(new Date(time * 1000));
                    session.setTime(d);
                    MainActivity.instance.getChatDb().updateSession(session);
                } else {
                    session = new Session();
                    session.setNickName(StringUtils.decodeText(nickname_from));
                    session.setUid(userid_from);
                    session.setIsaddFriend("-1");
                    session.setIcon(usericon_from);
                    session.setType(type);
                    session.setIsdispose("0");
                    session.setContent(StringUtils.decodeText(content));
                    session.setTo(username_to);
                    LogUtil.i("==未读222===" + MainActivity.instance.messageDb.countUnreadMsgs(username_from, username_to));
                    session.setMsg_column(MainActivity.instance.messageDb.countUnreadMsgs(username_from, username_to) + 1);
                    LogUtil.i("count===" + MainActivity.instance.messageDb.countUnreadMsgs(username_from, username_to));
                    session.setFrom(username_from);
                    session.setIsflower("no");
                    SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
                    String d = sf.format(new Date(time * 1000));
                    session.setTime(d);
                    MainActivity.instance.getChatDb().insertSession(session);
                }
                // Only "2001" sends a push; "200" skips it but still stores the message.
                if (status.equals("2001")) {
                    PushApi.sendPushMessage(userid_to, this.activity, StringUtils.decodeText(content));
                }
                LogUtil.i("1111");
                Msg msg2 = new Msg();
                msg2.setNick_name(StringUtils.decodeText(nickname_from));
                msg2.setFromUser(username_from);
                msg2.setIsComing(0);
                msg2.setToUser(username_to);
                msg2.setIsReaded("0");
                SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
                String d = sf.format(new Date(time * 1000));
                msg2.setDate(d);
                msg2.setType(type);
                msg2.setIcon(usericon_from);
                msg2.setBak1("chat");
                LogUtil.i("111133");
                LogUtil.i("=receive=msg==" + content + "==" + StringUtils.decodeText(content));
                msg2.setContent(StringUtils.decodeText(content));
                // The value insertMsg returns is kept as the message id before the Msg is
                // broadcast, so receivers get it set.
                msg2.setMsgId(MainActivity.instance.getMessageDb().insertMsg(msg2));
                Intent newMsgIntent = new Intent("com.android.qq.send.new.msg");
                // setPackage restricts delivery to receivers inside this app.
                newMsgIntent.setPackage(this.activity.getPackageName());
                newMsgIntent.putExtra("MSG", msg2);
                this.activity.sendBroadcast(newMsgIntent);
            }
            LogUtil.i("数据库------2  = " + this.activity.friendDb.countUnreadRoomMsgs(this.activity.ownerText));
        } catch (JSONException e) {
        }
        // Runs after both success and a JSON parse failure, since the catch only swallows the
        // exception.
        this.activity.startFriendSyncThread();
    }
}
