package com.galvotia.bolonggame.activity;

import android.view.View;
import android.view.animation.Animation;

/** Cancel plays the menu's closing animation, whose end dismisses the popup. */
class PopupCancelClickListener implements View.OnClickListener {
    final EditPersonalDataActivity activity;
    final Animation animation;

    PopupCancelClickListener(EditPersonalDataActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.startPopupAnimation(animation);
    }
}
