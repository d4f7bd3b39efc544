package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * Socket callback while the game help is open: code and message go to the shared handler on the
 * UI thread; the string-only overload is ignored.
 */
class GameHelpSocketResponse implements ISocketResponse {
    final SinpleGameHelpActivity activity;

    GameHelpSocketResponse(SinpleGameHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int code, String message) {
        activity.runOnUiThread(new GameHelpResponseTask(this, message, code));
    }

    @Override
    public void onSocketResponse(String message) {
    }
}
