package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rewards: missions (main, daily and reward tasks, moved on by the task reports of UserApi; a
 * finished task's gold and experience are given once), achievements counted from the state, the
 * level and charm lists, flowers bought with gold (user info "gold") and the activity earnings
 * (account, income, withdrawals). The popularity rank of games is GameApi's /v1/game/hot-rank.
 */
class RewardApi {
    /** task_id, list, title, times to do, gold, experience. */
    private static final String[][] TASKS = {
        {"12", "single_task", "添加一位好友", "1", "20", "10"},
        {"9", "everyday_task", "在线1小时", "1", "10", "5"},
        {"13", "everyday_task", "发送3条聊天消息", "3", "5", "5"},
        {"24", "reward_task", "分享游戏到朋友圈", "1", "50", "20"},
    };
    private static final String[] ACCOUNT = {"alipay_account", "payee", "consignee", "address", "contact_number"};
    private final State state;

    RewardApi(GameServer server) {
        state = server.state;
        server.http("/v1/task/get-list", this::taskList);
        server.http("/v1/task/receive-task-reward", this::receiveReward);
        server.http("/v1/achievement/get-list", this::achievements);
        server.http("/v1/top/get-hot-list", this::hotList);
        server.http("/v1/prop/get-flower-price", this::flowerPrice);
        server.http("/v1/prop/send-flower", this::sendFlower);
        server.http("/v1/activity/get-account-message", r -> withUser(r, this::account));
        server.http("/v1/activity/modify-account-message", r -> withUser(r, this::modifyAccount));
        server.http("/v1/activity/get-withdraw-record", r -> withUser(r, this::withdrawRecord));
        server.http("/v1/activity/get-user-income", r -> withUser(r, this::income));
        server.http("/v1/activity/withdraw", r -> withUser(r, this::withdraw));
    }

    interface UserRoute {
        JSONObject handle(Request request, User user);
    }

    private static JSONObject withUser(Request request, UserRoute route) {
        User user = request.user();
        return user == null ? Reply.notLoggedIn() : route.handle(request, user);
    }

    private static String[] task(String id) {
        for (String[] task : TASKS) {
            if (task[0].equals(id)) {
                return task;
            }
        }
        return null;
    }

    /** uid's progress of a task (count, is_receive); a daily task starts again each day. */
    private static JSONObject progress(State state, String uid, String[] task) {
        JSONObject progress = state.missions.computeIfAbsent(uid, k -> new ConcurrentHashMap<String, JSONObject>())
                .computeIfAbsent(task[0], k -> new JSONObject());
        String today = TopicApi.now().substring(0, 10);
        if ("everyday_task".equals(task[1]) && !today.equals(progress.getString("day"))) {
            progress.clear();
            progress.put("day", today);
            state.completedTasks(uid).remove(task[0]);
        }
        return progress;
    }

    /** A task report (UserApi /v1/task/report): one more time done; done enough, it waits for its reward. */
    static void advance(State state, String uid, String taskId) {
        String[] task = task(taskId);
        if (task == null) {
            return;
        }
        synchronized (state) {
            JSONObject progress = progress(state, uid, task);
            int count = progress.getIntValue("count");
            if (count < Integer.parseInt(task[3])) {
                progress.put("count", ++count);
                if (count == Integer.parseInt(task[3])) {
                    state.completeTask(uid, taskId);
                }
            }
        }
    }

    /** Whether uid did the task as often as it asks (today, for a daily task). */
    static boolean done(State state, String uid, String taskId) {
        synchronized (state) {
            String[] task = task(taskId);
            return task != null && progress(state, uid, task).getIntValue("count") >= Integer.parseInt(task[3]);
        }
    }

    JSONObject taskList(Request request) {
        return withUser(request, (r, user) -> {
            JSONObject data = new JSONObject();
            synchronized (state) {
                for (String[] task : TASKS) {
                    JSONObject progress = progress(state, user.uid, task);
                    int count = progress.getIntValue("count");
                    JSONObject row = new JSONObject();
                    row.put("task_id", task[0]);
                    row.put("task_title", task[2]);
                    row.put("task_count", task[3]);
                    row.put("current_count", String.valueOf(count));
                    row.put("complete_status", count >= Integer.parseInt(task[3]) ? "1" : "0");
                    row.put("is_receive", "1".equals(progress.getString("is_receive")) ? "1" : "0");
                    row.put("get_score", task[4]);
                    row.put("get_experience", task[5]);
                    row.put("portrait", "");
                    if (!data.containsKey(task[1])) {
                        data.put(task[1], new JSONArray());
                    }
                    data.getJSONArray(task[1]).add(row);
                }
            }
            return Reply.ok(data);
        });
    }

    /** The gold and experience of a finished task, once. */
    JSONObject receiveReward(Request request) {
        return withUser(request, (r, user) -> {
            String[] task = task(r.get("taskId"));
            synchronized (state) {
                if (task == null) {
                    return Reply.error(404, "任务不存在");
                }
                JSONObject progress = progress(state, user.uid, task);
                if (!state.completedTasks(user.uid).remove(task[0])) {
                    return Reply.error(400, "1".equals(progress.getString("is_receive")) ? "奖励已领取" : "任务未完成");
                }
                progress.put("is_receive", "1");
                for (String[] add : new String[][] {{"gold", task[4]}, {"experience", task[5]}, {"total_experience", task[5]}}) {
                    user.info.put(add[0], user.info.getIntValue(add[0]) + Integer.parseInt(add[1]));
                }
                JSONObject data = new JSONObject();
                data.put("gold", user.info.getIntValue("gold"));
                return Reply.ok(data);
            }
        });
    }

    /** The flowers uid received (to) or sent. */
    private int flowers(String uid, boolean to) {
        int sum = 0;
        synchronized (state) {
            for (JSONObject flower : state.flowers) {
                sum += uid.equals(flower.getString(to ? "to_uid" : "uid")) ? flower.getIntValue("send_flower_num") : 0;
            }
        }
        return sum;
    }

    /** Achievements of the caller or of look_user_id, counted from the state. */
    JSONObject achievements(Request request) {
        return withUser(request, (r, user) -> {
            User looked = r.get("look_user_id").isEmpty() ? user : state.user(r.get("look_user_id"));
            if (looked == null) {
                return Reply.error(413, "用户不存在");
            }
            int plays = 0;
            for (JSONObject record : state.scoresOf(looked.uid).values()) {
                plays += record.getIntValue("play_count");
            }
            Object[][] list = {
                {"1", "初出茅庐", "玩游戏10次", plays, 10, "20", "10"},
                {"2", "广交好友", "拥有5位好友", state.friendsOf(looked.uid).size(), 5, "20", "10"},
                {"3", "万人迷", "收到99朵玫瑰", flowers(looked.uid, true), 99, "50", "20"},
                {"4", "慷慨大方", "送出11朵玫瑰", flowers(looked.uid, false), 11, "30", "10"},
            };
            JSONArray data = new JSONArray();
            for (Object[] a : list) {
                int current = (Integer) a[3];
                int count = (Integer) a[4];
                JSONObject row = new JSONObject();
                row.put("achievement_id", a[0]);
                row.put("achievement_title", a[1]);
                row.put("achievement_content", a[2]);
                row.put("achievement_way", a[2]);
                row.put("achievement_type", "1");
                row.put("achievement_game_id", "");
                row.put("achievement_count", String.valueOf(count));
                row.put("current_count", String.valueOf(Math.min(current, count)));
                row.put("get_score", a[5]);
                row.put("get_experience", a[6]);
                row.put("portrait", "");
                row.put("complete_status", current >= count ? "1" : "0");
                row.put("complete_time", "");
                row.put("is_start", "1");
                data.add(row);
            }
            return Reply.ok(data);
        });
    }

    /** type 1: users by level (then experience), type 2: by flowers received; levelTop as the app reads it. */
    JSONObject hotList(Request request) {
        return withUser(request, (r, user) -> {
            boolean charm = "2".equals(r.get("type"));
            List<User> users = new ArrayList<User>(state.allUsers());
            Map<String, Integer> received = new HashMap<String, Integer>();
            for (User u : users) {
                received.put(u.uid, flowers(u.uid, true));
            }
            users.sort((a, b) -> charm ? received.get(b.uid) - received.get(a.uid)
                    : a.info.getIntValue("level") != b.info.getIntValue("level")
                    ? b.info.getIntValue("level") - a.info.getIntValue("level")
                    : b.info.getIntValue("total_experience") - a.info.getIntValue("total_experience"));
            int start = Math.max(0, Math.min(r.getInt("start", 0), users.size()));
            int end = Math.min(users.size(), start + Math.max(0, r.getInt("length", 10)));
            JSONArray list = new JSONArray();
            for (int i = start; i < end; i++) {
                User u = users.get(i);
                JSONObject row = new JSONObject();
                row.put("user_id", u.uid);
                row.put("user_name", u.info.getString("nick_name"));
                row.put("user_level", u.info.getString("level"));
                row.put("portrait", u.info.getString("portrait"));
                row.put("rank_number", String.valueOf(i + 1));
                list.add(row);
            }
            int own = 0;
            while (own < users.size() && !users.get(own).uid.equals(user.uid)) {
                own++;
            }
            JSONObject top = new JSONObject();
            top.put("level_own_top", String.valueOf(own + 1));
            top.put("level_top_list", list);
            JSONObject data = new JSONObject();
            data.put("levelTop", top);
            return Reply.ok(data);
        });
    }

    JSONObject flowerPrice(Request request) {
        return withUser(request, (r, user) -> {
            JSONObject data = new JSONObject();
            data.put("buyFlowerPrice", String.valueOf(state.flowerPrice));
            return Reply.ok(data);
        });
    }

    /** buy_num flowers to send_user_id, paid with the sender's gold; not enough gold is refused. */
    JSONObject sendFlower(Request request) {
        return withUser(request, (r, user) -> {
            User to = state.user(r.get("send_user_id"));
            int num = r.getInt("buy_num", 0);
            if (to == null) {
                return Reply.error(413, "用户不存在");
            }
            if (num <= 0) {
                return Reply.error(400, "数量有误");
            }
            synchronized (state) {
                int gold = user.info.getIntValue("gold");
                if (gold < num * state.flowerPrice) {
                    return Reply.error(101, "金币不足");
                }
                user.info.put("gold", gold - num * state.flowerPrice);
                JSONObject flower = new JSONObject();
                flower.put("id", state.flowers.size() + 1);
                flower.put("uid", user.uid);
                flower.put("to_uid", to.uid);
                flower.put("send_flower_num", String.valueOf(num));
                flower.put("send_time", TopicApi.now());
                state.flowers.add(flower);
                JSONObject data = new JSONObject();
                data.put("gold", user.info.getIntValue("gold"));
                return Reply.ok(data);
            }
        });
    }

    private JSONObject earning(String uid) {
        return state.earnings.computeIfAbsent(uid, k -> {
            JSONObject earning = new JSONObject();
            for (String key : ACCOUNT) {
                earning.put(key, "");
            }
            earning.put("income", 0);
            earning.put("recommend_count", 0);
            earning.put("lower_recommend_count", 0);
            earning.put("withdraws", new JSONArray());
            return earning;
        });
    }

    /** The sum of the withdrawals asked for (all count as cashed). */
    private static int cashed(JSONObject earning) {
        int sum = 0;
        for (Object withdraw : earning.getJSONArray("withdraws")) {
            sum += ((JSONObject) withdraw).getIntValue("withdraw_amount");
        }
        return sum;
    }

    private JSONObject account(Request request, User user) {
        JSONObject earning = earning(user.uid);
        JSONObject data = new JSONObject();
        for (String key : ACCOUNT) {
            data.put(key, earning.getString(key));
        }
        return Reply.ok(data);
    }

    private JSONObject modifyAccount(Request request, User user) {
        JSONObject earning = earning(user.uid);
        synchronized (earning) {
            for (String key : ACCOUNT) {
                earning.put(key, request.get(key));
            }
        }
        JSONObject reply = Reply.ok(null);
        reply.put("info", "保存成功");
        return reply;
    }

    private JSONObject withdrawRecord(Request request, User user) {
        JSONObject earning = earning(user.uid);
        synchronized (earning) {
            JSONObject data = new JSONObject();
            data.put("withdraw_income", String.valueOf(earning.getIntValue("income") - cashed(earning)));
            data.put("cashed_income", String.valueOf(cashed(earning)));
            List<Object> list = new ArrayList<Object>(earning.getJSONArray("withdraws"));
            Collections.reverse(list);
            data.put("withdraw_record_list", new JSONArray(list));
            return Reply.ok(data);
        }
    }

    private JSONObject income(Request request, User user) {
        JSONObject earning = earning(user.uid);
        synchronized (earning) {
            int recommend = earning.getIntValue("recommend_count");
            int lower = earning.getIntValue("lower_recommend_count");
            JSONObject data = new JSONObject();
            data.put("income", String.valueOf(earning.getIntValue("income")));
            data.put("withdraw_income", String.valueOf(earning.getIntValue("income") - cashed(earning)));
            data.put("cashed_income", String.valueOf(cashed(earning)));
            data.put("recommend_count", String.valueOf(recommend));
            data.put("lower_recommend_count", String.valueOf(lower));
            data.put("recommend_unit_price", "1.00");
            data.put("lower_recommend_unit_price", "0.50");
            data.put("recommend_income", String.format("%.2f", recommend * 1.0));
            data.put("lower_recommend_income", String.format("%.2f", lower * 0.5));
            return Reply.ok(data);
        }
    }

    /** The checks of the withdraw screen's notice: whole yuan, at least 50, an Alipay account, within the income. */
    private JSONObject withdraw(Request request, User user) {
        JSONObject earning = earning(user.uid);
        synchronized (earning) {
            int amount = request.getInt("withdraw_amount", -1);
            if (amount <= 0) {
                return Reply.error(400, "提现金额有误");
            }
            if (amount < 50) {
                return Reply.error(400, "至少50.00元起才能提现");
            }
            if (earning.getString("alipay_account").isEmpty()) {
                return Reply.error(400, "请先填写活动账户信息");
            }
            if (amount > earning.getIntValue("income") - cashed(earning)) {
                return Reply.error(400, "提现金额超过您的可提现额度");
            }
            JSONObject record = new JSONObject();
            record.put("user_id", user.uid);
            record.put("withdraw_amount", String.valueOf(amount));
            record.put("withdraw_time", TopicApi.now());
            record.put("withdraw_status", "0");
            record.put("withdraw_source", request.get("withdraw_source"));
            earning.getJSONArray("withdraws").add(record);
            JSONObject reply = Reply.ok(null);
            reply.put("info", "提现申请已提交，每月15-20日安排支付");
            return reply;
        }
    }
}
