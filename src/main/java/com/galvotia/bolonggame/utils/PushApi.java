package com.galvotia.bolonggame.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Push notices through the game server: it keeps each user's push registration id (from the
 * JPush SDK) and pushes a notice to a user who is offline when a message is sent to them.
 */
public class PushApi {

    private static final String HOST = "https://api.gameserver.example";

    /** Tells the server this user's push registration id. */
    public static void updateRegistrationId(String registrationId, Context context) {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(context, "uid"));
        params.put("auth_key", PrefUtils.getString(context, "token"));
        params.put("registration_id", registrationId);
        new AsyncHttpClient().post(HOST + "/v1/push/update-registration-id", params,
                new PushResponseHandler("updateRegistrationId"));
    }

    /** Asks the server to push text to the user toUid. */
    public static void sendPushMessage(String toUid, Context context, String text) {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(context, "uid"));
        params.put("auth_key", PrefUtils.getString(context, "token"));
        params.put("to_uid", toUid);
        params.put("content", text);
        new AsyncHttpClient().post(HOST + "/v1/push/send", params,
                new PushResponseHandler("sendPushMessage"));
    }
}
