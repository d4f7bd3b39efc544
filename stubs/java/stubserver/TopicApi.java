package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The circle page's topics (/v1/topic/*, any host): publishing (pictures kept as uploads and served
 * by URL), the lists of categories "1" community, "2" feelings and "3" constellation, paged by
 * last_id, praises, comments and replies, deletion, and the notices of comments and praises for
 * topic authors (read records: unread counts per category, the list, clearing). The 20019 packet
 * (praise/comment notice) is passed on to the topic's author and to the user answered, with
 * their unread count. Everything is kept in State.topics and State.readRecords.
 */
class TopicApi {
    static final String[] CATEGORIES = {"1", "2", "3"};
    /** The signs with the day each begins (month * 100 + day), in calendar order. */
    static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座"};
    static final int[] SIGN_STARTS = {101, 120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};

    private final State state;
    private int nextTopic = 1;
    private int nextComment = 1;
    private int nextRecord = 1;

    TopicApi(GameServer server) {
        state = server.state;
        server.http("/v1/topic/publish", this::publish);
        server.http("/v1/topic/get-list", this::list);
        server.http("/v1/topic/get-category", this::categories);
        server.http("/v1/topic/praise", this::praise);
        server.http("/v1/topic/del-topic", this::delete);
        server.http("/v1/topic/get-trends", this::trends);
        server.http("/v1/topic/comment-reply", this::comment);
        server.http("/v1/topic/get-topic-praise-list", this::praiseList);
        server.http("/v1/topic/get-comment-read-record-count", this::unreadCount);
        server.http("/v1/topic/get-comment-read-record-list", this::records);
        server.http("/v1/topic/del-comment-read-record", this::clearRecords);
        server.http("/v1/topic/get-constellation-detail", this::constellation);
        server.socket(20019, this::notice);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The uploaded files image, image[0] ... as {image, thumb_image} (one URL serves both). */
    private JSONArray images(Request request) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Request.Upload> file : request.files.entrySet()) {
            if (file.getKey().startsWith("image")) {
                String url = state.putFile(file.getValue());
                JSONObject image = new JSONObject();
                image.put("image", url);
                image.put("thumb_image", url);
                list.add(image);
            }
        }
        return list;
    }

    /** content, category_id ("1" when none), pictures, lat, lng, publish_address; a share names share_game_id. */
    JSONObject publish(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JSONArray images = images(request);
        String game = request.get("share_game_id");
        if (request.get("content").trim().isEmpty() && images.isEmpty() && game.isEmpty()) {
            return Reply.error(400, "内容不能为空");
        }
        synchronized (state) {
            JSONObject topic = new JSONObject(true);
            String id = String.valueOf(nextTopic++);
            topic.put("topic_id", id);
            topic.put("category_id", request.get("category_id").isEmpty() ? "1" : request.get("category_id"));
            topic.put("topic_type", game.isEmpty() ? "1" : "2");
            topic.put("uid", user.uid);
            topic.put("content", request.get("content"));
            topic.put("share_top_content", request.get("share_top_content"));
            topic.put("share_game_id", game);
            topic.put("lat", request.get("lat"));
            topic.put("lng", request.get("lng"));
            topic.put("publish_address", request.get("publish_address"));
            topic.put("create_time", now());
            topic.put("image", images);
            topic.put("praises", new JSONObject(true));
            topic.put("comments", new JSONArray());
            state.topics.put(id, topic);
            JSONObject data = new JSONObject();
            data.put("topic_id", id);
            return Reply.ok(data);
        }
    }

    /** A user as the topic screens read one. */
    private JSONObject userOf(String uid, String address) {
        User user = state.user(uid);
        JSONObject out = new JSONObject();
        for (String key : new String[] {"nick_name", "portrait", "sex", "age", "level", "individual_signature"}) {
            Object value = user == null ? null : user.info.get(key);
            out.put(key, value == null ? "" : String.valueOf(value));
        }
        out.put("uid", uid);
        out.put("username", user == null ? "" : user.mobile);
        out.put("remark", "");
        out.put("publish_address", address);
        return out;
    }

    /** A topic as the lists and the detail show it to viewer (a uid or ""). */
    private JSONObject entity(JSONObject topic, String viewer) {
        JSONObject out = new JSONObject();
        for (String key : new String[] {"topic_id", "category_id", "topic_type", "content", "share_top_content",
                "create_time", "image"}) {
            out.put(key, topic.get(key));
        }
        out.put("publish_address", topic.getString("publish_address"));
        out.put("comment_count", String.valueOf(topic.getJSONArray("comments").size()));
        out.put("good_count", String.valueOf(topic.getJSONObject("praises").size()));
        out.put("is_praise", topic.getJSONObject("praises").containsKey(viewer) ? "1" : "0");
        out.put("user", userOf(topic.getString("uid"), topic.getString("publish_address")));
        JSONObject game = state.games.get(topic.getString("share_game_id"));
        if (game != null) {
            JSONObject shared = new JSONObject();
            for (String key : new String[] {"game_id", "game_name", "game_type", "desc", "image", "link"}) {
                shared.put(key, game.getString(key) == null ? "" : game.getString(key));
            }
            shared.put("game_category", game.getString("category_id") == null ? "" : game.getString("category_id"));
            out.put("game", shared);
        }
        return out;
    }

    private static String viewer(Request request) {
        User user = request.user();
        return user == null ? "" : user.uid;
    }

    /** category_id, last_id (0: the newest), length: newest first, each older than last_id. */
    JSONObject list(Request request) {
        String viewer = viewer(request);
        int lastId = request.getInt("last_id", 0);
        int length = Math.min(Math.max(request.getInt("length", 10), 1), 50);
        JSONArray page = new JSONArray();
        String last = "";
        synchronized (state) {
            List<JSONObject> all = new ArrayList<JSONObject>(state.topics.values());
            for (int i = all.size() - 1; i >= 0 && page.size() < length; i--) {
                JSONObject topic = all.get(i);
                int id = topic.getIntValue("topic_id");
                if (topic.getString("category_id").equals(request.get("category_id")) && (lastId <= 0 || id < lastId)) {
                    page.add(entity(topic, viewer));
                    last = String.valueOf(id);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("last_id", last);
        data.put("topic_list", page);
        return Reply.ok(data);
    }

    /** The unread notices of uid, newest first, on topics of category ("" for all). */
    private List<JSONObject> unread(String uid, String category) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = state.readRecords.size() - 1; i >= 0; i--) {
            JSONObject record = state.readRecords.get(i);
            JSONObject topic = state.topics.get(record.getString("topic_id"));
            if (record.getString("uid").equals(uid) && !record.getBooleanValue("read") && topic != null
                    && (category.isEmpty() || category.equals(topic.getString("category_id")))) {
                list.add(record);
            }
        }
        return list;
    }

    private String portraitOf(List<JSONObject> records) {
        return records.isEmpty() ? "" : userOf(records.get(0).getString("from_uid"), "").getString("portrait");
    }

    /** Per category: topicCount, and for the logged-in user topicNotReadRecordCount, lastCommentUserPortrait. */
    JSONObject categories(Request request) {
        String viewer = viewer(request);
        JSONArray list = new JSONArray();
        synchronized (state) {
            for (String category : CATEGORIES) {
                int count = 0;
                for (JSONObject topic : state.topics.values()) {
                    count += topic.getString("category_id").equals(category) ? 1 : 0;
                }
                List<JSONObject> unread = unread(viewer, category);
                JSONObject item = new JSONObject();
                item.put("category_id", category);
                item.put("topicCount", String.valueOf(count));
                item.put("topicNotReadRecordCount", String.valueOf(unread.size()));
                item.put("lastCommentUserPortrait", portraitOf(unread));
                list.add(item);
            }
        }
        JSONObject data = new JSONObject();
        data.put("topicCategory", list);
        return Reply.ok(data);
    }

    private void addRecord(String uid, String from, String topicId, String commentId, String type) {
        JSONObject record = new JSONObject();
        record.put("id", String.valueOf(nextRecord++));
        record.put("uid", uid);
        record.put("from_uid", from);
        record.put("topic_id", topicId);
        record.put("comment_id", commentId);
        record.put("record_type", type);
        record.put("comment_time", now());
        record.put("read", false);
        state.readRecords.add(record);
    }

    /** topic_id, action "add" or "del". */
    JSONObject praise(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        synchronized (state) {
            JSONObject topic = state.topics.get(request.get("topic_id"));
            if (topic == null) {
                return Reply.error(404, "话题不存在");
            }
            JSONObject praises = topic.getJSONObject("praises");
            if ("add".equals(request.get("action"))) {
                if (!praises.containsKey(user.uid)) {
                    praises.put(user.uid, now());
                    if (!user.uid.equals(topic.getString("uid"))) {
                        addRecord(topic.getString("uid"), user.uid, topic.getString("topic_id"), "", "2");
                    }
                }
            } else if ("del".equals(request.get("action"))) {
                praises.remove(user.uid);
            } else {
                return Reply.error(400, "action is add or del");
            }
            JSONObject data = new JSONObject();
            data.put("good_count", String.valueOf(praises.size()));
            data.put("is_praise", praises.containsKey(user.uid) ? "1" : "0");
            return Reply.ok(data);
        }
    }

    /** topic_id: only its author deletes a topic; its notices go with it. */
    JSONObject delete(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        synchronized (state) {
            JSONObject topic = state.topics.get(request.get("topic_id"));
            if (topic == null) {
                return Reply.error(404, "话题不存在");
            }
            if (!user.uid.equals(topic.getString("uid"))) {
                return Reply.error(403, "只能删除自己的话题");
            }
            state.topics.remove(topic.getString("topic_id"));
            for (Iterator<JSONObject> it = state.readRecords.iterator(); it.hasNext(); ) {
                if (it.next().getString("topic_id").equals(topic.getString("topic_id"))) {
                    it.remove();
                }
            }
            return Reply.ok(null);
        }
    }

    private JSONObject commentOf(JSONObject topic, String id) {
        for (Object c : topic.getJSONArray("comments")) {
            if (((JSONObject) c).getString("comment_id").equals(id)) {
                return (JSONObject) c;
            }
        }
        return null;
    }

    /** topic_id: data.topic[0], its likers (praise_list) and comments (comment_list, oldest first). */
    JSONObject trends(Request request) {
        String viewer = viewer(request);
        synchronized (state) {
            JSONObject topic = state.topics.get(request.get("topic_id"));
            if (topic == null) {
                return Reply.error(404, "话题不存在");
            }
            JSONArray likers = new JSONArray();
            for (String uid : topic.getJSONObject("praises").keySet()) {
                likers.add(userOf(uid, ""));
            }
            JSONArray comments = new JSONArray();
            for (Object item : topic.getJSONArray("comments")) {
                JSONObject c = (JSONObject) item;
                JSONObject out = new JSONObject();
                for (String key : new String[] {"comment_id", "pid", "content", "create_time", "image", "publish_address"}) {
                    out.put(key, c.get(key));
                }
                out.put("comment_type", "0".equals(c.getString("pid")) ? "1" : "2");
                out.put("user_id", c.getString("uid"));
                out.put("user", userOf(c.getString("uid"), ""));
                JSONObject parent = commentOf(topic, c.getString("pid"));
                if (parent != null) {
                    out.put("recomment_user", userOf(parent.getString("uid"), ""));
                }
                comments.add(out);
            }
            JSONArray one = new JSONArray();
            one.add(entity(topic, viewer));
            JSONObject data = new JSONObject();
            data.put("topic", one);
            data.put("praise_list", likers);
            data.put("comment_list", comments);
            return Reply.ok(data);
        }
    }

    /**
     * content, topic_id, comment_id (a reply to that comment), image (an uploaded file or a URL),
     * lat, lng, publish_address. The topic's author and the user answered get a notice.
     */
    JSONObject comment(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JSONArray urls = new JSONArray();
        for (Object image : images(request)) {
            urls.add(((JSONObject) image).getString("image"));
        }
        if (!request.get("image").isEmpty()) {
            urls.add(request.get("image"));
        }
        if (request.get("content").trim().isEmpty() && urls.isEmpty()) {
            return Reply.error(400, "内容不能为空");
        }
        synchronized (state) {
            JSONObject topic = state.topics.get(request.get("topic_id"));
            if (topic == null) {
                return Reply.error(404, "话题不存在");
            }
            JSONObject parent = null;
            if (!request.get("comment_id").isEmpty()) {
                parent = commentOf(topic, request.get("comment_id"));
                if (parent == null) {
                    return Reply.error(404, "评论不存在");
                }
            }
            JSONObject c = new JSONObject();
            String id = String.valueOf(nextComment++);
            c.put("comment_id", id);
            c.put("pid", parent == null ? "0" : parent.getString("comment_id"));
            c.put("uid", user.uid);
            c.put("content", request.get("content"));
            c.put("image", urls);
            c.put("publish_address", request.get("publish_address"));
            c.put("create_time", now());
            topic.getJSONArray("comments").add(c);
            String author = topic.getString("uid");
            if (!author.equals(user.uid)) {
                addRecord(author, user.uid, topic.getString("topic_id"), id, "1");
            }
            if (parent != null && !parent.getString("uid").equals(user.uid) && !parent.getString("uid").equals(author)) {
                addRecord(parent.getString("uid"), user.uid, topic.getString("topic_id"), id, "1");
            }
            JSONObject data = new JSONObject();
            data.put("comment_id", id);
            return Reply.ok(data);
        }
    }

    /** topic_id, start, length: the likers, the latest first, with praise_time. */
    JSONObject praiseList(Request request) {
        synchronized (state) {
            JSONObject topic = state.topics.get(request.get("topic_id"));
            if (topic == null) {
                return Reply.error(404, "话题不存在");
            }
            List<String> uids = new ArrayList<String>(topic.getJSONObject("praises").keySet());
            int start = Math.max(request.getInt("start", 0), 0);
            int length = Math.max(request.getInt("length", 10), 0);
            JSONArray list = new JSONArray();
            for (int i = uids.size() - 1 - start; i >= 0 && list.size() < length; i--) {
                JSONObject item = new JSONObject();
                item.put("praise_time", topic.getJSONObject("praises").getString(uids.get(i)));
                item.put("user", userOf(uids.get(i), ""));
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("topic_praise_list", list);
            return Reply.ok(data);
        }
    }

    /** The logged-in user's unread notices: commentReadRecordCount, lastCommentUserPortrait. */
    JSONObject unreadCount(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        synchronized (state) {
            return Reply.ok(unreadData(user.uid));
        }
    }

    private JSONObject unreadData(String uid) {
        List<JSONObject> unread = unread(uid, "");
        JSONObject data = new JSONObject();
        data.put("commentReadRecordCount", String.valueOf(unread.size()));
        data.put("lastCommentUserPortrait", portraitOf(unread));
        return data;
    }

    /** The logged-in user's notices (of category_id, or all), newest first; they count as read then. */
    JSONObject records(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String category = request.get("category_id");
        JSONArray list = new JSONArray();
        String last = "";
        synchronized (state) {
            for (int i = state.readRecords.size() - 1; i >= 0; i--) {
                JSONObject record = state.readRecords.get(i);
                JSONObject topic = state.topics.get(record.getString("topic_id"));
                if (!record.getString("uid").equals(user.uid)
                        || !(category.isEmpty() || category.equals(topic.getString("category_id")))) {
                    continue;
                }
                record.put("read", true);
                JSONObject c = commentOf(topic, record.getString("comment_id"));
                JSONObject comment = new JSONObject();
                comment.put("content", c == null ? "" : c.getString("content"));
                comment.put("user", userOf(record.getString("from_uid"), ""));
                JSONObject about = new JSONObject();
                about.put("content", topic.getString("content"));
                about.put("image", topic.getJSONArray("image"));
                JSONObject item = new JSONObject();
                for (String key : new String[] {"id", "topic_id", "comment_id", "comment_time", "record_type"}) {
                    item.put(key, record.getString(key));
                }
                item.put("comment", comment);
                item.put("topic", about);
                list.add(item);
                last = record.getString("id");
            }
        }
        JSONObject data = new JSONObject();
        data.put("lastId", last);
        data.put("commentReadRecordList", list);
        return Reply.ok(data);
    }

    /** Deletes the logged-in user's notices (of category_id, or all). */
    JSONObject clearRecords(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String category = request.get("category_id");
        synchronized (state) {
            for (Iterator<JSONObject> it = state.readRecords.iterator(); it.hasNext(); ) {
                JSONObject record = it.next();
                JSONObject topic = state.topics.get(record.getString("topic_id"));
                if (record.getString("uid").equals(user.uid)
                        && (category.isEmpty() || category.equals(topic.getString("category_id")))) {
                    it.remove();
                }
            }
        }
        return Reply.ok(null);
    }

    /** The sign of a birthday "yyyy-MM-dd", or "". */
    static String signOf(String birthday) {
        try {
            String[] parts = birthday.split("-");
            int day = Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
            for (int i = SIGN_STARTS.length - 1; i >= 0; i--) {
                if (day >= SIGN_STARTS[i]) {
                    return SIGNS[i];
                }
            }
        } catch (RuntimeException e) {
        }
        return "";
    }

    /** constellation: its detail (State.constellations) and the other users born under it. */
    JSONObject constellation(Request request) {
        String sign = request.get("constellation");
        String viewer = viewer(request);
        JSONArray users = new JSONArray();
        for (User user : state.allUsers()) {
            if (!user.uid.equals(viewer) && sign.equals(signOf(user.info.getString("birthday")))) {
                JSONObject item = new JSONObject();
                item.put("uid", user.uid);
                item.put("portrait", user.info.getString("portrait"));
                users.add(item);
            }
        }
        JSONObject detail = state.constellations.get(sign);
        JSONObject data = new JSONObject();
        data.put("constellationDetail", detail == null ? new JSONObject() : detail);
        data.put("quick_match_constellation_friend_list", users);
        return Reply.ok(data);
    }

    /** 20019 topic_uid, comment_uid, commented_uid: told to the author and the user answered when online. */
    void notice(Conn conn, JSONObject packet) {
        if (conn.uid == null) {
            return;
        }
        List<String> told = new ArrayList<String>();
        for (String field : new String[] {"topic_uid", "commented_uid"}) {
            String uid = packet.getString(field);
            Conn target = state.online(uid);
            if (uid == null || uid.equals(conn.uid) || told.contains(uid) || target == null) {
                continue;
            }
            told.add(uid);
            JSONObject message = (JSONObject) packet.clone();
            message.put("status", 200);
            message.put("info", "success");
            synchronized (state) {
                message.putAll(unreadData(uid));
            }
            target.send(20019, message);
        }
    }
}
