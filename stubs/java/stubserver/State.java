package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Everything the stand-in server knows, in memory: users, who is online on which socket, the
 * uploaded files, the games and the scores. Area files add their own fields here.
 */
public class State {
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;
    private int nextFile = 1;
    final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, Conn> online = new ConcurrentHashMap<String, Conn>();
    private final List<Conn> connections = new ArrayList<Conn>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    /** Games by game_id; each holds the fields of the app's game lists plus "section". */
    public final Map<String, JSONObject> games = new LinkedHashMap<String, JSONObject>();
    /** The sections of the game list: key -> title, in their order. */
    public final Map<String, String> sections = new LinkedHashMap<String, String>();
    /** Best scores: uid -> game_id -> record (game_id, score, play_count). */
    public final Map<String, Map<String, JSONObject>> scores = new ConcurrentHashMap<String, Map<String, JSONObject>>();
    /** Every play of a game, oldest first: uid, game_id, score, time (ms), for the ranks by period. */
    public final List<JSONObject> plays = new ArrayList<JSONObject>();
    /** The games whose best score is the lowest: a time or a count of moves (puzzle, minesweeper). */
    public final Set<String> lowestBest = new LinkedHashSet<String>(java.util.Arrays.asList("0", "1"));
    /** The activity notice of the game list (id, title, content, type, image, link, update_time), or null. */
    public volatile JSONObject globalMessage;
    /** Relayed packets kept for users who were offline: uid -> packets. */
    private final Map<String, List<JSONObject>> kept = new ConcurrentHashMap<String, List<JSONObject>>();
    /** Friends of each user (both ways). */
    private final Map<String, Set<String>> friends = new ConcurrentHashMap<String, Set<String>>();
    /** Chat settings per user and friend ("uid:friend_uid"): remark, beforbid (mute), forbid (block). */
    public final Map<String, JSONObject> friendSettings = new ConcurrentHashMap<String, JSONObject>();
    /** Push notices asked for (/v1/push/send): to_uid -> contents. */
    public final Map<String, List<String>> pushes = new ConcurrentHashMap<String, List<String>>();
    /** Days (yyyy-MM-dd) each user signed in on (/v1/user/registration). */
    public final Map<String, Set<String>> signIns = new ConcurrentHashMap<String, Set<String>>();
    /** The SMS code last sent to each mobile (AccountApi: sign-up and password reset). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    /** Completed tasks whose reward is not taken yet: uid -> task ids. */
    private final Map<String, Set<String>> tasks = new ConcurrentHashMap<String, Set<String>>();
    /** PK rooms by owner uid + "/" + game_id (RoomApi): the room's fields and its "players". */
    public final Map<String, JSONObject> rooms = new LinkedHashMap<String, JSONObject>();
    /** Finished PK games of each uid, newest first: game_id, game_name, createtime, user_list. */
    public final Map<String, List<JSONObject>> pkRecords = new ConcurrentHashMap<String, List<JSONObject>>();
    /** Topics by topic_id (TopicApi): their fields, with "uid", "category_id", "comments" (a list)
     *  and "praises" (uid -> time, in order). Read and changed while holding this State's lock. */
    public final Map<String, JSONObject> topics = new LinkedHashMap<String, JSONObject>();
    /** Comment and praise notices for topic authors (TopicApi): id, uid (the author told), from_uid,
     *  topic_id, comment_id, record_type ("1" comment, "2" praise), comment_time, read. */
    public final List<JSONObject> readRecords = new ArrayList<JSONObject>();
    /** Constellation details by sign, as get-constellation-detail answers them (TopicApi). */
    public final Map<String, JSONObject> constellations = new ConcurrentHashMap<String, JSONObject>();
    /** Web game categories (WebGameApi): category_id -> title_name, in their order. */
    public final Map<String, String> categories = new LinkedHashMap<String, String>();
    /** Collected games (WebGameApi): uid -> game_ids, in the order collected. */
    public final Map<String, Set<String>> collects = new ConcurrentHashMap<String, Set<String>>();
    /** The newest APK the server offers: version name and download URL ("" when none). */
    public volatile String apkVersion = "";
    public volatile String apkUrl = "";

