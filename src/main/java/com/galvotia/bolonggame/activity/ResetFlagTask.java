/*
 * A TimerTask that, when it fires, sets the activity's exitPending flag back to false.
 */
package com.galvotia.bolonggame.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {

    private final MainActivity activity;

    ResetFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
