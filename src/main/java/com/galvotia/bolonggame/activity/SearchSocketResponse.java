/*
 * Receives socket responses for SearchActivity and posts each coded one to the UI thread as a
 * SearchSocketResponseTask. The string-only overload is ignored.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class SearchSocketResponse implements ISocketResponse {

    final SearchActivity activity;

    SearchSocketResponse(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int socketcode, String message) {
        activity.runOnUiThread(new SearchSocketResponseTask(this, message, socketcode));
    }

    @Override
    public void onSocketResponse(String str) {

    }
}
