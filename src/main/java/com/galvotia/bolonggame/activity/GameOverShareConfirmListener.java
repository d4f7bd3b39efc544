/*
 * Confirms the share dialog by passing the typed text and the file to
 * GameOverActivity.publishTopic; the dialog closes whether or not a file was there to publish.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

class GameOverShareConfirmListener implements View.OnClickListener {
    final GameOverActivity activity;
    final File file;
    final EditText editText;
    final Dialog dialog;
    GameOverShareConfirmListener(GameOverActivity activity, File file, EditText editText,Dialog dialog) {
        this.activity = activity;
        this.file = file;
        this.editText = editText;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (file != null) {
            // The text is read at click time, so anything typed before the click is included.
            activity.publishTopic(editText.getText().toString(), file);
        }
        dialog.dismiss();
    }
}
