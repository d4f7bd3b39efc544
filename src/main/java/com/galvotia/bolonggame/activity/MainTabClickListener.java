/*
 * Click listener, set on the second game section's title, that asks the main activity to jump to
 * tab 5.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {

    final MainActivityHandler handler;

    MainTabClickListener(MainActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.mainActivity.getJumpToTab(5);
    }
}
