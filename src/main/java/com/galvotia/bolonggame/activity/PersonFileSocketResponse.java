/*
 * Socket callback for PersonFileActivity that posts each id-tagged message to the UI thread
 * through PersonFileSocketDispatch. Messages that come without an id are dropped.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class PersonFileSocketResponse implements ISocketResponse {
    final PersonFileActivity activity;
    PersonFileSocketResponse(PersonFileActivity a) { this.activity = a; }
    @Override
    public void onSocketResponse(int connectId, String message) {
        activity.runOnUiThread(new PersonFileSocketDispatch(this, message, connectId));
    }
    @Override public void onSocketResponse(String s) {}
}
