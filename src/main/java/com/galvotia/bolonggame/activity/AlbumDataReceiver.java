package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The selection changed elsewhere (the preview deleted pictures): the grid and buttons follow. */
class AlbumDataReceiver extends BroadcastReceiver {
    final AlbumActivity activity;

    AlbumDataReceiver(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.imageAdapter.notifyDataSetChanged();
        activity.updateButtonState();
    }
}
