/*
 * Click listener set on the hot-games layout when fewer than four game sections exist; it logs the
 * same analytics event as GameRankClickListener and likewise opens GameHallActivity.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GameRankFallbackClickListener implements View.OnClickListener {

    final MainActivityHandler handler;

    GameRankFallbackClickListener(MainActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {

        MobclickAgent.onEvent(handler.mainActivity.self, "click_LIST_GAMERANK");
        Intent intent = new Intent();
        intent.setClass(handler.mainActivity.self, GameHallActivity.class);
        handler.mainActivity.self.startActivity(intent);
    }
}
