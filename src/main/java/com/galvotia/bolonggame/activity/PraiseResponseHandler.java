package com.galvotia.bolonggame.activity;

import android.widget.Toast;

import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The reply of praise on the detail screen: on 200 the author is notified (20019), the praise
 * state and count flip, and the topic loads again (message 4).
 */
class PraiseResponseHandler extends AsyncHttpResponseHandler {
    final CommunityDetailActivity activity;
    final MDialog dialog;

    PraiseResponseHandler(CommunityDetailActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        try {
            if (200 != new JSONObject(new String(responseBody, "utf-8")).optInt("status")) {
                MToast.show(activity, "操作失败", Toast.LENGTH_SHORT);
                return;
            }
            if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
                Packet packet = new Packet();
                packet.pack(PacketBuilder.buildGameLoopTextPacket(activity.userId,
                        PrefUtils.getString(activity, "uid"), activity.userId));
                MainActivity.instance.socketClient.send(packet);
            }
            int count = Integer.parseInt(activity.topic.getGood_count());
            if ("1".equals(activity.topic.getIs_praise())) {
                activity.topic.setIs_praise("0");
                activity.topic.setGood_count(String.valueOf(count - 1));
            } else {
                activity.topic.setIs_praise("1");
                activity.topic.setGood_count(String.valueOf(count + 1));
            }
            activity.handler.sendEmptyMessage(4);
        } catch (Exception e) {
            MToast.show(activity, "操作失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        MToast.show(activity, "操作失败", Toast.LENGTH_SHORT);
    }
}
