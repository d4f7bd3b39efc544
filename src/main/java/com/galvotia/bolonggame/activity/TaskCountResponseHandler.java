/*
 * Shows the mine greeting and hint texts when the server reports at least one completed task, and
 * hides both when the count is zero or less.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TaskCountResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    TaskCountResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Decoded with the platform default charset, not explicitly as UTF-8 like the other
        // handlers.
        String result = new String(responseBody);
        try {
            JSONObject json = new JSONObject(result);
            // getInt accepts 200 or "200"; a missing or non-numeric status throws, and any other
            // number leaves both views as they were.
            if (json.getInt("status") == 200) {
                JSONObject data = json.getJSONObject("data");
                int completeTaskCount = data.getInt("completeTaskCount");
                // Example: a completeTaskCount of 3 shows both texts; 0 hides them.
                if (completeTaskCount > 0) {
                    activity.mineGreetingText.setVisibility(View.VISIBLE);
                    activity.mineHintText.setVisibility(View.VISIBLE);
                } else {
                    activity.mineGreetingText.setVisibility(View.GONE);
                    activity.mineHintText.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // A missing data object or count also lands here, leaving the views unchanged.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
