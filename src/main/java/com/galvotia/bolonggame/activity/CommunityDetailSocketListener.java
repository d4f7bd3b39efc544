package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class CommunityDetailSocketListener implements ISocketResponse {
    final CommunityDetailActivity activity;
    
    CommunityDetailSocketListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSocketResponse(String responseXml) {
    }
    
    @Override
    public void onSocketResponse(final int code, final String data) {
        activity.runOnUiThread(new CommunityDetailResponseRunnable(this, data, code));
    }
}
