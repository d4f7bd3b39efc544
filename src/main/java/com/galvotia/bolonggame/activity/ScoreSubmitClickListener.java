package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

/** The screenshot dialog's button: publishes the text and the screenshot to the game circle. */
class ScoreSubmitClickListener implements View.OnClickListener {
    final NetGameActivity activity;
    final File file;
    final EditText content;
    final Dialog dialog;

    ScoreSubmitClickListener(NetGameActivity activity, File file, EditText content, Dialog dialog) {
        this.activity = activity;
        this.file = file;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.publishTopicWithImage(content.getText().toString(), file);
        dialog.dismiss();
    }
}
