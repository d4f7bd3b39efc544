/*
 * Passes coded socket replies for GameOverActivity to its UI thread as a GameOverSocketTask;
 * replies that arrive through the single-argument callback are ignored.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class GameOverSocketListener implements ISocketResponse {

    final GameOverActivity activity;

    GameOverSocketListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int flag, String data) {
        activity.runOnUiThread(new GameOverSocketTask(this, data, flag));
    }

    @Override
    public void onSocketResponse(String data) {
    }
}
