package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.HistoryGameAdapter2;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.MyPlayGame;
import com.google.gson.Gson;

/** Message 0 carries a page of played games, added after those already shown. */
class MyGameMessageHandler extends MyHandler {
    final MyGameActivity activity;

    MyGameMessageHandler(MyGameActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void processMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        MyPlayGame page = new Gson().fromJson((String) msg.obj, MyPlayGame.class);
        activity.gameRecords.addAll(page.getData().getHistory_record_list());
        if (activity.gameAdapter == null) {
            activity.gameAdapter = new HistoryGameAdapter2(activity, activity.gameRecords);
            activity.gameGrid.setAdapter(activity.gameAdapter);
        } else {
            activity.gameAdapter.notifyDataSetChanged();
        }
    }
}
