package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class AchievementSocketListener implements ISocketResponse {
    final AchievementActivity activity;
    
    AchievementSocketListener(AchievementActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSocketResponse(String responseXml) {
    }
    
    @Override
    public void onSocketResponse(final int code, final String data) {
        activity.runOnUiThread(new ErrorShowTask(this, data, code));
    }
}
