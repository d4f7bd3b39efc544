package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.ViewCaptureUtils;

/** "分享到其他": the share pop-up with a screenshot of the game. */
class ShareOthersClickListener implements View.OnClickListener {
    final NetGameActivity activity;

    ShareOthersClickListener(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwShareMenu.dismiss();
        activity.showShareDialog(ViewCaptureUtils.capture(activity, activity, activity.findViewById(R.id.rl_root_view)));
    }
}
