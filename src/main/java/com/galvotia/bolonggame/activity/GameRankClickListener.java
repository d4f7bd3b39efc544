/*
 * Click listener set on the hot-games layout when at least four game sections exist: it logs the
 * game-rank analytics event and opens GameHallActivity, using the main activity as context.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GameRankClickListener implements View.OnClickListener {

    final MainActivityHandler handler;

    GameRankClickListener(MainActivityHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(handler.mainActivity.self,
                "click_LIST_GAMERANK");
        Intent intent = new Intent();
        intent.setClass(handler.mainActivity.self, GameHallActivity.class);
        handler.mainActivity.self.startActivity(intent);
    }
}
