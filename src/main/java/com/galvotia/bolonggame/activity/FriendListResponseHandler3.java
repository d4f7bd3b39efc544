/*
 * Parses a friend search response into SearchActivity.searchResults and signals the activity's
 * handler. It sends message 1 when at least one friend came back and -1 when the list is empty,
 * the same codes SearchHandler uses to switch between the list and the empty view. Network
 * failures, non-200 statuses and parse errors send no message, so the screen keeps its previous
 * state.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Friend;
import com.galvotia.bolonggame.utils.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListResponseHandler3 extends AsyncHttpResponseHandler {

    final SearchActivity activity;

    FriendListResponseHandler3(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        int index;
        String s;
        try {
            // The body is decoded as UTF-8 before it is logged and parsed.
            s = new String(responseBody, "utf-8");
            LogUtil.logDetail(s);
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.optString("status");
            if ("200".equals(status)) {
                // An existing list is cleared and reused rather than replaced. This means the
                // adapter SearchHandler built over it sees the new rows after
                // notifyDataSetChanged.
                if (activity.searchResults == null) {
                    activity.searchResults = new ArrayList<Friend>();
                } else {
                    activity.searchResults.clear();
                }
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("friend_list");
                // Missing fields become empty strings through optString. A missing data or
                // friend_list throws instead, which can leave the list cleared and send no handler
                // message.
                for (index = 0; index < jsonArray.length(); index++) {
                    JSONObject user = jsonArray.getJSONObject(index);
                    Friend friend = new Friend();
                    friend.setNick_name(user.optString("nick_name"));
                    friend.setUid(user.optString("uid"));
                    friend.setUsername(user.optString("username"));
                    friend.setLevel(user.optString("level"));
                    friend.setPortrait(user.optString("portrait"));
                    friend.setSex(user.optString("sex"));
                    activity.searchResults.add(friend);
                }
                if (activity.searchResults.size() > 0) {
                    activity.handler.sendEmptyMessage(1);
                } else {
                    activity.handler.sendEmptyMessage(-1);
                }
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }
}
