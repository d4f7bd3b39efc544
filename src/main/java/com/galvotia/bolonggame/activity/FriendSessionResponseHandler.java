/*
 * Handles the reply to a friend lookup made for an incoming chat event. On status "200" it takes
 * the first friend entry and copies its nickname, portrait and uid into the Session carried by the
 * intent. It saves that session to the chat database, may show a notification whose text depends
 * on the action given at construction, and then starts the friend sync thread. A notification is
 * shown when the preference IsdoSomethingOnScreenOn is "0", or when it is "1" and the activity is
 * paused. Failures and other statuses change nothing.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.galvotia.bolonggame.model.Friend;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.touch.ChatMessageReceiver;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendSessionResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;
    final Intent intent;
    final String action;
    final String content;

    FriendSessionResponseHandler(MainActivity activity,Intent intent,String action, String content) {
        this.activity = activity;
        this.intent = intent;
        this.action = action;
        this.content =content;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The body is decoded as UTF-8; an encoding exception lands in the empty outer catch,
            // so nothing is updated.
            String result = new String(responseBody, "utf-8");
            LogUtil.debug("测试：" + result);
            JSONObject json;
            try {
                json = new JSONObject(result);
                String status = json.optString("status");
                // Status is compared as a string; optString turns a numeric 200 in the JSON into
                // "200", so both forms match. Any other status skips the update, the notification
                // and the sync.
                if ("200".equals(status)) {
                    // 解析提交成功的数据
                    JSONArray listArray = json.getJSONObject("data")
                            .getJSONArray("friend_list");
                    Friend friend = new Friend();
                    // Only the first entry of friend_list is used; an empty array throws
                    // JSONException, caught below, so the session stays unchanged.
                    JSONObject object = listArray.getJSONObject(0);
                    friend.setNick_name(object.optString("nick_name"));
                    friend.setUid(object.optString("uid"));
                    friend.setUsername(object.optString("username"));
                    friend.setLevel(object
                            .optString("level"));
                    friend.setPortrait(object.optString("portrait"));
                    friend.setSex(object.optString("sex"));
                    // The intent must carry a serializable "session" extra; without it the setter
                    // calls below throw outside the JSONException catch.
                    Session session = (Session) intent.getSerializableExtra("session");// 获取到session
                    session.setNickName(friend.getNick_name());
                    session.setIcon(friend.getPortrait());
                    session.setUid(friend.getUid());

                    LogUtil.print("昵称" + session.getNickName() + "from" + session.getFrom());
                    // The session is saved before the notification check, so it is stored whether
                    // or not a notification appears.
                    activity.chatDb.updateSessionInfo(session);
                    // Example: with the preference "1" and the activity in the foreground, no
                    // notification is shown; with "0" one is always shown; any other value shows
                    // none.
                    if (PrefUtils.get(activity,
                            "IsdoSomethingOnScreenOn").equals
                            ("0") ||
                            (activity.paused &&
                                    PrefUtils.get(activity,"IsdoSomethingOnScreenOn").equals
                                            ("1"))) {
                        // The action picks the notification text; the title is always the friend's
                        // nickname.
                        if (action.equals("msg_type_add_friend")) {// 验证添加好友
                            ChatMessageReceiver.showChatNotification(activity,
                                    session.getType(), friend.getNick_name(),
                                    friend.getNick_name() + "请求添加您为好友！");
                        } else if (action.equals("msg_type_add_friend_success")) {// 同意添加好友
                            ChatMessageReceiver.showChatNotification(activity,
                                    session.getType(), friend.getNick_name(),
                                    "通过了您的好友请求！");
                        } else if (action.equals("1")) {// 图片
                            ChatMessageReceiver
                                    .showChatNotification(activity,
                                            session.getType(),
                                            friend.getNick_name(), "[图片]");
                        } else if (action.equals("0")) {
                            // For action "0", content holding the marker string shows an emoji
                            // placeholder; otherwise the content passed to the constructor is
                            // shown.
                            if (session.getContent().contains("[^%*/huba")) {// 表情
                                ChatMessageReceiver.showChatNotification(
                                        activity, session.getType(),
                                        friend.getNick_name(), "[表情]");
                            } else {
                                ChatMessageReceiver.showChatNotification(
                                        activity, session.getType(),
                                        friend.getNick_name(), content);
                            }
                        } else if (action.equals("msg_type_add_friend_disagree")) {// 拒绝好友
                            ChatMessageReceiver.showChatNotification(activity,
                                    session.getType(), friend.getNick_name(),
                                    "拒绝了您的好友请求！");
                        } else {
                            // Unknown actions fall back to the same emoji-or-text rule as action
                            // "0".
                            if (session.getContent().contains("[^%*/huba")) {// 表情
                                ChatMessageReceiver.showChatNotification(
                                        activity, session.getType(),
                                        friend.getNick_name(), "[表情]");
                            } else {
                                ChatMessageReceiver.showChatNotification(
                                        activity, session.getType(),
                                        friend.getNick_name(), content);
                            }
                        }
                    }
                    // The sync thread starts on every "200" reply, whether or not a notification
                    // was shown.
                    activity.startFriendSyncThread();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
