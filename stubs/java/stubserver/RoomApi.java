package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PK rooms: create (20001), the rooms of a game (20002), join (20003), ready (20004), begin
 * (20005), score (20006), leave (20007), game over with the ranking (20010), dismiss (20011),
 * quick match (20012), room chat (20013), the room list (20014), online players (20015) and play
 * again (20017). Rooms live in State.rooms, keyed by owner and game; each change goes to the
 * room's players. Finished games are kept for the PK records over http.
 */
class RoomApi {
    private final State state;
    private int nextRoomId = 1;

    RoomApi(GameServer server) {
        state = server.state;
        server.socket(20001, this::create);
        server.socket(20002, this::hall);
        server.socket(20003, (conn, packet) -> join(conn, packet, 20003));
        server.socket(20004, this::ready);
        server.socket(20005, this::begin);
        server.socket(20006, this::record);
        server.socket(20007, this::exit);
        server.socket(20010, this::over);
        server.socket(20011, this::dismiss);
        server.socket(20012, this::fast);
        server.socket(20013, this::chat);
        server.socket(20014, this::list);
        server.socket(20015, this::online);
        server.socket(20017, this::again);
        server.http("/v1/user/get-game-record-detail", this::records);
        server.http("/v1/game/get-pk-game-data", this::pkGameData);
        server.http("/v1/upload/more-image", this::upload);
        // the built-in games have a PK version (RoomActivity.startGame): the game lists show their PK button
        for (String id : new String[] {"0", "1", "2", "3", "4", "5"}) {
            state.games.get(id).put("is_pk", 1);
        }
    }

    static String key(String owner, String gameId) {
        return owner + "/" + gameId;
    }

    private JSONObject room(JSONObject packet) {
        return state.rooms.get(key(packet.getString("house_owner_uid"), packet.getString("game_id")));
    }

    private static JSONArray players(JSONObject room) {
        return room.getJSONArray("players");
    }

