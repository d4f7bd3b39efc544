package com.galvotia.bolonggame.activity;

import android.view.View;

/** "分享到游戏圈": the screenshot dialog, whose button publishes the topic. */
class ShareMomentsClickListener implements View.OnClickListener {
    final NetGameActivity activity;

    ShareMomentsClickListener(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwShareMenu.dismiss();
        activity.showScreenshotDialog();
    }
}
