/*
 * Runs on the UI thread with one socket code and message. It hands them, with the SearchActivity
 * reached through its listener, to SocketMessageHandler.handleResponse.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class SearchSocketResponseTask implements Runnable {

    final SearchSocketResponse listener;
    final String message;
    final int code;

    SearchSocketResponseTask(SearchSocketResponse listener, String message,
                             int code) {
        this.listener = listener;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        SocketMessageHandler.handleResponse(listener.activity, message, code);
    }
}
