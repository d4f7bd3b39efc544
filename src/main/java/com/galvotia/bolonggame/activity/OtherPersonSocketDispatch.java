/*
 * Runnable posted to the UI thread by OtherPersonSocketResponse. It logs the socket message with
 * its connection id, then passes both, with the OtherPersonActivity, to
 * SocketMessageHandler.handle.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.SocketMessageHandler;

class OtherPersonSocketDispatch implements Runnable {
    final OtherPersonSocketResponse r;
    final String content;
    final int clientId;
    OtherPersonSocketDispatch(OtherPersonSocketResponse r, String content, int clientId) {
        this.r = r; this.content = content; this.clientId = clientId;
    }
    @Override
    public void run() { LogUtil.log("==ISocketResponse==" + content + "client==" + clientId); SocketMessageHandler.handle(r.activity, content, clientId); }
}