    /** Photo walls (ProfileApi): uid -> photos (id, user_id, image_url, thumb_image_url, image_name ...). */
    public final Map<String, List<JSONObject>> photos = new ConcurrentHashMap<String, List<JSONObject>>();
    /** Visits of user spaces, oldest first (ProfileApi): id, uid (visited), visitor_uid, visitor_time. */
    public final List<JSONObject> visits = new ArrayList<JSONObject>();
    /** Flowers sent, oldest first: id, uid (sender), to_uid, send_flower_num, send_time. */
    public final List<JSONObject> flowers = new ArrayList<JSONObject>();
    /** Users reported (/v1/user/report-add): uid, report_user_id, report_type, time. */
    public final List<JSONObject> reports = new ArrayList<JSONObject>();
    /** Feedback sent (/v1/feedback/add): uid, content, platform, time. */
    public final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
    /** Mission progress (RewardApi): uid -> task_id -> count, day (daily tasks), is_receive. */
    public final Map<String, Map<String, JSONObject>> missions = new ConcurrentHashMap<String, Map<String, JSONObject>>();
    /** Earnings (RewardApi): uid -> income, recommend counts, the account fields and "withdraws". */
    public final Map<String, JSONObject> earnings = new ConcurrentHashMap<String, JSONObject>();
    /** The gold one flower costs (/v1/prop/get-flower-price); a user's gold is its info "gold". */
    public volatile int flowerPrice = 10;

    /** Adds a user; password as the app sends it at sign-up (MessageBuilder.encrypt). */
    public synchronized User addUser(String mobile, String password) {
        User user = new User(String.valueOf(nextUid++), mobile, password, token());
        // the code the user recommends others with (the login reply's invite_code)
        user.info.put("invite_code", token().substring(0, 8).toUpperCase());
        users.put(user.uid, user);
        return user;
    }

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /** The user whose mobile (or e-mail in info) is the account, or null. */
    public synchronized User userByAccount(String account) {
        for (User user : users.values()) {
            if (user.mobile.equals(account) || account.equals(user.info.getString("email"))) {
                return user;
            }
        }
        return null;
    }

    /** The user with this uid and auth_key, or null. */
    public synchronized User auth(String uid, String authKey) {
        User user = user(uid);
        return user != null && user.authKey.equals(authKey) ? user : null;
    }

    public synchronized List<User> allUsers() {
        return new ArrayList<User>(users.values());
    }

    /** The open socket of a logged-in user, or null when offline. */
    public Conn online(String uid) {
        return uid == null ? null : online.get(uid);
    }

    /** Binds a user to a socket; false when the user is logged in on another socket. */
    public synchronized boolean login(String uid, Conn conn) {
        Conn other = online.get(uid);
        if (other != null && other != conn) {
            return false;
        }
        if (conn.uid != null && !conn.uid.equals(uid)) {
            online.remove(conn.uid, conn);
        }
        online.put(uid, conn);
        conn.uid = uid;
        return true;
    }

    public synchronized void logout(Conn conn) {
        if (conn.uid != null) {
            online.remove(conn.uid, conn);
            conn.uid = null;
        }
    }

    synchronized void opened(Conn conn) {
        connections.add(conn);
    }

    synchronized void closed(Conn conn) {
        connections.remove(conn);
        logout(conn);
    }

    synchronized List<Conn> connections() {
        return new ArrayList<Conn>(connections);
    }

