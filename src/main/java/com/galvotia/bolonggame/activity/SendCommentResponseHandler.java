package com.galvotia.bolonggame.activity;

import android.widget.Toast;

import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class SendCommentResponseHandler extends AsyncHttpResponseHandler {
    final SendCommentClickListener listener;
    final MDialog dialog;
    
    SendCommentResponseHandler(SendCommentClickListener listener, MDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!listener.activity.isFinishing()) {
            dialog.dismiss();
        }
        MToast.show(listener.activity, "评论失败", Toast.LENGTH_SHORT);
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String sendCommonResult = new String(responseBody, "utf-8");
            LogUtil.info("commen" + sendCommonResult);
            JSONObject obj = new JSONObject(sendCommonResult);
            String status = obj.optString("status");
            if (!listener.activity.isFinishing()) {
                dialog.dismiss();
            }
            if ("200".equals(status)) {
                // Notify the topic's author over the socket
                if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
                    obj.getJSONObject("data");
                    Packet packet = new Packet();
                    packet.pack(PacketBuilder.buildGameLoopTextPacket(listener.activity.topic.getUser().getUid(), PrefUtils.getString(listener.activity, "uid"), listener.packetData));
                    MainActivity.instance.socketClient.send(packet);
                }
                int oldCount = Integer.parseInt(listener.activity.topic.getComment_count());
                listener.activity.topic.setComment_count(String.valueOf(oldCount + 1));
                listener.activity.commentInput.setText("");
                listener.activity.handler.sendEmptyMessage(3);
            } else {
                MToast.show(listener.activity, "评论失败", Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            if (!listener.activity.isFinishing()) {
                dialog.dismiss();
            }
            MToast.show(listener.activity, "评论失败", Toast.LENGTH_SHORT);
        }
    }
}
