/*
 * Carries one coded socket reply to the UI thread and hands it, together with the listener's
 * GameDataActivity, to SocketMessageHandler.handleResponse.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

 class GameDataSocketTask implements Runnable {
    final GameDataSocketListener listener;

    final String data;

    final int code;

    GameDataSocketTask(GameDataSocketListener listener, String data, int code) {
        this.listener = listener;
        this.data = data;
        this.code = code;
    }

    @Override
    public void run() {
        SocketMessageHandler.handleResponse(listener.activity, data, code);
    }
}
