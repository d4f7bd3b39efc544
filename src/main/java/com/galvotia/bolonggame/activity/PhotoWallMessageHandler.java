/*
 * Handles message 0 for PhotoWallActivity. It rewrites the hint with the photo count and notifies
 * the photo adapter if one exists yet.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

/**
 * 消息处理器
 */
class PhotoWallMessageHandler extends MyHandler {

    private final PhotoWallActivity activity;

    PhotoWallMessageHandler(PhotoWallActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // photoCount is static, so it is read from the class and shared by every
                // PhotoWallActivity instance.
                activity.hintText.setText("照片(" + PhotoWallActivity.photoCount + "张)");
                if (activity.photoAdapter != null) {
                    activity.photoAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
