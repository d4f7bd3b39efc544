/*
 * Turns a flower-gift broadcast into a chat session row and a message row, then starts friend sync
 * on the owning MainActivity. The payload is the JSON in the "data" extra; only statuses "200" and
 * "2001" are stored, and "2001" also sends a push notice to the recipient's uid. Database access
 * goes through MainActivity.instance, while the push and the sync use the activity passed to the
 * constructor.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PushApi;
import com.galvotia.bolonggame.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠花消息接收器
 */
class FlowerMessageReceiver extends BroadcastReceiver {

	final MainActivity activity;
	
    FlowerMessageReceiver(MainActivity mainactivity) {
		this.activity = mainactivity;
	}

	@Override
    public void onReceive(final Context context, Intent intent) {

 
        String data = intent.getStringExtra("data");
        
        JSONObject jObj = null;
		// A parse failure is only printed; jObj stays null and the broadcast is dropped below.
		try {
			jObj = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jObj == null) {
			return;
		}
		
				if (jObj.optString("status").equals("200")
						|| jObj.optString("status").equals("2001")) {

					Session session = new Session();
					session.setNickName(StringUtils.clean(jObj.optString("from_nick_name")));
					session.setUid(jObj.optString("from_uid"));
					session.setIcon(jObj.optString("from_portrait"));
					session.setContent("[送给你" + jObj.optString("num") + "朵玫瑰]");
					session.setType("send_flower_type");
					// seconds is an epoch time in seconds, multiplied by 1000 for Date, e.g. 60
					// gives 60000 ms; a missing value comes back as "" and parseLong then throws
					// NumberFormatException, which is not caught here.
					long l = Long.parseLong(jObj.optString("seconds"));
					session.setTime(new SimpleDateFormat("MM-dd HH:mm")
							.format(new Date(l * 1000)));
					session.setFrom(jObj.optString("from_user_name"));
					session.setTo(jObj.optString("to_user_name"));
					session.setIsdispose("0");
					session.setNum(jObj.optString("num"));
					session.setIsaddFriend("-1");
					session.setIsflower("yes");
					// Whether a sender/recipient session exists only chooses update or insert;
					// both set msg_column to the current unread count plus one, e.g. 2 unread
					// gives 3, counting this gift before its message is inserted below.
					if (MainActivity.instance.getChatDb().hasSession(jObj.optString("from_user_name"),
							jObj.optString("to_user_name"))) {
						session.setMsg_column((MainActivity.instance.messageDb.countUnreadMsgs(
								jObj.optString("from_user_name"),
								jObj.optString("to_user_name"))) + 1);
						MainActivity.instance.getChatDb().updateSession(session);
					} else {
						session.setMsg_column((MainActivity.instance.messageDb.countUnreadMsgs(
								jObj.optString("from_user_name"),
								jObj.optString("to_user_name"))) + 1);
						MainActivity.instance.getChatDb().insertSession(session);
					}
					if (jObj.optString("status").equals("2001")) {
						PushApi.sendPushMessage(jObj.optString("to_uid"), activity,
								"给你送了" + jObj.optString("num") + "朵花。");
					}
					Msg msg = new Msg();
					msg.setNick_name(StringUtils.clean(jObj.optString("from_nick_name")));
					msg.setFromUser((jObj.optString("from_user_name")));
					msg.setIsComing(0);
					msg.setToUser(jObj.optString("to_user_name"));
					msg.setIsReaded("0");
					msg.setDate(new SimpleDateFormat("MM-dd HH:mm")
							.format(new Date(l * 1000)));
					msg.setType("send_flower_type");
					msg.setIcon(jObj.optString("from_portrait"));
					msg.setContent("送给你" + jObj.optString("num") + "朵玫瑰");
					// insertMsg returns the new row id, which is kept on the in-memory Msg.
					int mId = MainActivity.instance.getMessageDb().insertMsg(msg);
					msg.setMsgId(mId);

					msg.setBak1("sendflower");
					activity.startFriendSyncThread();
				}
			}			
    
}
