/*
 * Closes the gallery with result code 1003 and an intent carrying the chat action, so the activity
 * that started it for a result can tell a chat request apart from other exits.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.view.View;

class GalleryChatListener implements View.OnClickListener {

    final GalleryActivity activity;

    GalleryChatListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent("com.galvotia.bolonggame.ACTION_CHAT");
        activity.setResult(1003, activity.intent);
        activity.finish();
        // Called right after finish so that the closing animation replaces the default transition.
        activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
    }
}
