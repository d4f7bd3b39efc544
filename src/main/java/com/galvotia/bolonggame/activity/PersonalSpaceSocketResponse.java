/*
 * Socket callback for PersonalSpaceActivity that posts each id-tagged message to the UI thread
 * through PersonalSpaceSocketDispatch. The callback that takes a single argument ignores its
 * message.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class PersonalSpaceSocketResponse implements ISocketResponse {
    final PersonalSpaceActivity activity;
    PersonalSpaceSocketResponse(PersonalSpaceActivity activity) { this.activity = activity; }
    @Override
    public void onSocketResponse(int connectId, String message) {
        activity.runOnUiThread(new PersonalSpaceSocketDispatch(this, message, connectId));
    }
    @Override public void onSocketResponse(String s) {}
}
