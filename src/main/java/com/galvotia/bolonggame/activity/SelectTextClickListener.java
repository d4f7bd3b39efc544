/*
 * Handles a tap on a letter label. It shows the label text in a short toast, finds that letter's
 * position with letterIndexOf and scrolls friendList there. The scroll is skipped while
 * friendGroups is null.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class SelectTextClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final TextView textView;

    SelectTextClickListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onClick(View v) {
        String key = textView.getText().toString();
        Toast.makeText(activity, key, Toast.LENGTH_SHORT).show();
        if (activity.friendGroups != null) {
            if (activity.friendGroups.size() >= 0) {
                // The label text itself is the lookup key, so labels must match what letterIndexOf
                // expects.
                int index = activity.letterIndexOf(key);
                activity.friendList.setSelection(index);
            }
        }
    }
}
