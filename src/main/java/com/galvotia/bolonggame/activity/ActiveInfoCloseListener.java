/*
 * Closes the dialog given to the constructor whenever the view this listener is attached to is
 * clicked; nothing else on the activity is touched.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 弹窗关闭按钮点击
 */
class ActiveInfoCloseListener implements android.view.View.OnClickListener {
    private final ActiveInfoActivity activity;
    private final Dialog dialog;

    ActiveInfoCloseListener(ActiveInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
