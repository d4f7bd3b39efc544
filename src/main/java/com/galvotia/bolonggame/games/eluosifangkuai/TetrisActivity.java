package com.galvotia.bolonggame.games.eluosifangkuai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BaseActivity;
import com.galvotia.bolonggame.games.GameResult;

import java.util.Random;

/** Tetris: the piece falls a row every half second; buttons move, turn and drop it. */
public class TetrisActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    static final int TICK = 1;
    static final int TICK_MILLIS = 500;

    final TetrisRule rule = new TetrisRule(new Random());
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    TetrisView boardView;
    TextView scoreText;
    GameResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tetris_activity);
        result = new GameResult(this, getIntent().getStringExtra("game_id"), this);
        ((TextView) findViewById(R.id.tetris_title)).setText(getIntent().getStringExtra("game_name"));
        result.showBest((TextView) findViewById(R.id.tetris_best), "");
        scoreText = (TextView) findViewById(R.id.tetris_score);
        boardView = (TetrisView) findViewById(R.id.tetris_board);
        boardView.setRule(rule);
        int[] buttons = {R.id.tetris_back, R.id.tetris_left, R.id.tetris_right, R.id.tetris_rotate,
                R.id.tetris_down, R.id.tetris_drop};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        update();
    }

    void update() {
        boardView.invalidate();
        scoreText.setText("得分：" + rule.getScore() + "  消除：" + rule.getLines() + "行");
        handler.removeMessages(TICK);
        if (!rule.isOver()) {
            handler.sendEmptyMessageDelayed(TICK, TICK_MILLIS);
            return;
        }
        int score = rule.getScore();
        result.show(String.valueOf(score), "消除了" + rule.getLines() + "行\n得分：" + score, boardView);
    }

    @Override
    public boolean handleMessage(Message msg) {
        rule.down();
        update();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tetris_back) {
            finish();
            return;
        }
        if (rule.isOver()) {
            if (id == R.id.re_match_confirm_btn) {
                rule.reset();
                update();
            }
            return;
        }
        if (id == R.id.tetris_left) {
            rule.left();
        } else if (id == R.id.tetris_right) {
            rule.right();
        } else if (id == R.id.tetris_rotate) {
            rule.rotate();
        } else if (id == R.id.tetris_down) {
            rule.down();
        } else if (id == R.id.tetris_drop) {
            rule.drop();
        }
        update();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(TICK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!rule.isOver()) {
            update();
        }
    }
}
