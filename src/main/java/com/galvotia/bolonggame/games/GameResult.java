package com.galvotia.bolonggame.games;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ViewCaptureUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The end of a built-in single game: the best record kept in the preference "game_id" + id (the
 * record MainActivity saves from the server), the shared game-over dialog, whose confirm button
 * plays again through the game's replay listener, and the score submission that NetGameActivity
 * does.
 */
public class GameResult implements View.OnClickListener {

    private final Activity activity;
    private final String gameId;
    private final View.OnClickListener replay;
    Dialog dialog;

    public GameResult(Activity activity, String gameId, View.OnClickListener replay) {
        this.activity = activity;
        this.gameId = gameId;
        this.replay = replay;
    }

    /** Shows the best score of the saved record (with its unit), or none yet. */
    public void showBest(TextView view, String unit) {
        String best;
        try {
            best = new JSONObject(PrefUtils.getString(activity, "game_id" + gameId)).optString("max_total");
        } catch (Exception e) {
            best = "";
        }
        view.setText("最佳成绩：" + (best.length() == 0 ? "暂无" : best + unit));
    }

    /** Shows text in the game-over dialog and submits the score for a logged-in player. */
    public void show(String score, String text, View content) {
        dialog = GetWidget.gameOver(activity, text);
        TextView play = (TextView) dialog.findViewById(R.id.re_match_confirm_btn);
        play.setText("再玩一次");
        play.setOnClickListener(this);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        if ("1".equals(PrefUtils.getString(activity, "status"))) {
            submit(score, content);
        }
    }

    final void submit(String score, View content) {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(activity, "uid"));
        params.put("auth_key", PrefUtils.getString(activity, "token"));
        params.put("game_id", gameId);
        params.put("score", new MessageBuilder().build(score));
        params.put("is_single_game", "1");
        try {
            params.put("image", ViewCaptureUtils.capture(activity, activity, content), "image/png");
        } catch (Exception e) {
            LogUtil.log("截图失败：" + e);
        }
        LogUtil.log(gameId + "提交分数" + score);
        new AsyncHttpClient().post("https://api.games.example/v1/game/submit-score", params,
                new GameScoreResponseHandler(activity, score));
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        replay.onClick(v);
    }
}
