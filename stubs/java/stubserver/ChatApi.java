package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat: the world channel (20016, sent to every logged-in user, the sender too), the chat image
 * upload (/v1/upload/image, served back by URL), a friend's chat settings and the push notice the
 * app asks for when a receiver is offline. One-to-one chat (20023, 2001 when offline) is
 * UserApi's relay.
 */
class ChatApi {
    private final State state;

    ChatApi(GameServer server) {
        state = server.state;
        server.socket(20016, this::worldText);
        server.http("/v1/upload/image", this::uploadImage);
        server.http("/v1/friend/update-setting", this::updateSetting);
        server.http("/v1/push/send", this::push);
    }

    void worldText(Conn conn, JSONObject packet) {
        if (conn.uid == null) {
            return;
        }
        JSONObject message = (JSONObject) packet.clone();
        message.put("uid", conn.uid);
        message.put("seconds", String.valueOf(System.currentTimeMillis() / 1000));
        message.put("status", 200);
        message.put("info", "success");
        for (Conn other : state.connections()) {
            if (other.uid != null) {
                other.send(20016, message);
            }
        }
    }

    /** photo_file kept by State; data.message[0] holds its URL (fileurl, thumbfileurl). */
    JSONObject uploadImage(Request request) {
        Request.Upload upload = request.files.get("photo_file");
        if (upload == null) {
            return Reply.error(400, "没有图片");
        }
        String url = state.putFile(upload);
        JSONObject image = new JSONObject();
        image.put("fileurl", url);
        image.put("thumbfileurl", url);
        JSONArray list = new JSONArray();
        list.add(image);
        JSONObject data = new JSONObject();
        data.put("message", list);
        return Reply.ok(data);
    }

    JSONObject updateSetting(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (state.user(request.get("friend_uid")) == null) {
            return Reply.error(413, "用户不存在");
        }
        JSONObject setting = new JSONObject();
        for (String key : new String[] {"remark", "beforbid", "forbid"}) {
            setting.put(key, request.get(key));
        }
        state.friendSettings.put(user.uid + ":" + request.get("friend_uid"), setting);
        return Reply.ok(null);
    }

    JSONObject push(Request request) {
        if (request.user() == null) {
            return Reply.notLoggedIn();
        }
        if (state.user(request.get("to_uid")) == null) {
            return Reply.error(413, "用户不存在");
        }
        state.pushes.computeIfAbsent(request.get("to_uid"), k -> new CopyOnWriteArrayList<String>())
                .add(request.get("content"));
        return Reply.ok(null);
    }
}
