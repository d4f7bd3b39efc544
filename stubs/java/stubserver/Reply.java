package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The replies as the app reads them: "status" (200 on success), "info" and "data".
 */
public class Reply {

    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject();
        reply.put("status", 200);
        reply.put("info", "success");
        reply.put("data", data);
        return reply;
    }

    public static JSONObject error(int status, String info) {
        JSONObject reply = new JSONObject();
        reply.put("status", status);
        reply.put("info", info);
        return reply;
    }

    /** For a call that needs user_id and auth_key of a known user. */
    public static JSONObject notLoggedIn() {
        return error(401, "user_id or auth_key is wrong");
    }
}
