/*
 * Rebuilds SearchActivity.friendList from the cached "friend" JSON. For each entry it keeps only
 * the uid and a username trimmed at its last at-sign. As a Runnable, it fills the list on whatever
 * thread runs it.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Friend;
import com.galvotia.bolonggame.utils.CacheUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListLoader implements Runnable {

    final SearchActivity activity;

    FriendListLoader(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A new list is assigned before parsing. The JSONException is swallowed, so a missing or
        // malformed cache leaves the list empty or holding only the entries parsed before the
        // error.
        activity.friendList = new ArrayList<>();
        String friendListJson = CacheUtils.read(activity,
                "friend");
        try {
            JSONObject jsonObject = new JSONObject(
                    friendListJson);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray friendArray = data.getJSONArray("friend_list");
            for (int index = 0; index < friendArray.length(); index++) {
                JSONObject user = friendArray.getJSONObject(index);
                // Each Friend gets only a uid and a username. The username check uses indexOf but
                // the cut uses lastIndexOf, so "a@b@c" becomes "a@b", and a name without "@" is
                // kept whole.
                Friend friend = new Friend();
                friend.setUid(user.optString("uid"));
                // 去掉用户名中最后一个 @ 及其后面的部分
                friend.setUsername(user.optString("username").indexOf(
                        "@") != -1 ? (user.optString(
                        "username").substring(0,
                        user.optString("username")
                                .lastIndexOf('@')))
                        : user.optString("username"));
                activity.friendList.add(friend);
            }
        } catch (JSONException e) {
        }
    }
}
