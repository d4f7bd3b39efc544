/*
 * Dismisses ImgPageActivity's friendDialog, which is looked up at click time rather than when the
 * listener is built.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    DismissClickListener(ImgPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.friendDialog.dismiss();
    }

    final ImgPageActivity activity;
}
