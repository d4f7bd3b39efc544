package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Feedback (/v1/feedback/add): a logged-in user's text with its platform is kept in
 * state.feedbacks; empty text is refused.
 */
class FeedbackApi {
    private final State state;

    FeedbackApi(GameServer server) {
        state = server.state;
        server.http("/v1/feedback/add", this::add);
    }

    JSONObject add(Request request) {
        User user = request.user();
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (request.get("content").trim().isEmpty()) {
            return Reply.error(412, "反馈内容不能为空");
        }
        JSONObject feedback = new JSONObject();
        feedback.put("uid", user.uid);
        feedback.put("content", request.get("content"));
        feedback.put("platform", request.get("platform"));
        feedback.put("time", TopicApi.now());
        synchronized (state) {
            state.feedbacks.add(feedback);
        }
        return Reply.ok(null);
    }
}
