/*
 * Touch listener for InviteDialogActivity. It finishes the activity when a touch is released below
 * the height of the invite dialog content, and it consumes every touch event by returning true.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    OutsideTouchListener(InviteDialogActivity activity) {
        this.activity = activity;
    }

    // closes the activity when a touch is released below the dialog content
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        int i = activity.rootLayout.findViewById(R.id.invite_dialog_content).getHeight();
        int j = (int)motionevent.getY();
        // Action 1 is MotionEvent.ACTION_UP. For example, with content 400 px tall, a release at y
        // 520 finishes the activity and a release at y 300 does not.
        if (motionevent.getAction() == 1 && j > i)
            activity.finish();
        return true;
    }

    final InviteDialogActivity activity;
}
