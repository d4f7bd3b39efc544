package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * A user of the stand-in server.
 */
public class User {
    public final String uid;
    /** The account the app logs in with (its pref "username"). */
    public String mobile;
    /** As the app sends it when it signs up or sets a password (MessageBuilder.encrypt). */
    public String password;
    /** The token the app stores after login (pref "token") and sends as auth_key. */
    public final String authKey;
    /** Profile fields under the names the app reads: nick_name, portrait, sex, age, level ... */
    public final JSONObject info = new JSONObject();

    User(String uid, String mobile, String password, String authKey) {
        this.uid = uid;
        this.mobile = mobile;
        this.password = password;
        this.authKey = authKey;
        info.put("uid", uid);
        info.put("user_name", mobile);
        info.put("mobile", mobile);
        info.put("nick_name", mobile);
        info.put("portrait", "");
        info.put("sex", "0");
        info.put("age", "0");
        info.put("level", 1);
        info.put("experience", 0);
        info.put("total_experience", 0);
        info.put("current_upgrade_experience", 100);
        info.put("points", 0);
        info.put("individual_signature", "");
        info.put("address", "");
    }
}
