/*
 * Socket listener for the manager screen; typed responses are posted to the UI thread as a
 * ManagerSocketMessageTask, while untyped responses are ignored.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class IsHaveManagerSocketListener implements ISocketResponse {
    final IsHaveManagerActivity activity;

    IsHaveManagerSocketListener(IsHaveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String obj) {
    }

    @Override
    public void onSocketResponse(int type, String obj) {
        activity.runOnUiThread(new ManagerSocketMessageTask(this, obj, type));
    }
}
