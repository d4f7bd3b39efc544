package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Games: the catalogue of the main screen, scores and game data, the APK version.
 */
class GameApi {
    private final State state;

    GameApi(GameServer server) {
        state = server.state;
        // The catalogue starts with the games built into the app (StartActivity's list), at most
        // five a section as the home page asks, and WebGameApi's web game: four sections, from
        // which on the home page binds its section titles.
        state.sections.put("app_game", "附近玩");
        state.sections.put("pk_mini_game", "PK小游戏");
        state.sections.put("board_game", "桌游");
        state.sections.put("web_game", "网页游戏");
        String[] names = {"拼图", "扫雷", "2048", "五子棋", "飞翔的小鸟", "俄罗斯方块"};
        for (int i = 0; i < names.length; i++) {
            addGame(state, i < 5 ? "app_game" : "pk_mini_game", String.valueOf(i), names[i], 2);
        }
        addGame(state, "board_game", "183", "谁是卧底", 4);
        server.http("/v1/game/get-list", this::getList);
        server.http("/v1/game/hot-rank", this::hotRank);
        server.http("/v1/game/get-user-score-sixth", this::userScores);
        server.http("/v1/game/get-single-game-data", this::singleGameData);
        server.http("/v1/game/submit-score", this::submitScore);
        server.http("/v1/version-upgrade/get-apk-download-url", this::apkUrl);
    }

    static JSONObject addGame(State state, String section, String id, String name, int type) {
        JSONObject game = new JSONObject();
        game.put("section", section);
        game.put("game_id", id);
        game.put("game_name", name);
        game.put("game_type", type);
        game.put("link", "");
        game.put("image", "");
        game.put("is_pk", 0);
        game.put("desc", "");
        game.put("category_id", "");
        state.games.put(id, game);
        return game;
    }

    /** A game as the lists show it: its fields and the times it was played. */
    static JSONObject show(State state, JSONObject game) {
        JSONObject shown = (JSONObject) game.clone();
        shown.remove("section");
        int plays = 0;
        for (Map<String, JSONObject> records : state.scores.values()) {
            JSONObject record = records.get(game.getString("game_id"));
            plays += record == null ? 0 : record.getIntValue("play_count");
        }
        shown.put("play_count", plays);
        return shown;
    }

    /** Per section, games start .. start+length (of game_type when sent); map, sort, globalMessage. */
    JSONObject getList(Request request) {
        int start = request.getInt("start", 0);
        int length = request.getInt("length", Integer.MAX_VALUE);
        String type = request.get("game_type");
        JSONObject list = new JSONObject();
        JSONObject map = new JSONObject();
        JSONArray sort = new JSONArray();
        synchronized (state) {
            for (Map.Entry<String, String> section : state.sections.entrySet()) {
                JSONArray games = new JSONArray();
                int index = 0;
                for (JSONObject game : state.games.values()) {
                    if (section.getKey().equals(game.getString("section"))
                            && (type.isEmpty() || type.equals(game.getString("game_type")))) {
                        if (index >= start && games.size() < length) {
                            games.add(show(state, game));
                        }
                        index++;
                    }
                }
                if (!games.isEmpty()) {
                    list.put(section.getKey(), games);
                    map.put(section.getKey(), section.getValue());
                    sort.add(section.getKey());
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("game_list", list);
        data.put("map", map);
        data.put("sort", sort);
        data.put("globalMessage", state.globalMessage == null ? "" : state.globalMessage);
        return Reply.ok(data);
    }

    /** All games, most played first, start .. start+length. */
    JSONObject hotRank(Request request) {
        List<JSONObject> games = new ArrayList<JSONObject>();
        synchronized (state) {
            for (JSONObject game : state.games.values()) {
                games.add(show(state, game));
            }
        }
        games.sort((a, b) -> b.getIntValue("play_count") - a.getIntValue("play_count"));
        int start = Math.min(request.getInt("start", 0), games.size());
        int end = Math.min(games.size(), start + request.getInt("length", games.size()));
        return Reply.ok(new JSONArray(new ArrayList<Object>(games.subList(start, end))));
    }

    /** The user's best score record of each game played. */
    JSONObject userScores(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JSONObject data = new JSONObject();
        data.put("game_record_list", new JSONArray(new ArrayList<Object>(state.scoresOf(user.uid).values())));
        return Reply.ok(data);
    }

    /** look_user_id's played games (start, length) with their best score, and that user's detail. */
    JSONObject singleGameData(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        User look = request.get("look_user_id").isEmpty() ? user : state.user(request.get("look_user_id"));
        if (look == null) {
            return Reply.error(413, "用户不存在");
        }
        JSONArray records = new JSONArray();
        int index = 0;
        LocalDate today = LocalDate.now();
        long weekStart = millis(today.with(DayOfWeek.MONDAY));
        long monthStart = millis(today.withDayOfMonth(1));
        int start = request.getInt("start", 0);
        int length = request.getInt("length", Integer.MAX_VALUE);
        for (JSONObject record : state.scoresOf(look.uid).values()) {
            JSONObject game = state.games.get(record.getString("game_id"));
            if (index++ < start || records.size() >= length || game == null) {
                continue;
            }
            JSONObject row = (JSONObject) record.clone();
            row.put("game_name", game.getString("game_name"));
            row.put("game_icon", game.getString("image"));
            row.put("game_link", game.getString("link"));
            row.put("game_type", game.getString("game_type"));
            row.put("game_category_id", game.getString("category_id"));
            row.put("max_top", record.get("score"));
            row.put("week_top", String.valueOf(state.rank(look.uid, game.getString("game_id"), weekStart)));
            row.put("month_top", String.valueOf(state.rank(look.uid, game.getString("game_id"), monthStart)));
            row.put("total_top", String.valueOf(state.rank(look.uid, game.getString("game_id"), 0)));
            row.put("game_play_count", String.valueOf(players(state, game.getString("game_id"))));
            records.add(row);
        }
        return gameData(look, records);
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The number of users who played the game. */
    static int players(State state, String gameId) {
        int players = 0;
        for (Map<String, JSONObject> records : state.scores.values()) {
            players += records.containsKey(gameId) ? 1 : 0;
        }
        return players;
    }

    /** The game data screens' answer: the looked-at user's detail and their history_record_list. */
    static JSONObject gameData(User look, JSONArray records) {
        JSONObject detail = new JSONObject();
        for (String key : new String[] {"uid", "nick_name", "portrait", "level"}) {
            detail.put(key, look.info.get(key));
        }
        JSONObject data = new JSONObject();
        data.put("user_detail", detail);
        data.put("history_record_list", records);
        return Reply.ok(data);
    }

    /** A played game's score (MessageBuilder.build: Base64) added to the user's record, which it answers. */
    JSONObject submitScore(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String gameId = request.get("game_id");
        if (!state.games.containsKey(gameId)) {
            return Reply.error(404, "游戏不存在");
        }
        long score;
        try {
            score = Long.parseLong(new String(java.util.Base64.getDecoder().decode(request.get("score")), "UTF-8").trim());
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return Reply.error(400, "score is wrong");
        }
        state.addScore(user.uid, gameId, score);
        return Reply.ok(state.scoresOf(user.uid).get(gameId));
    }

    /** The newest APK the server holds: version name and download URL ("" when none). */
    JSONObject apkUrl(Request request) {
        JSONObject data = new JSONObject();
        data.put("version", state.apkVersion);
        data.put("download_url", state.apkUrl);
        return Reply.ok(data);
    }
}