    private static JSONObject member(JSONObject room, String uid) {
        for (int i = 0; i < players(room).size(); i++) {
            if (players(room).getJSONObject(i).getString("uid").equals(uid)) {
                return players(room).getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject info(String uid) {
        User user = state.user(uid);
        return user == null ? new JSONObject() : user.info;
    }

    private JSONObject player(JSONObject room, String uid) {
        JSONObject player = new JSONObject();
        player.put("uid", uid);
        player.put("user_name", info(uid).getString("nick_name"));
        for (String field : new String[] {"portrait", "level", "sex", "age"}) {
            player.put(field, info(uid).getString(field));
        }
        player.put("home_owner_uid", room.getString("home_owner_uid"));
        player.put("game_id", room.getString("game_id"));
        player.put("game_url", room.getString("game_url"));
        reset(room, player);
        return player;
    }

    /** Back to the waiting room: not ready (the owner always is), no score. */
    private static void reset(JSONObject room, JSONObject player) {
        player.put("ready", player.getString("uid").equals(room.getString("home_owner_uid")) ? "1" : "0");
        player.put("record", "");
        player.put("over", "0");
    }

    /** The room as the app reads it, with status 200 and the type. */
    private static JSONObject reply(JSONObject room, String type) {
        JSONObject reply = (JSONObject) room.clone();
        reply.put("status", 200);
        reply.put("info", "success");
        reply.put("type", type);
        reply.put("player_num", String.valueOf(players(room).size()));
        return reply;
    }

    private static JSONObject error(int status, String info) {
        JSONObject reply = Reply.error(status, info);
        reply.put("type", "1");
        reply.put("players", new JSONArray());
        return reply;
    }

    private void toAll(JSONObject room, int code, JSONObject message, String except) {
        for (int i = 0; i < players(room).size(); i++) {
            String uid = players(room).getJSONObject(i).getString("uid");
            Conn conn = state.online(uid);
            if (conn != null && !uid.equals(except)) {
                conn.send(code, message);
            }
        }
    }

    private JSONObject newRoom(String owner, JSONObject packet) {
        JSONObject room = new JSONObject();
        room.put("room_id", String.valueOf(nextRoomId++));
        room.put("home_owner_uid", owner);
        room.put("house_owner_uid", owner);
        for (String field : new String[] {"room_name", "game_id", "game_name", "game_url", "total_player_num", "second",
                "level", "lat", "lng"}) {
            room.put(field, packet.getString(field) == null ? "" : packet.getString(field));
        }
        room.put("password", packet.getString("pwd") == null ? "" : packet.getString("pwd"));
        room.put("playing", false);
        room.put("players", new JSONArray());
        players(room).add(player(room, owner));
        state.rooms.put(key(owner, room.getString("game_id")), room);
        return room;
    }

    synchronized void create(Conn conn, JSONObject packet) {
        if (conn.uid == null) {
            conn.send(20001, error(401, "请先登录"));
            return;
        }
        conn.send(20001, reply(newRoom(conn.uid, packet), "1"));
    }

    /** Metres between the sender's lat/lng and the room's; 0 when either is unknown. */
    private static long distance(JSONObject packet, JSONObject room) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(packet.getString("lat")));
            double lat2 = Math.toRadians(Double.parseDouble(room.getString("lat")));
            double dLng = Math.toRadians(Double.parseDouble(room.getString("lng")) - Double.parseDouble(packet.getString("lng")));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The waiting rooms of one game (ChooseRoomActivity). */
    synchronized void hall(Conn conn, JSONObject packet) {
        JSONArray rooms = new JSONArray();
        for (JSONObject room : state.rooms.values()) {
            if (room.getString("game_id").equals(packet.getString("game_id")) && !room.getBooleanValue("playing")) {
                JSONObject shown = new JSONObject();
                for (String field : new String[] {"house_owner_uid", "game_id", "room_name", "password", "total_player_num", "second"}) {
                    shown.put(field, room.getString(field));
                }
                shown.put("player_num", String.valueOf(players(room).size()));
                shown.put("distance", String.valueOf(distance(packet, room)));
                rooms.add(shown);
            }
        }
        JSONObject reply = Reply.ok(null);
        reply.remove("data");
        reply.put("rooms", rooms);
        conn.send(20002, reply);
    }

    /** Type "0" tells the players already in the room that it changed (the app opens no room for it). */
    synchronized void join(Conn conn, JSONObject packet, int code) {
        JSONObject room = room(packet);
        String type = packet.getString("type") == null ? "1" : packet.getString("type");
        if (room != null && member(room, conn.uid) != null) {
            conn.send(code, reply(room, "0"));
            return;
        }
        if (room == null || conn.uid == null || room.getBooleanValue("playing")
                || players(room).size() >= room.getIntValue("total_player_num")) {
            conn.send(code, error(201, "房间已满或者不存在"));
            return;
        }
        players(room).add(player(room, conn.uid));
        conn.send(code, reply(room, type));
        toAll(room, 20003, reply(room, "0"), conn.uid);
    }

    /** A player's ready state flips. */
    synchronized void ready(Conn conn, JSONObject packet) {
        JSONObject room = room(packet);
        JSONObject player = room == null ? null : member(room, conn.uid);
        if (player == null) {
            conn.send(20004, error(201, "房间不存在"));
            return;
        }
        player.put("ready", "1".equals(player.getString("ready")) ? "0" : "1");
        toAll(room, 20004, reply(room, "1"), null);
    }

    /** The owner starts the game once two or more players are in and all are ready. */
    synchronized void begin(Conn conn, JSONObject packet) {
        JSONObject room = room(packet);
        if (room == null || !room.getString("home_owner_uid").equals(conn.uid)) {
            conn.send(20005, error(201, "房间不存在"));
            return;
        }
        if (players(room).size() < 2) {
            conn.send(20005, error(202, "人数不足，不能开始"));
            return;
        }
        for (int i = 0; i < players(room).size(); i++) {
            if (!"1".equals(players(room).getJSONObject(i).getString("ready"))) {
                conn.send(20005, error(203, "还有玩家没有准备"));
                return;
            }
        }
        room.put("playing", true);
        toAll(room, 20005, reply(room, "1"), null);
    }

    /** A player's score, passed on to the others. */
    synchronized void record(Conn conn, JSONObject packet) {
        JSONObject room = room(packet);
        JSONObject player = room == null ? null : member(room, conn.uid);
        if (player == null) {
            return;
        }
        player.put("record", packet.getString("record") == null ? "" : packet.getString("record"));
        JSONObject message = Reply.ok(null);
        message.remove("data");
        message.put("uid", conn.uid);
        message.put("record", player.getString("record"));
        message.put("game_id", room.getString("game_id"));
        message.put("house_owner_uid", room.getString("home_owner_uid"));
        toAll(room, 20006, message, conn.uid);
    }

    /** A player's game ended; when all have, everybody gets the ranking. */
    synchronized void over(Conn conn, JSONObject packet) {
        JSONObject room = room(packet);
        JSONObject player = room == null ? null : member(room, conn.uid);
        if (player == null || !room.getBooleanValue("playing")) {
            conn.send(20010, error(201, "游戏已结束"));
            return;
        }
        player.put("over", "1");
        if (!finish(room)) {
            conn.send(20010, error(100, "等待其他玩家结束"));
        }
    }

    /** Ranks the players once all are over: scores first, the best (highest, or lowest for a time or move count) on top. */
    private boolean finish(JSONObject room) {
        List<JSONObject> ranked = new ArrayList<JSONObject>();
        for (int i = 0; i < players(room).size(); i++) {
            if (!"1".equals(players(room).getJSONObject(i).getString("over"))) {
                return false;
            }
            ranked.add(players(room).getJSONObject(i));
        }
        boolean lowest = state.lowestBest.contains(room.getString("game_id"));
        ranked.sort((a, b) -> Double.compare(value(a, lowest), value(b, lowest)));
        JSONArray users = new JSONArray();
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject p = ranked.get(i);
            JSONObject user = new JSONObject();
            user.put("uid", p.getString("uid"));
            user.put("nick_name", p.getString("user_name"));
            user.put("portrait", p.getString("portrait"));
            user.put("level", p.getString("level"));
            user.put("score", p.getString("record"));
            boolean tie = i > 0 && value(p, lowest) == value(ranked.get(i - 1), lowest);
            user.put("rank", tie ? users.getJSONObject(i - 1).getIntValue("rank") : i + 1);
            users.add(user);
        }
        JSONObject record = new JSONObject();
        record.put("game_id", room.getString("game_id"));
        record.put("game_name", plain(room.getString("game_name")));
        record.put("room_name", room.getString("room_name"));
        record.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.put("user_list", users);
        for (JSONObject p : ranked) {
            state.pkRecords.computeIfAbsent(p.getString("uid"), k -> new ArrayList<JSONObject>()).add(0, record);
            reset(room, p);
        }
        room.put("playing", false);
        JSONObject message = Reply.ok(null);
        message.remove("data");
        message.put("game_id", room.getString("game_id"));
        message.put("house_owner_uid", room.getString("home_owner_uid"));
        message.put("game_record", record);
        toAll(room, 20010, message, null);
        return true;
    }

    /** Sorts scores ascending: the negated score where higher is better; no score last. */
    private static double value(JSONObject player, boolean lowest) {
        try {
            double score = Double.parseDouble(player.getString("record"));
            return lowest ? score : -score;
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    /** A player leaves; the owner leaving ends the room. */
    synchronized void exit(Conn conn, JSONObject packet) {
        JSONObject room = room(packet);
        JSONObject player = room == null ? null : member(room, conn.uid);
        if (player == null) {
            return;
        }
        if (conn.uid.equals(room.getString("home_owner_uid"))) {
            dismiss(conn, packet);
            return;
        }
        players(room).remove(player);
        toAll(room, 20007, reply(room, "1"), null);
        if (room.getBooleanValue("playing")) {
            finish(room);
        }
    }

    synchronized void dismiss(Conn conn, JSONObject packet) {
        JSONObject room = state.rooms.remove(key(conn.uid, packet.getString("game_id")));
        if (room == null) {
            return;
        }
        JSONObject message = Reply.ok(null);
        message.remove("data");
        message.put("info", "房主已解散房间");
        message.put("house_owner_uid", conn.uid);
        message.put("game_id", room.getString("game_id"));
        toAll(room, 20011, message, conn.uid);
    }

    /** Joins a waiting room of the game that has space and no password, else opens one for two. */
    synchronized void fast(Conn conn, JSONObject packet) {
        if (conn.uid == null) {
            conn.send(20012, error(401, "请先登录"));
            return;
        }
        for (JSONObject room : state.rooms.values()) {
            if (room.getString("game_id").equals(packet.getString("game_id")) && !room.getBooleanValue("playing")
                    && room.getString("password").isEmpty() && member(room, conn.uid) == null
                    && players(room).size() < room.getIntValue("total_player_num")) {
                JSONObject join = (JSONObject) packet.clone();
                join.put("house_owner_uid", room.getString("home_owner_uid"));
                join.put("type", "1");
                join(conn, join, 20012);
                return;
            }
        }
        JSONObject fields = (JSONObject) packet.clone();
        fields.put("room_name", info(conn.uid).getString("nick_name"));
        fields.put("total_player_num", "2");
        fields.put("second", "60");
        conn.send(20012, reply(newRoom(conn.uid, fields), "1"));
    }

    /** Room chat goes to every player of the room, the sender too. */
    synchronized void chat(Conn conn, JSONObject packet) {
        JSONObject message = (JSONObject) packet.clone();
        message.put("status", 200);
        message.put("info", "success");
        message.put("seconds", String.valueOf(System.currentTimeMillis() / 1000));
        JSONObject room = room(packet);
        if (room != null && member(room, conn.uid) != null) {
            toAll(room, 20013, message, null);
        } else {
            conn.send(20013, message);
        }
    }

    /** The waiting rooms of all games, nearest first, from begin_pos (1, 21, 41 ...). */
    synchronized void list(Conn conn, JSONObject packet) {
        List<JSONObject> rooms = new ArrayList<JSONObject>();
        for (JSONObject room : state.rooms.values()) {
            if (!room.getBooleanValue("playing")) {
                JSONObject owner = info(room.getString("home_owner_uid"));
                JSONObject shown = new JSONObject();
                shown.put("house_owner_uid", room.getString("home_owner_uid"));
                shown.put("house_owner_name", owner.getString("nick_name"));
                for (String field : new String[] {"portrait", "sex", "age"}) {
                    shown.put(field, owner.getString(field));
                }
                for (String field : new String[] {"room_name", "game_id", "game_name", "game_url"}) {
                    shown.put(field, room.getString(field));
                }
                shown.put("distance", String.valueOf(distance(packet, room)));
                rooms.add(shown);
            }
        }
        rooms.sort((a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
        int from = Math.max(0, parse(packet.getString("begin_pos"), 1) - 1);
        JSONObject reply = Reply.ok(null);
        reply.remove("data");
        reply.put("rooms", page(rooms, from, parse(packet.getString("num"), 20)));
        conn.send(20014, reply);
    }

    /** A text as the socket packets carry it (StringUtils: "=u" and four hex digits a character), plain. */
    static String plain(String text) {
        return Pattern.compile("=u([0-9a-fA-F]{4})").matcher(text)
                .replaceAll(m -> Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JSONArray page(List<JSONObject> all, int from, int count) {
        JSONArray page = new JSONArray();
        for (int i = from; i < all.size() && page.size() < count; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The other users online, from begin_pos, to invite into the sender's room. */
    synchronized void online(Conn conn, JSONObject packet) {
        List<JSONObject> players = new ArrayList<JSONObject>();
        for (User user : state.allUsers()) {
            if (state.online(user.uid) != null && !user.uid.equals(conn.uid)) {
                JSONObject player = new JSONObject();
                player.put("uid", user.uid);
                player.put("user_name", user.info.getString("nick_name"));
                player.put("home_owner_uid", packet.getString("house_owner_uid"));
                for (String field : new String[] {"portrait", "level", "sex", "age"}) {
                    player.put(field, user.info.getString(field));
                }
                players.add(player);
            }
        }
        JSONObject reply = Reply.ok(null);
        reply.remove("data");
        reply.put("players", page(players, parse(packet.getString("begin_pos"), 0), parse(packet.getString("num"), 20)));
        conn.send(20015, reply);
    }

    /** After a game a player waits in the room again (and comes back if the room has space). */
    synchronized void again(Conn conn, JSONObject packet) {
        JSONObject room = room(packet);
        if (room == null) {
            conn.send(20017, error(201, "房间已解散"));
            return;
        }
        JSONObject player = member(room, conn.uid);
        if (player == null) {
            if (room.getBooleanValue("playing") || players(room).size() >= room.getIntValue("total_player_num")) {
                conn.send(20017, error(201, "房间已满"));
                return;
            }
            players(room).add(player(room, conn.uid));
        } else {
            reset(room, player);
        }
        toAll(room, 20017, reply(room, "1"), null);
    }

    /** The user's finished PK games, newest first: start, count. */
    synchronized JSONObject records(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<JSONObject> all = state.pkRecords.getOrDefault(user.uid, new ArrayList<JSONObject>());
        JSONObject data = new JSONObject();
        data.put("game_record_list", page(all, request.getInt("start", 0), request.getInt("count", 10)));
        return Reply.ok(data);
    }

    /** Per game the PK games of look_user_id (or the user): played, won, lost, drawn, rate. */
    synchronized JSONObject pkGameData(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        User look = request.get("look_user_id").isEmpty() ? user : state.user(request.get("look_user_id"));
        if (look == null) {
            return Reply.error(413, "用户不存在");
        }
        Map<String, int[]> counts = new LinkedHashMap<String, int[]>();
        Map<String, String> names = new LinkedHashMap<String, String>();
        for (JSONObject record : state.pkRecords.getOrDefault(look.uid, new ArrayList<JSONObject>())) {
            JSONArray users = record.getJSONArray("user_list");
            int[] count = counts.computeIfAbsent(record.getString("game_id"), k -> new int[4]);
            names.put(record.getString("game_id"), record.getString("game_name"));
            boolean allFirst = users.size() > 1 && users.getJSONObject(users.size() - 1).getIntValue("rank") == 1;
            for (int i = 0; i < users.size(); i++) {
                if (users.getJSONObject(i).getString("uid").equals(look.uid)) {
                    count[0]++;
                    count[allFirst ? 3 : users.getJSONObject(i).getIntValue("rank") == 1 ? 1 : 2]++;
                }
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            int[] c = e.getValue();
            JSONObject row = new JSONObject();
            row.put("game_id", e.getKey());
            row.put("game_name", names.get(e.getKey()));
            row.put("play_count", String.valueOf(c[0]));
            row.put("win_count", String.valueOf(c[1]));
            row.put("lose_count", String.valueOf(c[2]));
            row.put("dogfall_count", String.valueOf(c[3]));
            row.put("victories", (c[0] == 0 ? 0 : c[1] * 100 / c[0]) + "%");
            list.add(row);
        }
        return GameApi.gameData(look, list);
    }

    /** Keeps the uploaded images (image[0], image[1] ...) and answers their URLs in data.message. */
    JSONObject upload(Request request) {
        if (request.user() == null) {
            return Reply.notLoggedIn();
        }
        JSONArray message = new JSONArray();
        for (Map.Entry<String, Request.Upload> file : request.files.entrySet()) {
            if (file.getKey().startsWith("image")) {
                String url = state.putFile(file.getValue());
                JSONObject row = new JSONObject();
                row.put("fileurl", url);
                row.put("thumbfileurl", url);
                message.add(row);
            }
        }
        if (message.isEmpty()) {
            return Reply.error(400, "没有图片");
        }
        JSONObject data = new JSONObject();
        data.put("message", message);
        return Reply.ok(data);
    }
}
