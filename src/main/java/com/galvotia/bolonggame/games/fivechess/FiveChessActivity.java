package com.galvotia.bolonggame.games.fivechess;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BaseActivity;
import com.galvotia.bolonggame.activity.SinpleGameHelpActivity;
import com.galvotia.bolonggame.games.GameResult;

/**
 * Gomoku against the phone: the player has black and moves first, the phone answers each move.
 * A win scores 300 less the player's moves; a loss or a full board scores the moves held out.
 */
public class FiveChessActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    final FiveChessRule rule = new FiveChessRule();
    FiveChessView boardView;
    TextView statusText;
    GameResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chess_activity);
        result = new GameResult(this, getIntent().getStringExtra("game_id"), this);
        ((TextView) findViewById(R.id.chess_title)).setText(getIntent().getStringExtra("game_name"));
        result.showBest((TextView) findViewById(R.id.chess_best), "");
        statusText = (TextView) findViewById(R.id.chess_status);
        boardView = (FiveChessView) findViewById(R.id.chess_board);
        boardView.setRule(rule);
        boardView.setOnTouchListener(this);
        findViewById(R.id.chess_back).setOnClickListener(this);
        findViewById(R.id.chess_help).setOnClickListener(this);
        findViewById(R.id.chess_restart).setOnClickListener(this);
        restart();
    }

    void restart() {
        rule.reset();
        statusText.setText("请落子（黑棋）");
        boardView.invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int[] cell = boardView.cellAt(event.getX(), event.getY());
        if (cell == null || !rule.place(cell[0], cell[1], FiveChessRule.BLACK)) {
            return true;
        }
        if (!rule.isOver()) {
            int[] move = rule.bestMove(FiveChessRule.WHITE);
            rule.place(move[0], move[1], FiveChessRule.WHITE);
        }
        boardView.invalidate();
        int moves = (rule.getMoves() + 1) / 2;
        statusText.setText("步数：" + moves);
        if (rule.isOver()) {
            String text;
            int score;
            if (rule.getWinner() == FiveChessRule.BLACK) {
                score = 300 - moves;
                text = "你赢了！用了" + moves + "步";
            } else {
                score = moves;
                text = rule.getWinner() == FiveChessRule.WHITE ? "手机赢了，你坚持了" + moves + "步" : "和棋";
            }
            result.show(String.valueOf(score), text + "\n得分：" + score, boardView);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chess_back) {
            finish();
        } else if (id == R.id.chess_help) {
            Intent intent = new Intent(this, SinpleGameHelpActivity.class);
            intent.putExtra("game_id", "3");
            startActivity(intent);
        } else {
            restart();
        }
    }
}
