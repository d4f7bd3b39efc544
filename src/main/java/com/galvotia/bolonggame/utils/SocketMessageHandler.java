package com.galvotia.bolonggame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galvotia.bolonggame.activity.MainActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared handling of socket replies that the screens do not handle themselves, and the
 * sending of encoded task reports.
 */
public class SocketMessageHandler {

    /** The login reply's user fields that are kept in the preferences under the same names. */
    private static final String[] USER_FIELDS = {"uid", "nick_name", "portrait", "mobile", "email", "sex", "age",
            "level", "individual_signature", "address", "invite_code", "achievement_title", "one_hour"};

    public static void handle(Context context, String message, int code) {
        if (context == null || message == null) {
            return;
        }
        JSONObject reply;
        try {
            reply = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        String status = reply.optString("status");
        switch (code) {
            case 20000:
                onLogin(context, reply, "200".equals(status));
                break;
            // Client itself broadcasts these to their receivers; 20008 closes the socket there.
            case 20003: case 20008: case 20009: case 20013: case 20014: case 20016: case 20018:
            case 20021: case 20022: case 20023: case 20024:
                break;
            default:
                String info = reply.optString("info");
                if (!"200".equals(status) && status.length() > 0 && info.length() > 0
                        && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                    Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /** A login reply (as LoginResultReceiver passes it), or else an encoded task report. */
    public static void handle(Context context, String data) {
        if (data != null && data.trim().startsWith("{")) {
            handle(context, data, 20000);
        } else {
            send(context, data);
        }
    }

    public static void dispatch(Context context, String message, int code) {
        handle(context, message, code);
    }

    public static void dispatch(Context context, String data) {
        handle(context, data);
    }

    public static void handleResponse(Context context, String message, int code) {
        handle(context, message, code);
    }

    public static void handleSocketMessage(Context context, String message, int code) {
        handle(context, message, code);
    }

    /** Sends a task report ("seconds,task,-1" encoded by MessageBuilder.build) for the logged-in user. */
    public static void send(Context context, String report) {
        if (context == null || report == null || "".equals(PrefUtils.getString(context, "uid"))) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(context, "uid"));
        params.put("auth_key", PrefUtils.getString(context, "token"));
        params.put("data", report);
        new AsyncHttpClient().post("https://api.taskserver.example/v1/task/report", params,
                new TaskReportResponseHandler());
    }

    /** Data on the server changed (e.g. a topic was deleted): the main screen refreshes (message 10). */
    public static void refresh(Context context) {
        if (MainActivity.instance != null && MainActivity.instance.handler != null) {
            MainActivity.instance.handler.sendEmptyMessage(10);
        }
    }

    public static void notifyRefresh(Context context) {
        refresh(context);
    }

    public static void notifyUpdate(Context context) {
        refresh(context);
    }

    /** Keeps the user of a successful login (auth_key as "token") and tells the screens. */
    private static void onLogin(Context context, JSONObject reply, boolean success) {
        if (success) {
            for (String field : USER_FIELDS) {
                if (reply.has(field)) {
                    PrefUtils.putString(context, field, reply.optString(field));
                }
            }
            PrefUtils.putString(context, "token", reply.optString("auth_key"));
        }
        Intent intent = new Intent("com.android.qq.is_login_success");
        intent.putExtra("isLoginSuccess", success);
        context.sendBroadcast(intent);
    }
}
