package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class LoginSocketListener implements ISocketResponse {
    final LoginActivity activity;

    LoginSocketListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String obj) {
    }

    /**
     * Typed responses are replayed on the UI thread, since the task touches the loading dialog and
     * shows toasts.
     */
    @Override
    public void onSocketResponse(int from, String obj) {
        activity.runOnUiThread(new LoginResponseTask(this, obj, from));
    }
}
