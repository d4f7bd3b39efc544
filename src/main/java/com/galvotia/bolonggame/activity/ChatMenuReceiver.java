/*
 * Broadcast receiver that opens a menu for one chat message in ChatActivity2. The "type" extra
 * selects the action and "position" picks the entry from activity.messages, defaulting to 0. Type
 * 1 shows a dialog whose choices ChatMenuClickListener handles, and type 0 only logs.
 */
package com.galvotia.bolonggame.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ChatMenuReceiver extends BroadcastReceiver {
    final ChatActivity2 activity;

    ChatMenuReceiver(ChatActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg_info = intent.getStringExtra("MSG");
        // The MSG extra is parsed only to print a stack trace when it is not valid JSON; the
        // parsed object is not kept.
        try {
            new JSONObject(msg_info);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        int type = intent.getIntExtra("type", 0);
        LogUtil.logInfo("=type==" + type);
        final int position = intent.getIntExtra("position", 0);
        // Returns early when there are no messages, before any get(position) call.
        if (activity.messages.size() <= 0) {
            return;
        }
        final Msg msg = (Msg) activity.messages.get(position);
        switch (type) {
            case 0:
                LogUtil.logInfo("=type22==" + type);
                break;
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String[] arrays = null;
                // Only type "0" messages get the third, copy item, which matches case 2 in
                // ChatMenuClickListener.
                if (msg.getType().equals("0"))
                    arrays = new String[]{"删除记录", "删除全部记录", "复制文字"};
                else
                    arrays = new String[]{"删除记录", "删除全部记录"};
                builder.setItems(arrays,
                        new ChatMenuClickListener(this, position, msg));
                if (!activity.isFinishing()) {
                    builder.show();
                }
                break;
        }
    }
}
