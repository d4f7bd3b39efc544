/*
 * Reacts to message what 0, whose obj is a JSON string: on status "200" it builds a game-over
 * dialog from the info field, makes it non-cancelable, hides its cancel button and makes its
 * confirm button close the dialog and finish MentionActivity. Other statuses, other what values
 * and invalid JSON do nothing beyond the base handler.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.widget.GetWidget;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取游戏结果处理者
 */
class MentionResultHandler extends MyHandler
{

    MentionResultHandler(MentionActivity mentionActivity, Activity context)
    {
        super(context);
        this.activity = mentionActivity;
    }

    public void handleMessage(Message message)
    {
        // The base MyHandler runs first for every message.
        super.handleMessage(message);
        switch (message.what)
        {
        default:
        	break;
        case 0:
            String msg = (String) message.obj;
            try
            {
                JSONObject jobj = new JSONObject(msg);
                if ("200".equals(jobj.optString("status")))
                {
                    final Dialog dialog = GetWidget.gameOver(activity, jobj.optString("info"));
                    // Only show() is skipped when the activity is finishing; the dialog is still
                    // configured below.
                    if (!activity.isFinishing())
                    {
                        dialog.show();
                    }
                    dialog.setCancelable(false);
                    dialog.findViewById(R.id.cancel_match_request_btn).setVisibility(View.GONE);
                    dialog.findViewById(R.id.re_match_confirm_btn).setOnClickListener(
                            new GameOverClickListener(this, dialog)
                            );
                }
            }
            catch (JSONException e)
            {
                return;
            }
            break;
        }
    }

    final MentionActivity activity;
}
