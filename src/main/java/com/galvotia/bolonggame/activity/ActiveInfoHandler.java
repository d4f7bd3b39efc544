/*
 * Turns queued messages into actions on an ActiveInfoActivity: what 1 carries a JSON reply string
 * whose "status" of "200" shows its "info" text and closes the screen, and what 2 opens the
 * activity's tip dialog.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.widget.MToast;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveInfoHandler extends MyHandler {
    final ActiveInfoActivity activity;

    ActiveInfoHandler(ActiveInfoActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base handler runs first, so whatever it does for every message happens before the
        // switch.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                JSONObject jObject;
                String info = (String) msg.obj;
                try {
                    jObject = new JSONObject(info);
                    // Any other status, and any body that fails to parse, leaves the screen open
                    // with no feedback.
                    if ("200".equals(jObject.optString("status"))) {
                        MToast.show(this.activity, jObject.optString("info"), 0);
                        this.activity.finish();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    return;
                }
            case 2:
                this.activity.showTipDialog("保存帐户信息？");
                return;
            default:
                return;
        }
    }
}
