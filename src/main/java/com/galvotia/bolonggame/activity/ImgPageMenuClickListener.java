/*
 * Handles the choice made in ImgPageActivity's menu dialog. Item 0 requests the friend list. Item
 * 1 saves the current image on a new thread through SaveBitmapTask. Any other index is ignored.
 */
package com.galvotia.bolonggame.activity;

import android.content.DialogInterface;

class ImgPageMenuClickListener implements DialogInterface.OnClickListener {
    ImgPageMenuClickListener(ImgPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
            case 0:
                activity.requestFriendList();
                break;
            case 1:
                (new Thread(new SaveBitmapTask(this))).start();
                break;
            default:
                break;
        }
    }

    final ImgPageActivity activity;
}
