/*
 * Click listener set on the third game section's title: it logs its own analytics event, then asks
 * the main activity to request the category list, like GameMoreClickListener.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class MiniGameMoreClickListener implements View.OnClickListener {

    final MainActivityHandler handler;

    MiniGameMoreClickListener(MainActivityHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(handler.mainActivity.self,
                "click_MORE_MINIGAME");
        handler.mainActivity.requestCategory();
    }
}
