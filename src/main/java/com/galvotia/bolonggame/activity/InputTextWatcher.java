package com.galvotia.bolonggame.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while the input holds text, and the attach ("+") button while it is empty.
 */
class InputTextWatcher implements TextWatcher {
    final ChatActivity2 activity;

    InputTextWatcher(ChatActivity2 activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        activity.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.plusButton.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
