package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Game catalogue look-ups of the game hall: search, categories and their games, collections, the
 * rank of one game. Games are State.games (GameApi); web games carry a category_id of State.categories.
 */
class WebGameApi {
    private final State state;

    WebGameApi(GameServer server) {
        state = server.state;
        server.http("/v1/game/search", this::search);
        server.http("/v1/game/get-category", this::categories);
        server.http("/v1/game/get-from-category-list", this::fromCategory);
        server.http("/v1/collect", this::collect);
        server.http("/v1/collect/get-list", this::collectList);
        server.http("/v1/game/get-game-rank", this::gameRank);
        // The starting catalogue's web game, in a category; its page is served at its link.
        state.categories.put("1", "休闲");
        JSONObject game = GameApi.addGame(state, "web_game", "501", "点点乐", 1);
        game.put("link", "http://api.games.example/web/501.html");
        game.put("desc", "点点乐，好玩");
        game.put("category_id", "1");
        try {
            state.putFile("/web/501.html", Files.readAllBytes(Paths.get("stubs/webgames/tap-game.html")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JSONObject gameList(List<JSONObject> games) {
        JSONObject data = new JSONObject();
        data.put("game_list", new JSONArray(new ArrayList<Object>(games)));
        return Reply.ok(data);
    }

    /** The games whose name holds keyword. */
    JSONObject search(Request request) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (state) {
            for (JSONObject game : state.games.values()) {
                if (game.getString("game_name").contains(request.get("keyword").trim())) {
                    found.add(GameApi.show(state, game));
                }
            }
        }
        return gameList(found);
    }

    /** The categories: category_id and title_name of each. */
    JSONObject categories(Request request) {
        JSONArray list = new JSONArray();
        synchronized (state) {
            for (Map.Entry<String, String> category : state.categories.entrySet()) {
                JSONObject row = new JSONObject();
                row.put("category_id", category.getKey());
                row.put("title_name", category.getValue());
                list.add(row);
            }
        }
        return Reply.ok(list);
    }

    /** Games of category_id (all categories when not sent) and of game_type when sent, start .. start+length. */
    JSONObject fromCategory(Request request) {
        String category = request.get("category_id");
        String type = request.get("game_type");
        int start = request.getInt("start", 0);
        int length = request.getInt("length", Integer.MAX_VALUE);
        List<JSONObject> games = new ArrayList<JSONObject>();
        int index = 0;
        synchronized (state) {
            for (JSONObject game : state.games.values()) {
                if ((category.isEmpty() || category.equals(game.getString("category_id")))
                        && (type.isEmpty() || type.equals(game.getString("game_type")))
                        && index++ >= start && games.size() < length) {
                    games.add(GameApi.show(state, game));
                }
            }
        }
        return gameList(games);
    }

    /** action "add" collects game_id for the user, "del" takes it out. */
    JSONObject collect(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String gameId = request.get("game_id");
        if (!state.games.containsKey(gameId)) {
            return Reply.error(404, "游戏不存在");
        }
        Set<String> collected = state.collects.computeIfAbsent(user.uid, k -> new LinkedHashSet<String>());
        JSONObject reply;
        if ("add".equals(request.get("action"))) {
            collected.add(gameId);
            reply = Reply.ok("");
            reply.put("info", "收藏成功");
        } else if ("del".equals(request.get("action"))) {
            collected.remove(gameId);
            reply = Reply.ok("");
            reply.put("info", "已取消收藏");
        } else {
            reply = Reply.error(400, "action is wrong");
        }
        return reply;
    }

    /** The user's collected games, in the order collected. */
    JSONObject collectList(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<JSONObject> games = new ArrayList<JSONObject>();
        synchronized (state) {
            for (String gameId : state.collects.getOrDefault(user.uid, new LinkedHashSet<String>())) {
                if (state.games.containsKey(gameId)) {
                    games.add(GameApi.show(state, state.games.get(gameId)));
                }
            }
        }
        return gameList(games);
    }

    /**
     * The players of game_id with their best score (rank_number), by type: "1" most played, "2"
     * newest players (the latest signed up), else best score first (lowest for the games timed).
     */
    JSONObject gameRank(Request request) {
        String gameId = request.get("game_id");
        String type = request.get("type");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        synchronized (state) {
            for (Map.Entry<String, Map<String, JSONObject>> scores : state.scores.entrySet()) {
                JSONObject record = scores.getValue().get(gameId);
                User player = state.user(scores.getKey());
                if (record == null || player == null) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("user_id", player.uid);
                row.put("user_name", player.info.getString("nick_name"));
                row.put("user_level", player.info.getString("level"));
                row.put("portrait", player.info.getString("portrait"));
                row.put("game_id", gameId);
                row.put("rank_number", record.getString("score"));
                row.put("play_count", record.getIntValue("play_count"));
                rows.add(row);
            }
        }
        Comparator<JSONObject> order;
        if ("1".equals(type)) {
            order = Comparator.comparingInt((JSONObject row) -> row.getIntValue("play_count")).reversed();
        } else if ("2".equals(type)) {
            order = Comparator.comparingLong((JSONObject row) -> row.getLongValue("user_id")).reversed();
        } else if (state.lowestBest.contains(gameId)) {
            order = Comparator.comparingLong(row -> row.getLongValue("rank_number"));
        } else {
            order = Comparator.comparingLong((JSONObject row) -> row.getLongValue("rank_number")).reversed();
        }
        rows.sort(order);
        int start = Math.min(request.getInt("start", 0), rows.size());
        int end = Math.min(rows.size(), start + request.getInt("length", rows.size()));
        return Reply.ok(new JSONArray(new ArrayList<Object>(rows.subList(start, end))));
    }
}
