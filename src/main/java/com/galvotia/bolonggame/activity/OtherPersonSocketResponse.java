/*
 * Socket callback for OtherPersonActivity that moves each id-tagged message onto the UI thread
 * through OtherPersonSocketDispatch. The callback that takes a single argument ignores its
 * message.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class OtherPersonSocketResponse implements ISocketResponse {
    final OtherPersonActivity activity;
    OtherPersonSocketResponse(OtherPersonActivity activity) { this.activity = activity; }
    @Override
    public void onSocketResponse(int connectId, String message) {
        activity.runOnUiThread(new OtherPersonSocketDispatch(this, message, connectId));
    }
    @Override public void onSocketResponse(String s) {}
}
