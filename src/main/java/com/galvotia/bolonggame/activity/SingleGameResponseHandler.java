/*
 * Handles the single-game data request for PersonalSpaceActivity. Once the body parses as UTF-8
 * JSON, the progress dialog is closed. On status "200" the whole raw body is sent as the
 * single_game extra to the game-data screen, opened through an implicit action with request code 0
 * and a fade transition. Another user's space also adds look_user_id when userId is not empty.
 * Other statuses, JSON errors and transport failures show a network toast.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单人游戏响应处理器
 */
class SingleGameResponseHandler extends AsyncHttpResponseHandler {

    private final PersonalSpaceActivity activity;
    private final MDialog dialog;

    SingleGameResponseHandler(PersonalSpaceActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            JSONObject object = new JSONObject(result);
            // The dialog is dismissed only after the body parses; unparsable JSON dismisses it in
            // the catch below.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }

            if ("200".equals(object.optString("status"))) {
                // 不是我的空间的情况
                if (!activity.isMySpace) {
                    Intent intent = new Intent("com.galvotia.bolonggame.ACTION_GAMEDATA");
                    // An empty userId is left out, so the target gets no look_user_id; a null
                    // userId passes this check and is put as a null extra.
                    if (!"".equals(activity.userId)) {
                        intent.putExtra("look_user_id", activity.userId);
                    }
                    // The whole reply text goes into the extra, not the parsed JSONObject.
                    intent.putExtra("single_game", result);
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    Intent intent = new Intent("com.galvotia.bolonggame.ACTION_GAMEDATA");
                    intent.putExtra("single_game", result);
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
            } else {
                MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            }

        } catch (UnsupportedEncodingException e) {
            // ignore
        } catch (JSONException e) {
            // The toast is shown even while finishing; only the dismissal is guarded.
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
