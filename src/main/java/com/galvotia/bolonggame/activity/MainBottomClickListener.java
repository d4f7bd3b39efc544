/*
 * Bottom button handler: while connecting is set it hides the register dialog; otherwise it calls
 * requestRegistration, whose success sets connecting.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class MainBottomClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainBottomClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.connecting) {
            activity.registerDialog.hide();
        }else {
            activity.requestRegistration();
        }
    }
}
