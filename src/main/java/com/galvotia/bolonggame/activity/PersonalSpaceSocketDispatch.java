/*
 * UI-thread task posted by PersonalSpaceSocketResponse. It hands one socket message and its
 * connection id, with the PersonalSpaceActivity, to SocketMessageHandler.handle.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class PersonalSpaceSocketDispatch implements Runnable {
    final PersonalSpaceSocketResponse r;
    final String content;
    final int clientId;
    PersonalSpaceSocketDispatch(PersonalSpaceSocketResponse r, String content, int clientId) {
        this.r = r; this.content = content; this.clientId = clientId;
    }
    @Override public void run() { SocketMessageHandler.handle(r.activity, content, clientId); }
}
