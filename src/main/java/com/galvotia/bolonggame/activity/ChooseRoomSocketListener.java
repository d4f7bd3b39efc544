package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class ChooseRoomSocketListener implements ISocketResponse {
    final ChooseRoomActivity activity;
    
    ChooseRoomSocketListener(ChooseRoomActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSocketResponse(String responseXml) {
    }
    
    @Override
    public void onSocketResponse(final int code, final String data) {
        activity.runOnUiThread(new ChooseRoomResponseRunnable(this, code, data));
    }
}
