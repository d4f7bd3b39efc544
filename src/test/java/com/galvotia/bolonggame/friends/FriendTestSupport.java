package com.galvotia.bolonggame.friends;


import android.app.Application;

import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;


import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.User;

/** What the friend tests share: the signed-in prefs and the friend packets. */
class FriendTestSupport {

    static void signIn(User user) {
        Application app = RuntimeEnvironment.getApplication();
        for (String[] pref : new String[][] {{"username", user.mobile}, {"mobile", user.mobile}, {"uid", user.uid},
                {"token", user.authKey}, {"nick_name", user.info.getString("nick_name")}, {"portrait", ""}, {"status", "1"}}) {
            PrefUtils.put(app, pref[0], pref[1]);
        }
    }

    /** A 20021/20022 packet as PacketBuilder.buildFriendTextPacket lays it out. */
    static JSONObject friendPacket(User from, User to, String type) throws Exception {
        return new JSONObject().put("from_uid", from.uid).put("from_user_name", from.mobile).put("from_portrait", "")
                .put("from_nick_name", StringUtils.encode(from.info.getString("nick_name"))).put("to_uid", to.uid)
                .put("to_user_name", to.mobile).put("to_portrait", "")
                .put("to_nick_name", StringUtils.encode(to.info.getString("nick_name"))).put("type", type);
    }
}
