package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class CommunityDetailResponseRunnable implements Runnable {
    final CommunityDetailSocketListener listener;
    final String data;
    final int code;
    
    CommunityDetailResponseRunnable(CommunityDetailSocketListener listener, String data, int code) {
        this.listener = listener;
        this.data = data;
        this.code = code;
    }
    
    @Override
    public void run() {
        SocketMessageHandler.handle(listener.activity, data, code);
    }
}
