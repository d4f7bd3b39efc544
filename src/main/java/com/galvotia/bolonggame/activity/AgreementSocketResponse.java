package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/** Socket replies while the agreement is open go to its handler on the main thread. */
class AgreementSocketResponse implements ISocketResponse {
    final AgreementActivity activity;

    AgreementSocketResponse(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String data) {
    }

    @Override
    public void onSocketResponse(int msgId, String data) {
        activity.handler.obtainMessage(msgId, data).sendToTarget();
    }
}
