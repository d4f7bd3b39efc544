package com.galvotia.bolonggame.activity;

import android.view.animation.Animation;

/** The avatar menu's cancel button: closes the menu as a tap beside it does. */
class PopupCancelListener extends PopupLayoutClickListener {

    PopupCancelListener(RegisterFinish activity, Animation animation) {
        super(activity, animation);
    }
}
