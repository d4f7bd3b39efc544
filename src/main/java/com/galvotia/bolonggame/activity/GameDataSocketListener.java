/*
 * Passes coded socket replies for GameDataActivity to its UI thread as a GameDataSocketTask;
 * replies that arrive through the single-argument callback are ignored.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class GameDataSocketListener implements ISocketResponse {
    final GameDataActivity activity;

    GameDataSocketListener(GameDataActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSocketResponse(int flag, final String msg) {
        activity.runOnUiThread(new GameDataSocketTask(this,msg,flag));
    }

    @Override
    public void onSocketResponse(String data) {
    }
}
