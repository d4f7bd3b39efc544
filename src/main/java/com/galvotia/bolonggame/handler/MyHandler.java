package com.galvotia.bolonggame.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Base Handler of the screens: runs on the main thread and holds its activity weakly, so a
 * pending message does not keep a closed screen alive. Messages that arrive after the activity
 * is gone or finishing are not passed on to processMessage and handleMessage(msg, activity).
 */
public class MyHandler extends Handler {

    protected final WeakReference<Activity> activityRef;

    public MyHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            processMessage(msg);
            handleMessage(msg, activity);
        }
    }

    protected void processMessage(Message msg) {
    }

    protected void handleMessage(Message msg, Activity activity) {
    }
}
