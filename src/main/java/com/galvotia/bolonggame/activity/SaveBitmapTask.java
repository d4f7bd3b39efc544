/*
 * Background job that loads the image at ImgPageActivity's current index in imageUrls and saves it
 * with BitmapCache. It then sends empty message 1 to the activity's handler. An IOException skips
 * that message silently.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.BitmapCache;

import java.io.IOException;

class SaveBitmapTask implements Runnable {
    SaveBitmapTask(ImgPageMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            BitmapCache.saveBitmap(parent.activity, BitmapCache.loadBitmap(parent.activity.imageUrls.optString(parent.activity.currentIndex)), "");
            parent.activity.handler.sendEmptyMessage(1);
        }
        catch(IOException ioexception) { }
    }

    final ImgPageMenuClickListener parent;
}
