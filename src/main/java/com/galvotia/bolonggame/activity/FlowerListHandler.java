package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.galvotia.bolonggame.widget.MToast;

/** Message 0 marks the last page of flower records; message 1 tells of a failed request. */
class FlowerListHandler extends Handler {
    final FlowerListActivity activity;

    FlowerListHandler(FlowerListActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.listView.setLoadMoreText("没有更多数据了");
                break;
            case 1:
                MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
                break;
        }
    }
}
