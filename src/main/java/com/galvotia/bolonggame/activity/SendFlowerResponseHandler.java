/*
 * Handles the reply to a send-flower request. On status 200 it builds a send-flower packet from
 * the sender's saved profile and the recipient details, sends it over the main activity's socket
 * client, reports the count to the caller with result code 101, and closes. Any other status shows
 * a toast and re-enables the send button.
 */
package com.galvotia.bolonggame.activity;

import android.widget.Toast;

import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendFlowerResponseHandler extends AsyncHttpResponseHandler {
	final DialogOneActivity activity;
	/**
	 * Recipient id and flower count are kept as strings and passed unchanged into the packet and
	 * the result intent.
	 */
	final String receiverId;
	final String flowerNum;

	SendFlowerResponseHandler(final DialogOneActivity activity, final String receiverId, final String flowerNum) {
		this.activity = activity;
		this.receiverId = receiverId;
		this.flowerNum = flowerNum;
	}

	@Override
	public void onFailure(int statusCode,Header[] headers, byte[] responseBody,Throwable error) {
		MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
	}

	@Override
	public void onSuccess(int statusCode,Header[] headers,
			byte[] responseBody) {
		String body = new String(responseBody);
		try {
		
			JSONObject json = new JSONObject(body);
			int status = json.getInt("status");
			if (status == 200) {
				// 赠送成功，发送送花消息，socket通信
				String mobile = PrefUtils.getString(activity, "mobile");
				String avatar = PrefUtils.getString(activity, "portrait");
				String name = PrefUtils.getString(activity, "nick_name");
				Packet packet = new Packet();
				packet.pack(PacketBuilder.buildSendFlowerPacket(activity,activity.userId, mobile,avatar,name,receiverId, activity.toUserName, activity.toPortrait, activity.toNickName, "1", flowerNum));
				// Relies on the static MainActivity.instance, so that activity must already exist
				// with its socket client set up.
				MainActivity.instance.socketClient.send(packet);

				Toast.makeText(activity, "赠送成功", 0).show();
				
				// The caller reads send_flower_num from the result intent, which carries result
				// code 101.
				activity.resultIntent.putExtra("send_flower_num", flowerNum);
				activity.setResult(101, activity.resultIntent);
				System.gc();
				activity.finish();
			} else {
				Toast.makeText(activity,
						"哎哟，小胡巴发现金币不够，赶快去玩游戏攒金币吧！", 0).show();
				// Re-enabling the button lets the user try again after the refused send.
				activity.sendButton.setEnabled(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
