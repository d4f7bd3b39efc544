package com.galvotia.bolonggame.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.galvotia.bolonggame.R;

/** The web game's share button: slides the share menu in from the bottom. */
class TitleShareClickListener implements View.OnClickListener {
    final NetGameActivity activity;

    TitleShareClickListener(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwShareMenu.showAtLocation((View) activity.findViewById(R.id.rl_root_view), Gravity.BOTTOM, 0, 0);
        activity.startMenuAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
    }
}
