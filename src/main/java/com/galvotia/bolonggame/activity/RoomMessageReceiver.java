/*
 * Stores room chat broadcasts in MainActivity's friendDb. The JSON in the "data" extra is unpacked
 * into fields; for status "200" a RoomMsg is built with the current user's uid and nick name from
 * PrefUtils, the sender's details, the room owner from ownerText and the current time, and then
 * inserted. Broadcasts arriving while the activity is finishing are ignored, and invalid JSON is
 * dropped silently.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间消息接收器
 */
class RoomMessageReceiver extends BroadcastReceiver {

	final MainActivity activity;
    
    RoomMessageReceiver(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

    @Override
    public void onReceive(final Context context, Intent intent) {
    	
    	if(activity.isFinishing()){
    		return;
    	}
        try {
            String data = intent.getStringExtra("data");

            LogUtil.log("RoomReceiver ---- data = " + data);

            // The room's stored messages are logged before and after the insert, so both queries
            // run on every broadcast.
            LogUtil.log("数据库------1  = " + activity.friendDb.queryRoomMsgs(activity.ownerText));


            JSONObject jObj = new JSONObject(data);

            String status = jObj.optString("status");
            String info = jObj.optString("info");
            String uid = jObj.optString("uid");
            // Sender name and message text pass through StringUtils.clean before storing.
            String user_name = StringUtils.clean(jObj.optString("user_name"));
            String portraitUrl = jObj.optString("portrait");
            String msg_type = jObj.optString("msg_type");
            String msg = StringUtils.clean(jObj.optString("msg"));


            LogUtil.log("RoomReceiver ---- status = " + status);
            LogUtil.log("RoomReceiver ---- info = " + info);
            LogUtil.log("RoomReceiver ---- uid = " + uid);
            LogUtil.log("RoomReceiver ---- user_name = " + user_name);
            LogUtil.log("RoomReceiver ---- protrait_url = " + portraitUrl);
            LogUtil.log("RoomReceiver ---- msg_type = " + msg_type);
            LogUtil.log("RoomReceiver ---- msg = " + msg);


            if (status.equals("200")) {
                RoomMsg mRoomMsg = new RoomMsg();
                mRoomMsg.setRoom_uid(PrefUtils.getString(activity, "uid"));
                mRoomMsg.setRoom_user_name(PrefUtils.getString(activity, "nick_name"));
                mRoomMsg.setRoom_sender_uid(uid);
                mRoomMsg.setRoom_sender_user_name(user_name);
                mRoomMsg.setRoom_icon(portraitUrl);
                LogUtil.log("house_owner_uid = " + activity.ownerText);
                mRoomMsg.setRoom_owner_id(activity.ownerText);
                mRoomMsg.setRoom_msg(msg);
                mRoomMsg.setRoom_msg_type(msg_type);
                // The time is the moment of receipt formatted by activity.dateFormat, not a
                // timestamp from the payload.
                mRoomMsg.setRoom_msg_time(activity.dateFormat.format(new Date()));
                // A message whose sender uid matches the stored uid gets iscoming "0", any other
                // gets "1".
                if (uid.equals(PrefUtils.getString(activity, "uid"))) {
                    mRoomMsg.setRoom_iscoming("0");
                } else {
                    mRoomMsg.setRoom_iscoming("1");
                }

                LogUtil.log("RoomReceiver ------ size = " + ActivityStack2.getActivities()
                        .size());


                // Each activity on ActivityStack2 overwrites isreaded, so the last one iterated
                // decides: "1" if it is RoomChatActivity, else "0"; with an empty stack isreaded
                // is not set here.
                for (Activity activity : ActivityStack2.getActivities()) {

                    if ("RoomChatActivity".equals(BaseActivity.getActivityName(activity))) {
                        mRoomMsg.setRoom_isreaded("1");
                    } else if (!"RoomChatActivity".equals(BaseActivity.getActivityName(activity))) {
                        mRoomMsg.setRoom_isreaded("0");
                    }

                }
                activity.friendDb.insertRoomMsg(mRoomMsg);
            }

            LogUtil.log("数据库------2  = " + activity.friendDb.queryRoomMsgs(activity.ownerText));
        } catch (JSONException e) {
        }
    }
}
