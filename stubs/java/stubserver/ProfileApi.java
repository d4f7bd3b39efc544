package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Personal spaces: the user zone (FriendApi's answer with the photos, played games, newest topic,
 * visitors and flowers added; looking at another user's zone records a visit), the profile
 * update's answer as the editors read it, trends, visitors, flowers received, the photo wall and
 * reports. Trends, visits and flowers are paged newest first by id as their screens load more:
 * the first length rows from last_id (0: the newest), and the reply's last id is the page's
 * first, so a longer request from it returns the rows shown and the next ones.
 */
class ProfileApi {
    private final State state;
    private int nextId = 1;

    ProfileApi(GameServer server) {
        state = server.state;
        GameServer.HttpRoute zone = server.httpRoutes.get("/v1/user/look-user-zone");
        GameServer.HttpRoute update = server.httpRoutes.get("/v1/user/update-detail");
        server.http("/v1/user/look-user-zone", r -> lookUserZone(r, zone.handle(r)));
        server.http("/v1/user/update-detail", r -> updated(update.handle(r)));
        server.http("/v1/user/get-trends", this::trends);
        server.http("/v1/visitor/get-user-lately-visitor", this::visitors);
        server.http("/v1/prop/get-send-flower-record", this::flowerRecords);
        server.http("/v1/user-photo/get-photo-list", this::photoList);
        server.http("/v1/user-photo/upload-photo", this::uploadPhotos);
        server.http("/v1/user-photo/del-photo", this::deletePhotos);
        server.http("/v1/user/report-add", this::report);
    }

    /** The user named by look_user_id, or the caller when it is not sent; null when unknown. */
    private User looked(Request request) {
        return request.get("look_user_id").isEmpty() ? request.user() : state.user(request.get("look_user_id"));
    }

    private static String text(JSONObject info, String key) {
        Object value = info.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** A user as the visitor and flower lists show one. */
    private static JSONObject card(User user, String... keys) {
        JSONObject out = new JSONObject();
        for (String key : keys) {
            out.put(key, text(user.info, key));
        }
        out.put("uid", user.uid);
        out.put("username", user.mobile);
        out.put("remark", "");
        return out;
    }

    private List<JSONObject> photosOf(String uid) {
        return state.photos.computeIfAbsent(uid, k -> new ArrayList<JSONObject>());
    }

    JSONObject lookUserZone(Request request, JSONObject reply) {
        if (reply.getIntValue("status") != 200) {
            return reply;
        }
        JSONObject data = reply.getJSONObject("data");
        String uid = data.getString("uid");
        synchronized (state) {
            data.put("photo_list", new JSONArray(new ArrayList<Object>(photosOf(uid))));
            JSONArray games = new JSONArray();
            for (JSONObject record : state.scoresOf(uid).values()) {
                JSONObject game = state.games.get(record.getString("game_id"));
                if (game != null) {
                    JSONObject row = new JSONObject();
                    row.put("game_id", record.getString("game_id"));
                    row.put("game_name", game.getString("game_name"));
                    row.put("play_count", record.getString("play_count"));
                    row.put("max_top", record.getString("score"));
                    row.put("max_total", record.getString("score"));
                    games.add(row);
                }
            }
            data.put("game_record", games);
            JSONArray topics = new JSONArray();
            List<JSONObject> all = new ArrayList<JSONObject>(state.topics.values());
            for (int i = all.size() - 1; i >= 0 && topics.isEmpty(); i--) {
                if (uid.equals(all.get(i).getString("uid"))) {
                    JSONObject topic = new JSONObject();
                    topic.put("topic_id", all.get(i).getString("topic_id"));
                    topic.put("topic_content", all.get(i).getString("content"));
                    topic.put("topic_image", all.get(i).get("image"));
                    topics.add(topic);
                }
            }
            data.put("recently_topic", topics);
            data.put("visitor", visitorsOf(uid, 0, 10, null));
            int flowers = 0;
            for (JSONObject flower : state.flowers) {
                flowers += uid.equals(flower.getString("to_uid")) ? flower.getIntValue("send_flower_num") : 0;
            }
            data.put("flower_num", String.valueOf(flowers));
            User viewer = request.user();
            if (viewer != null && !viewer.uid.equals(uid)) {
                visit(uid, viewer.uid);
            }
        }
        return reply;
    }

    /** One visit a day per visitor: a later one replaces that day's earlier one. */
    private void visit(String uid, String visitorUid) {
        String time = TopicApi.now();
        state.visits.removeIf(v -> uid.equals(v.getString("uid")) && visitorUid.equals(v.getString("visitor_uid"))
                && v.getString("visitor_time").startsWith(time.substring(0, 10)));
        JSONObject visit = new JSONObject();
        visit.put("id", nextId++);
        visit.put("uid", uid);
        visit.put("visitor_uid", visitorUid);
        visit.put("visitor_time", time);
        state.visits.add(visit);
    }

    /** The visitors of uid, newest first, from lastId (when above 0); the first id into last. */
    private JSONArray visitorsOf(String uid, int lastId, int length, String[] last) {
        JSONArray list = new JSONArray();
        for (int i = state.visits.size() - 1; i >= 0 && list.size() < length; i--) {
            JSONObject visit = state.visits.get(i);
            User visitor = state.user(visit.getString("visitor_uid"));
            if (uid.equals(visit.getString("uid")) && (lastId <= 0 || visit.getIntValue("id") <= lastId) && visitor != null) {
                JSONObject row = card(visitor, "nick_name", "portrait", "sex", "level");
                row.put("visitor_time", visit.getString("visitor_time"));
                list.add(row);
                if (last != null && list.size() == 1) {
                    last[0] = visit.getString("id");
                }
            }
        }
        return list;
    }

    /** The editors read the saved profile as data."update-message". */
    JSONObject updated(JSONObject reply) {
        if (reply.getIntValue("status") == 200 && reply.get("data") instanceof JSONObject) {
            JSONObject data = reply.getJSONObject("data");
            data.put("update-message", data.clone());
        }
        return reply;
    }

    /** The topics of look_user_id, newest first, from last_id when above 0. */
    JSONObject trends(Request request) {
        User user = looked(request);
        if (user == null) {
            return Reply.error(413, "用户不存在");
        }
        String viewer = request.user() == null ? "" : request.user().uid;
        int lastId = request.getInt("last_id", 0);
        int length = Math.min(Math.max(request.getInt("length", 10), 1), 50);
        JSONArray page = new JSONArray();
        String last = "";
        synchronized (state) {
            List<JSONObject> all = new ArrayList<JSONObject>(state.topics.values());
            for (int i = all.size() - 1; i >= 0 && page.size() < length; i--) {
                JSONObject topic = all.get(i);
                int id = topic.getIntValue("topic_id");
                if (user.uid.equals(topic.getString("uid")) && (lastId <= 0 || id <= lastId)) {
                    JSONObject out = new JSONObject();
                    for (String key : new String[] {"topic_id", "content", "create_time", "image"}) {
                        out.put(key, topic.get(key));
                    }
                    out.put("comment_count", String.valueOf(topic.getJSONArray("comments").size()));
                    out.put("good_count", String.valueOf(topic.getJSONObject("praises").size()));
                    out.put("is_praise", topic.getJSONObject("praises").containsKey(viewer) ? "1" : "0");
                    out.put("user", card(user, "nick_name", "portrait", "sex", "age", "level", "individual_signature"));
                    page.add(out);
                    last = page.size() == 1 ? String.valueOf(id) : last;
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("last_id", last);
        data.put("topic_list", page);
        return Reply.ok(data);
    }

    /** The visitors of look_user_id grouped by day: visitor_list of {date, visitor_list}. */
    JSONObject visitors(Request request) {
        User user = looked(request);
        if (user == null) {
            return request.get("look_user_id").isEmpty() ? Reply.notLoggedIn() : Reply.error(413, "用户不存在");
        }
        String[] last = {""};
        Map<String, JSONArray> days = new LinkedHashMap<String, JSONArray>();
        synchronized (state) {
            for (Object row : visitorsOf(user.uid, request.getInt("last_id", 0), request.getInt("length", 10), last)) {
                JSONObject visitor = (JSONObject) row;
                days.computeIfAbsent(visitor.getString("visitor_time").substring(0, 10), k -> new JSONArray()).add(visitor);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> day : days.entrySet()) {
            JSONObject group = new JSONObject();
            group.put("date", day.getKey());
            group.put("visitor_list", day.getValue());
            list.add(group);
        }
        JSONObject data = new JSONObject();
        data.put("lastId", last[0]);
        data.put("visitor_list", list);
        return Reply.ok(data);
    }

    /** The flowers look_user_id received, newest first, with their senders. */
    JSONObject flowerRecords(Request request) {
        User user = looked(request);
        if (user == null) {
            return request.get("look_user_id").isEmpty() ? Reply.notLoggedIn() : Reply.error(413, "用户不存在");
        }
        int lastId = request.getInt("last_id", 0);
        int length = request.getInt("length", 10);
        JSONArray list = new JSONArray();
        String last = "";
        synchronized (state) {
            for (int i = state.flowers.size() - 1; i >= 0 && list.size() < length; i--) {
                JSONObject flower = state.flowers.get(i);
                User sender = state.user(flower.getString("uid"));
                if (user.uid.equals(flower.getString("to_uid")) && (lastId <= 0 || flower.getIntValue("id") <= lastId)
                        && sender != null) {
                    JSONObject row = card(sender, "nick_name", "portrait", "sex", "age", "level", "individual_signature");
                    row.put("send_flower_num", flower.getString("send_flower_num"));
                    row.put("send_time", flower.getString("send_time"));
                    list.add(row);
                    last = list.size() == 1 ? flower.getString("id") : last;
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("lastId", last);
        data.put("send_list", list);
        return Reply.ok(data);
    }

    JSONObject photoList(Request request) {
        if (request.user() == null) {
            return Reply.notLoggedIn();
        }
        User user = looked(request);
        if (user == null) {
            return Reply.error(413, "用户不存在");
        }
        JSONObject data = new JSONObject();
        synchronized (state) {
            data.put("userPhotoList", new JSONArray(new ArrayList<Object>(photosOf(user.uid))));
        }
        return Reply.ok(data);
    }

    /** The files image[0], image[1] ... join the caller's photo wall and are served by URL. */
    JSONObject uploadPhotos(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JSONArray added = new JSONArray();
        synchronized (state) {
            for (Map.Entry<String, Request.Upload> file : request.files.entrySet()) {
                if (file.getKey().startsWith("image")) {
                    String url = state.putFile(file.getValue());
                    JSONObject photo = new JSONObject();
                    photo.put("id", String.valueOf(nextId++));
                    photo.put("user_id", user.uid);
                    photo.put("image_url", url);
                    photo.put("thumb_image_url", url);
                    photo.put("image_name", file.getValue().fileName);
                    photo.put("image_path", url.substring(url.indexOf("/upload/")));
                    photo.put("md5_hash", Integer.toHexString(java.util.Arrays.hashCode(file.getValue().bytes)));
                    photosOf(user.uid).add(photo);
                    added.add(photo);
                }
            }
        }
        if (added.isEmpty()) {
            return Reply.error(400, "没有图片");
        }
        return Reply.ok(added);
    }

    /** photo_ids: the caller's photos to remove, separated by commas. */
    JSONObject deletePhotos(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<String> ids = java.util.Arrays.asList(request.get("photo_ids").split(","));
        synchronized (state) {
            if (!photosOf(user.uid).removeIf(photo -> ids.contains(photo.getString("id")))) {
                return Reply.error(404, "照片不存在");
            }
        }
        return Reply.ok(null);
    }

    JSONObject report(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (state.user(request.get("report_user_id")) == null) {
            return Reply.error(413, "用户不存在");
        }
        JSONObject report = new JSONObject();
        report.put("uid", user.uid);
        report.put("report_user_id", request.get("report_user_id"));
        report.put("report_type", request.get("report_type"));
        report.put("time", TopicApi.now());
        synchronized (state) {
            state.reports.add(report);
        }
        return Reply.ok(null);
    }
}
