/*
 * Handles the HTTP reply to a game-data submit. A body with status "200" is posted unparsed as
 * message 203, which GameDataMessageHandler passes to parseGameData; network failures and other
 * statuses show a retry toast.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;
import android.widget.Toast;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GameDataSubmitHandler extends AsyncHttpResponseHandler {
    final GameDataActivity activity;

    GameDataSubmitHandler(GameDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            // The body is parsed before the finishing check. A body that is not valid JSON, or a
            // reply that reaches an activity that is finishing, therefore ends with neither a
            // message nor a toast.
            final JSONObject data = new JSONObject(result);

            if (!activity.isFinishing()) {
                if ("200".equals(data.optString("status"))) {
                    Message msg = new Message();
                    msg.what = 203;
                    msg.obj = result;
                    activity.handler.sendMessage(msg);
                } else {
                    MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
                }
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }
}
