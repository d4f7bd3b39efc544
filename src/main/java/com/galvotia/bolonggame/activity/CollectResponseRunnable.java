package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class CollectResponseRunnable implements Runnable {
    final CollectSocketListener listener;
    final int code;
    final String data;
    
    CollectResponseRunnable(CollectSocketListener listener, int code, String data) {
        this.listener = listener;
        this.code = code;
        this.data = data;
    }
    
    @Override
    public void run() {
        if (code == 20012) {
            listener.activity.handleSocketError(data);
        }
        else {
            SocketMessageHandler.handle(listener.activity, data, code);
        }
    }
}
