/*
 * Message handler for ImgPageActivity that acts on result codes after MyHandler's own handling has
 * run for the same message.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.widget.MToast;

import org.json.JSONException;

class SaveResultHandler extends MyHandler {
    SaveResultHandler(ImgPageActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The base class sees every message first, including codes this switch ignores.
        super.handleMessage(message);
        // What 0 shows the friend picker; what 1 confirms a save, which SaveBitmapTask sends after
        // saving. Other codes get only the base handling.
        switch (message.what) {
            case 0:
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    activity.showFriendPicker();
                }
                catch(JSONException e) { }
                break;
            case 1:
                MToast.show(activity, "\u4FDD\u5B58\u6210\u529F", 0);
                break;
            default:
                break;
        }
    }

    final ImgPageActivity activity;
}
