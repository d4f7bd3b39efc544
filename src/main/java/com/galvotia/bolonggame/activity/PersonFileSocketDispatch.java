/*
 * UI-thread task posted by PersonFileSocketResponse. It hands one socket message and its
 * connection id, with the PersonFileActivity, to SocketMessageHandler.handle.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class PersonFileSocketDispatch implements Runnable {
    final PersonFileSocketResponse r;
    final String content;
    final int clientId;
    PersonFileSocketDispatch(PersonFileSocketResponse r, String content, int clientId) {
        this.r = r; this.content = content; this.clientId = clientId;
    }
    @Override public void run() { SocketMessageHandler.handle(r.activity, content, clientId); }
}
