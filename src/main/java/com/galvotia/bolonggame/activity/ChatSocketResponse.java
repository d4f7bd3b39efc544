/*
 * Socket listener for ChatActivity2. It drops plain-string replies and moves each
 * code-plus-message reply onto the UI thread through ChatResponseRunnable.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class ChatSocketResponse implements ISocketResponse {
    final ChatActivity2 activity;

    ChatSocketResponse(ChatActivity2 activity) {
        this.activity = activity;
    }

    public void onSocketResponse(String message) {
    }

    public void onSocketResponse(final int code, final String message) {
        activity.runOnUiThread(new ChatResponseRunnable(this, message, code));
    }
}
