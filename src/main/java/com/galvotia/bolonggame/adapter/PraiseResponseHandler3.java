/*
 * Applies a successful praise response. When the JSON status is 200, it sends a socket packet if a
 * socket client exists and posts message 30 to the activity handler. It then flips the topic's
 * like flag, moves its count by one and redraws the list.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PraiseResponseHandler3 extends AsyncHttpResponseHandler {
    final PraiseClickListener3 clickListener;

    PraiseResponseHandler3(PraiseClickListener3 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        try {
            String res = new String(bytes, "utf-8");
            JSONObject object = new JSONObject(res);
            if (200 == object.optInt("status")) {
                //通信
                if (null != MainActivity.instance.socketClient) {
                    Packet packet = new Packet();
                    // The packet is built from the topic owner's uid, the current user's stored
                    // uid, and the owner's uid again.
                    packet.pack(PacketBuilder.buildGameLoopTextPacket(clickListener.topic.getUser().getUid(), PrefUtils.getString(clickListener.adapter.feelingActivity, "uid"), clickListener.topic.getUser().getUid()));
                    MainActivity.instance.socketClient.send(packet);
                }
                clickListener.adapter.feelingActivity.handler.sendEmptyMessage(30);
                //点赞成功
                int praise = Integer.parseInt(clickListener.topic.getGood_count());
                if ("1".equals((clickListener.topic.getIs_praise()))) {
                    clickListener.topic.setIs_praise("0");
                    clickListener.topic.setGood_count(String.valueOf(praise -= 1));
                } else if ("0".equals((clickListener.topic.getIs_praise()))) {
                    clickListener.topic.setIs_praise("1");
                    clickListener.topic.setGood_count(String.valueOf(praise += 1));
                }
                // Writing the topic back at the captured position and notifying makes getView
                // redraw the like icon and count.
                clickListener.adapter.topics.set(clickListener.position, clickListener.topic);
                clickListener.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

    }
}
