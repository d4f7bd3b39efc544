package com.galvotia.bolonggame.personal;


import android.app.Application;

import com.galvotia.bolonggame.utils.PrefUtils;


import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.User;

/** What the personal tests share: users, the signed-in prefs and waiting on the main looper. */
class PersonalTestSupport {

    static User user(State state, String mobile, String nick) {
        User user = state.addUser(mobile, "");
        user.info.put("nick_name", nick);
        user.info.put("sex", "女");
        return user;
    }

    static void signIn(User user) {
        Application app = RuntimeEnvironment.getApplication();
        for (String[] pref : new String[][] {{"username", user.mobile}, {"mobile", user.mobile}, {"uid", user.uid},
                {"token", user.authKey}, {"nick_name", user.info.getString("nick_name")}, {"portrait", ""}, {"status", "1"}}) {
            PrefUtils.put(app, pref[0], pref[1]);
        }
    }
}
