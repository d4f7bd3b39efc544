/*
 * Socket callback for ChangePasswordActivity. The string-only form is ignored, and each
 * code-plus-message reply is posted to the UI thread wrapped in a ChangePwdResponseRunnable.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class ChangePwdSocketResponse implements ISocketResponse {
    final ChangePasswordActivity owner;

    ChangePwdSocketResponse(ChangePasswordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSocketResponse(String data) {

    }

    @Override
    public void onSocketResponse(final int code, final String message) {
        owner.runOnUiThread(new ChangePwdResponseRunnable(this, message, code));
    }
}
