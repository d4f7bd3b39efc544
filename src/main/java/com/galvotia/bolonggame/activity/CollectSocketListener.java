package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class CollectSocketListener implements ISocketResponse {
    final CollectListActivity activity;
    
    CollectSocketListener(CollectListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSocketResponse(final int code, final String data) {
        activity.runOnUiThread(new CollectResponseRunnable(this, code, data));
    }
    
    @Override
    public void onSocketResponse(String responseXml) {
    }
}
