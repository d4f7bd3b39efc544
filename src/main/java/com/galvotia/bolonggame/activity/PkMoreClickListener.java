/*
 * Click listener set on the new-game title when four game sections exist: it logs an analytics
 * event, then asks the main activity to jump to tab 3.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PkMoreClickListener implements View.OnClickListener {

    final MainActivityHandler handler;

    PkMoreClickListener(MainActivityHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(handler.mainActivity.self,
                "click_MORE_PKGAME");
        handler.mainActivity.getJumpToTab(3);
    }
}
