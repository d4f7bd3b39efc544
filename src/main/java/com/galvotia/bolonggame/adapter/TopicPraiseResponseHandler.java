/*
 * Applies a successful praise toggle locally. It notifies the topic author over the main socket
 * when a client exists, flips the topic's praise flag and count, writes the topic back into the
 * adapter list and redraws.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONObject;

class TopicPraiseResponseHandler extends AsyncHttpResponseHandler {

	final TopicPraiseClickListener praiseListener;

	TopicPraiseResponseHandler(TopicPraiseClickListener praiseListener) {
		this.praiseListener = praiseListener;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

		try {
			String body = new String(responseBody, "utf-8");
			JSONObject object = new JSONObject(body);
			int status = object.optInt("status");
			// Only a JSON status of 200 changes anything; an HTTP success whose body carries
			// another status is ignored.
			if (200 == status) {
				// The socket notice is skipped when there is no client. The packet takes the
				// author uid, then the current uid, then the author uid again.
				if (MainActivity.instance.socketClient != null) {
					Packet packet = new Packet();
					packet.pack(PacketBuilder.buildGameLoopTextPacket(
							praiseListener.topic.getUser().getUid(),
							PrefUtils.getString(praiseListener.adapter.activity, "uid"),
							praiseListener.topic.getUser().getUid()));
					MainActivity.instance.socketClient.send(packet);

				}

				String count = praiseListener.topic.getGood_count();
				// A count that is not an integer throws here, after any socket packet has already
				// gone out, and the catch below leaves the flag and count unchanged.
				int cou = Integer.parseInt(count);

				// Flips the flag and adjusts the count in step, so is_praise "0" with count "7"
				// becomes "1" and "8". Values other than "0" or "1" change neither.
				if ("1".equals(praiseListener.topic.getIs_praise())) {
					praiseListener.topic.setIs_praise("0");
					praiseListener.topic.setGood_count((cou - 1) + "");
				} else if ("0".equals(praiseListener.topic.getIs_praise())) {
					praiseListener.topic.setIs_praise("1");
					praiseListener.topic.setGood_count((cou + 1) + "");
				}

				praiseListener.adapter.topics.set(praiseListener.position, praiseListener.topic);
				// notifyDataSetChanged rebinds the rows so the new count and icon appear; message
				// 30 then goes to the activity's handler.
				praiseListener.adapter.notifyDataSetChanged();
				praiseListener.adapter.activity.handler.sendEmptyMessage(30);
			}
		} catch (Exception e) {
			Log.e("TopicPraiseResponse", "Failed to handle praise response", e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
