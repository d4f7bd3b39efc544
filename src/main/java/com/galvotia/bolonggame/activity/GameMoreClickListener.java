/*
 * Click listener set on the fourth game section's title: it logs an analytics event, then asks the
 * main activity to request the category list.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GameMoreClickListener implements View.OnClickListener {

    final MainActivityHandler handler;

    GameMoreClickListener(MainActivityHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onClick(View v) {

        MobclickAgent.onEvent(handler.mainActivity.self, "click_MORE_GAME");
        handler.mainActivity.requestCategory();
    }
}
