package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galvotia.bolonggame.model.Msg;

import org.json.JSONArray;

/**
 * A tap on a picture opens it in the image pager; a tap on any other message asks the chat screen
 * (broadcast "com.android.qq.msgoper", type 1) for its menu: delete, delete all, copy.
 */
class MessageClickListener implements View.OnClickListener {
    final ChatMsgAdapter adapter;
    final int position;
    final Msg message;

    MessageClickListener(ChatMsgAdapter adapter, int position, Msg message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(message.getType())) {
            JSONArray infos = new JSONArray();
            infos.put(message.getContent());
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_IMGPAGE");
            intent.putExtra("position", "0");
            intent.putExtra("url", infos.toString());
            adapter.activity.startActivity(intent);
        } else {
            Intent intent = new Intent("com.android.qq.msgoper");
            intent.setPackage(adapter.activity.getPackageName());
            intent.putExtra("type", 1);
            intent.putExtra("position", position);
            intent.putExtra("MSG", JSON.toJSONString(message));
            adapter.activity.sendBroadcast(intent);
        }
    }
}
