/*
 * Touch handler for the chat screen. On a finger-down it hides the keyboard, collapses the attach,
 * option and emoji panels, and resets the emoji toggle icon.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements android.view.View.OnTouchListener {
    final ChatActivity2 activity;

    ChatTouchListener(ChatActivity2 activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN, and visibility 0 is View.VISIBLE.
            case 0: // '\0'
                if (activity.attachPanel.getVisibility() == 0)
                    activity.attachPanel.setVisibility(View.GONE);
                activity.hideKeyboard();
                if (activity.optionPanel.getVisibility() == 0) {
                    activity.optionPanel.setVisibility(View.GONE);
                    activity.emojiToggle.setImageResource(R.mipmap.filed_face_new);
                }
                if (activity.attachPanel.getVisibility() == 0)
                    activity.attachPanel.setVisibility(View.GONE);
                if (activity.emojiPanel.getVisibility() == 0) {
                    activity.emojiPanel.setVisibility(View.GONE);
                    activity.emojiToggle.setImageResource(R.mipmap.filed_face_new);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still receives and
        // handles it.
        return false;
    }
}
