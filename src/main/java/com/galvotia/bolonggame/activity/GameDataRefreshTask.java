/*
 * A Runnable that only calls GameDataActivity.refreshUserView, for code that needs the refresh as
 * a task.
 */
package com.galvotia.bolonggame.activity;

class GameDataRefreshTask implements Runnable {
    final GameDataActivity activity;

    GameDataRefreshTask(GameDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshUserView();
    }
}
