package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.SocketMessageHandler;

class ChooseRoomResponseRunnable implements Runnable {
    final ChooseRoomSocketListener listener;
    final int code;
    final String message;
    
    ChooseRoomResponseRunnable(ChooseRoomSocketListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }
    
    @Override
    public void run() {
        LogUtil.debug("接收到" + code);
        switch (code) {
            case 20002: {
                listener.activity.handleCreateRoom(message);
                break;
            }
            case 20003: {
                if (listener.activity.loadingDialog != null) {
                    listener.activity.loadingDialog.hide();
                }
                listener.activity.handleEnterRoom(message);
                break;
            }
            case 20012:{
            	listener.activity.handleSocketError(message);
            	break;
            }
            default: {
                SocketMessageHandler.handle(listener.activity, message, code);
                break;
            }
        }
    }
}
