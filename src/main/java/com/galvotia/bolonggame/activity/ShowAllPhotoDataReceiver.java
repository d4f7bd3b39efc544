package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The selection changed elsewhere (the preview deleted pictures): the grid and buttons follow. */
class ShowAllPhotoDataReceiver extends BroadcastReceiver {
    final ShowAllPhotoActivity activity;

    ShowAllPhotoDataReceiver(ShowAllPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.photoAdapter != null) {
            activity.photoAdapter.notifyDataSetChanged();
        }
        activity.refreshButtons();
    }
}
