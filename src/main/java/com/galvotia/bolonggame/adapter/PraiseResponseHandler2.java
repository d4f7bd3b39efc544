/*
 * Applies the server's answer to a praise toggle. On a body status of 200, it notifies the topic's
 * author over the socket client, if one exists, and posts message 30 to the community activity's
 * handler. It then flips the topic's is_praise flag, moves good_count by one, writes the topic
 * back into the adapter's list and refreshes the list. HTTP failures, any other status and any
 * exception along the way are ignored, so the row keeps its old state.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PraiseResponseHandler2 extends AsyncHttpResponseHandler {
    final PraiseClickListener2 clickListener;

    PraiseResponseHandler2(PraiseClickListener2 praiseClickListener) {
        clickListener = praiseClickListener;
    }

    /**
     * Left empty: a transport failure gives no feedback and changes no state.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] data,
                          Throwable throwable) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] data) {
        try {
            String content = new String(data, "utf-8");
            JSONObject json = new JSONObject(content);
            // optInt returns 0 when "status" is missing or not numeric, so such a reply is treated
            // as not successful.
            int status = json.optInt("status");
            if (200 == status) {
                // The socket notice is skipped when no socket client exists; the local counters
                // below are still updated.
                if (MainActivity.instance.socketClient != null) {
                    Packet packet = new Packet();
                    // The author's uid is passed in the first and third positions and the current
                    // user's uid in the second.
                    packet.pack(PacketBuilder.buildGameLoopTextPacket(
                            clickListener.topic.getUser().getUid(),
                            PrefUtils.getString(
                                    clickListener.adapter.activity, "uid"),
                            clickListener.topic.getUser().getUid()));
                    MainActivity.instance.socketClient.send(packet);
                }
                clickListener.adapter.activity.handler.sendEmptyMessage(30);
                // A good_count that is not a number throws, and the catch below swallows it after
                // the packet and message 30 have already been sent, so the count and flag stay
                // unchanged.
                int praiseCount = Integer
                        .parseInt(clickListener.topic.getGood_count());
                // Example: is_praise "1" and good_count "5" become "0" and "4"; is_praise "0" and
                // "5" become "1" and "6".
                if ("1".equals(clickListener.topic.getIs_praise())) {
                    // 点过赞
                    clickListener.topic.setIs_praise("0");
                    clickListener.topic
                            .setGood_count(String.valueOf(praiseCount - 1));
                } else if ("0".equals(clickListener.topic.getIs_praise())) {
                    // 没点过赞
                    clickListener.topic.setIs_praise("1");
                    clickListener.topic
                            .setGood_count(String.valueOf(praiseCount + 1));
                }
                // The topic is written back at the position captured at bind time.
                // notifyDataSetChanged then rebinds the rows so that the new icon and count show.
                clickListener.adapter.topics.set(clickListener.position,
                        clickListener.topic);
                clickListener.adapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
        }
    }
}
