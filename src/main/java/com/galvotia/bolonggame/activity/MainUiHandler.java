package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on MainActivity's UI thread.
 */
class MainUiHandler extends Handler {
    final MainActivity activity;

    MainUiHandler(MainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
