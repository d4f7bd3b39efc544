package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Users: the socket login (20000), heartbeat (20009), logout (20008), the packets relayed to the
 * user they name, and the user calls of the main screen (detail, friends, sign-in, tasks).
 */
class UserApi {
    static final int SIGN_IN_POINTS = 10;
    private final State state;

    UserApi(GameServer server) {
        state = server.state;
        server.socket(20000, this::login);
        server.socket(20008, this::logout);
        server.socket(20009, this::heartbeat);
        server.socket(20018, (conn, packet) -> relay(conn, 20018, packet, "invited_uid"));
        for (int code : new int[] {20021, 20022, 20023, 20024}) {
            server.socket(code, (conn, packet) -> relay(conn, code, packet, "to_uid"));
        }
        server.http("/v1/user/get-detail", this::getDetail);
        server.http("/v1/user/get-not-send-msg", this::getNotSentMessages);
        server.http("/v1/user/get-friend-list", this::friendList);
        server.http("/v1/user/find-friend-list", this::findFriends);
        server.http("/v1/friend/get-recommend-list", this::recommendFriends);
        server.http("/v1/user/registration", this::signIn);
        server.http("/v1/user/get-registration-list", this::signInList);
        server.http("/v1/task/report", this::taskReport);
        server.http("/v1/task/get-complete-count", this::completeTaskCount);
    }

    /** account + pwd as PacketBuilder.buildLoginPacket sends them; 200, 101, 102 or 103. */
    void login(Conn conn, JSONObject packet) {
        User user = state.userByAccount(packet.getString("account") == null ? "" : packet.getString("account"));
        JSONObject reply;
        if (user == null) {
            reply = Reply.error(102, "账号不存在");
        } else if (!Passwords.loginForm(user.password).equals(packet.getString("pwd"))) {
            reply = Reply.error(101, "密码错误");
        } else if (!state.login(user.uid, conn)) {
            reply = Reply.error(103, "重复登录");
        } else {
            reply = Reply.ok(null);
            reply.remove("data");
            reply.putAll(user.info);
            reply.put("auth_key", user.authKey);
            // "0" while the task of one hour online (9) is not done: MainActivity then times the hour
            reply.put("one_hour", RewardApi.done(state, user.uid, "9") ? "1" : "0");
        }
        conn.send(20000, reply);
    }

    void logout(Conn conn, JSONObject packet) {
        String uid = conn.uid;
        state.logout(conn);
        JSONObject reply = Reply.ok(null);
        reply.put("uid", uid);
        conn.send(20008, reply);
    }

    void heartbeat(Conn conn, JSONObject packet) {
        // Any packet keeps the socket open (Conn.IDLE_MS); the heartbeat needs no answer.
    }

    /**
     * Sends the packet, with status 200 and the server's time in "seconds", to the user that
     * field names. When that user is offline the sender gets it back with status 2001 and the
     * server keeps it for /v1/user/get-not-send-msg.
     */
    void relay(Conn conn, int code, JSONObject packet, String field) {
        JSONObject message = (JSONObject) packet.clone();
        message.put("seconds", String.valueOf(System.currentTimeMillis() / 1000));
        message.put("status", 200);
        message.put("info", "success");
        String to = packet.getString(field);
        Conn target = state.online(to);
        if (target != null && target.send(code, message)) {
            return;
        }
        message.put("status", 2001);
        message.put("info", "对方不在线");
        if (state.user(to) != null) {
            JSONObject kept = (JSONObject) message.clone();
            kept.put("code", code);
            state.keepMessage(to, kept);
        }
        conn.send(code, message);
    }

    /** The fields named in fields[] (all when none) of user_id, or of look_user_id when sent. */
    JSONObject getDetail(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        User target = request.get("look_user_id").isEmpty() ? user : state.user(request.get("look_user_id"));
        if (target == null) {
            return Reply.error(413, "用户不存在");
        }
        List<String> fields = request.list("fields");
        JSONObject data = new JSONObject();
        for (String key : fields.isEmpty() ? target.info.keySet() : fields) {
            data.put(key, target.info.get(key) == null ? "" : target.info.get(key));
        }
        return Reply.ok(data);
    }

    /** The relayed packets kept while the user was offline (each with its "code"); then cleared. */
    JSONObject getNotSentMessages(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject data = new JSONObject();
        data.put("msg_list", new JSONArray(new ArrayList<Object>(state.takeMessages(user.uid))));
        return Reply.ok(data);
    }

