package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class CommunitySocketListener implements ISocketResponse {
    final CommunityActivity activity;
    
    CommunitySocketListener(CommunityActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSocketResponse(String responseXml) {
    }
    
    @Override
    public void onSocketResponse(final int code, final String data) {
        activity.runOnUiThread(new CommunityResponseRunnable(this, data, code));
    }
}