    /** Records one play of a game: play_count and the best score (score, and max_total, which the app shows as the best). */
    public synchronized void addScore(String uid, String gameId, long score) {
        JSONObject record = scores.computeIfAbsent(uid, k -> new LinkedHashMap<String, JSONObject>())
                .computeIfAbsent(gameId, k -> new JSONObject());
        record.put("game_id", gameId);
        record.put("score", lowestBest.contains(gameId) && record.containsKey("score")
                ? Math.min(score, record.getLongValue("score")) : Math.max(score, record.getLongValue("score")));
        record.put("max_total", record.getLongValue("score"));
        record.put("play_count", record.getIntValue("play_count") + 1);
        JSONObject play = new JSONObject();
        play.put("uid", uid);
        play.put("game_id", gameId);
        play.put("score", score);
        play.put("time", System.currentTimeMillis());
        plays.add(play);
    }

    /** The user's place among the players of a game by their best score since a time (ms); 0 without a play since. */
    public synchronized int rank(String uid, String gameId, long since) {
        boolean lowest = lowestBest.contains(gameId);
        Map<String, Long> best = new LinkedHashMap<String, Long>();
        for (JSONObject play : plays) {
            if (play.getString("game_id").equals(gameId) && play.getLongValue("time") >= since) {
                best.merge(play.getString("uid"), play.getLongValue("score"), lowest ? Math::min : Math::max);
            }
        }
        Long mine = best.get(uid);
        if (mine == null) {
            return 0;
        }
        int rank = 1;
        for (long other : best.values()) {
            rank += (lowest ? other < mine : other > mine) ? 1 : 0;
        }
        return rank;
    }

    public synchronized Map<String, JSONObject> scoresOf(String uid) {
        Map<String, JSONObject> records = scores.get(uid);
        return records == null ? new LinkedHashMap<String, JSONObject>() : new LinkedHashMap<String, JSONObject>(records);
    }

    public synchronized void addFriend(String uid, String other) {
        friends.computeIfAbsent(uid, k -> new LinkedHashSet<String>()).add(other);
        friends.computeIfAbsent(other, k -> new LinkedHashSet<String>()).add(uid);
    }

    public synchronized void removeFriend(String uid, String other) {
        friends.computeIfAbsent(uid, k -> new LinkedHashSet<String>()).remove(other);
        friends.computeIfAbsent(other, k -> new LinkedHashSet<String>()).remove(uid);
    }

    /** Friend requests not yet answered: uid -> the uids that asked (FriendApi). */
    public final Map<String, Set<String>> friendRequests = new ConcurrentHashMap<String, Set<String>>();
    /** The mobiles each uid invited from its address book (FriendApi). */
    public final Map<String, Set<String>> invites = new ConcurrentHashMap<String, Set<String>>();

    public synchronized Set<String> friendsOf(String uid) {
        Set<String> set = friends.get(uid);
        return set == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(set);
    }

    public synchronized void completeTask(String uid, String taskId) {
        tasks.computeIfAbsent(uid, k -> new LinkedHashSet<String>()).add(taskId);
    }

    /** The completed tasks not yet rewarded; removing one takes its reward. */
    public synchronized Set<String> completedTasks(String uid) {
        return tasks.computeIfAbsent(uid, k -> new LinkedHashSet<String>());
    }

    public synchronized void keepMessage(String uid, JSONObject packet) {
        kept.computeIfAbsent(uid, k -> new ArrayList<JSONObject>()).add(packet);
    }

    public synchronized List<JSONObject> takeMessages(String uid) {
        List<JSONObject> list = kept.remove(uid);
        return list == null ? new ArrayList<JSONObject>() : list;
    }

    /** Keeps an uploaded file and returns the URL that serves it. */
    public synchronized String putFile(Request.Upload upload) {
        String name = upload.fileName;
        int dot = name.lastIndexOf('.');
        String path = "/upload/" + (nextFile++) + (dot >= 0 ? name.substring(dot) : "");
        files.put(path, upload.bytes);
        return "http://image.gameserver.example" + path;
    }

    synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    byte[] file(String path) {
        return files.get(path);
    }

    String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }
}
