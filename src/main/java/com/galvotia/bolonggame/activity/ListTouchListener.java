package com.galvotia.bolonggame.activity;

import android.view.MotionEvent;
import android.view.View;

import com.galvotia.bolonggame.R;

/**
 * A touch on the room chat's message list hides the keyboard and the open panels; the list still
 * gets the touch.
 */
class ListTouchListener implements View.OnTouchListener {
    final RoomChatActivity activity;

    ListTouchListener(RoomChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideKeyboard();
            activity.extraMenu.setVisibility(View.GONE);
            activity.mediaMenu.setVisibility(View.GONE);
            if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
                activity.emojiPanel.setVisibility(View.GONE);
                activity.emojiToggle.setImageResource(R.drawable.btn_chat_toolbar_emojii);
            }
        }
        return false;
    }
}