    /** data = MessageBuilder.build("seconds,task,-1"): the user did that task once more (RewardApi). */
    JSONObject taskReport(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String[] report;
        try {
            report = new String(Base64.getDecoder().decode(request.get("data").trim()), StandardCharsets.UTF_8).split(",");
        } catch (IllegalArgumentException e) {
            return Reply.error(400, "bad report");
        }
        if (report.length < 2) {
            return Reply.error(400, "bad report");
        }
        RewardApi.advance(state, user.uid, report[1].trim());
        JSONObject data = new JSONObject();
        data.put("task_id", report[1].trim());
        return Reply.ok(data);
    }

    /** The tasks the user completed whose reward is not yet taken. */
    JSONObject completeTaskCount(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject data = new JSONObject();
        data.put("completeTaskCount", state.completedTasks(user.uid).size());
        return Reply.ok(data);
    }

    /** A user as the friend lists of asker show one, with the remark asker saved for that user. */
    static JSONObject card(State state, User asker, User user) {
        JSONObject card = new JSONObject();
        for (String key : new String[] {"uid", "nick_name", "portrait", "sex", "age", "level", "individual_signature"}) {
            card.put(key, user.info.get(key));
        }
        card.put("username", user.mobile);
        JSONObject setting = state.friendSettings.get(asker.uid + ":" + user.uid);
        card.put("remark", setting == null ? "" : setting.getString("remark"));
        return card;
    }

    private JSONObject friendList(User asker, List<User> users) {
        JSONArray list = new JSONArray();
        for (User user : users) {
            list.add(card(state, asker, user));
        }
        JSONObject data = new JSONObject();
        data.put("friend_list", list);
        return Reply.ok(data);
    }

    JSONObject friendList(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<User> friends = new ArrayList<User>();
        for (String uid : state.friendsOf(user.uid)) {
            friends.add(state.user(uid));
        }
        return friendList(user, friends);
    }

    /** Users whose uid, account or nick name is the keyword (or contains it, for nick names). */
    JSONObject findFriends(Request request) {
        User asker = request.user();
        if (asker == null) {
            return Reply.notLoggedIn();
        }
        String keyword = request.get("keyword");
        List<User> found = new ArrayList<User>();
        for (User user : state.allUsers()) {
            if (!keyword.isEmpty() && (user.uid.equals(keyword) || user.mobile.equals(keyword)
                    || user.info.getString("nick_name").contains(keyword))) {
                found.add(user);
            }
        }
        return friendList(asker, found);
    }

    /** Users who are not yet friends (of sex and age between ageLeftInterval..ageRightInterval when sent). */
    JSONObject recommendFriends(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Set<String> friends = state.friendsOf(user.uid);
        String sex = request.get("sex");
        int minAge = request.getInt("ageLeftInterval", 0);
        int maxAge = request.getInt("ageRightInterval", Integer.MAX_VALUE);
        List<User> found = new ArrayList<User>();
        for (User other : state.allUsers()) {
            int age = other.info.getIntValue("age");
            if (other != user && !friends.contains(other.uid) && (sex.isEmpty() || sex.equals(other.info.getString("sex")))
                    && age >= minAge && age <= maxAge) {
                found.add(other);
            }
        }
        int start = Math.min(request.getInt("start", 0), found.size());
        return friendList(user, found.subList(start, Math.min(found.size(), start + request.getInt("length", found.size()))));
    }

    /** Signs the user in for today: SIGN_IN_POINTS points, once a day. */
    JSONObject signIn(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        synchronized (state) {
            if (!state.signIns.computeIfAbsent(user.uid, k -> new LinkedHashSet<String>()).add(LocalDate.now().toString())) {
                return Reply.error(400, "今天已经签到");
            }
            user.info.put("points", user.info.getIntValue("points") + SIGN_IN_POINTS);
        }
        JSONObject data = new JSONObject();
        data.put("score", SIGN_IN_POINTS);
        data.put("points", user.info.get("points"));
        return Reply.ok(data);
    }

    /** The days of this week (Monday first): status 1 signed, 2 today not yet signed, 0 otherwise; the_day 1 is today. */
    JSONObject signInList(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Set<String> days = state.signIns.getOrDefault(user.uid, new LinkedHashSet<String>());
        LocalDate today = LocalDate.now();
        LocalDate day = today.minusDays(today.getDayOfWeek().getValue() - 1);
        JSONArray list = new JSONArray();
        for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
            JSONObject entry = new JSONObject();
            boolean signed = days.contains(day.toString());
            entry.put("the_day", day.equals(today) ? "1" : "0");
            entry.put("status", signed ? "1" : day.equals(today) ? "2" : "0");
            entry.put("score", SIGN_IN_POINTS);
            entry.put("date", day.toString());
            list.add(entry);
        }
        JSONObject data = new JSONObject();
        data.put("registration_list", list);
        return Reply.ok(data);
    }
}
