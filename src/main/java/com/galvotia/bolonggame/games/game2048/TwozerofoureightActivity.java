package com.galvotia.bolonggame.games.game2048;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BaseActivity;
import com.galvotia.bolonggame.activity.SinpleGameHelpActivity;
import com.galvotia.bolonggame.games.GameResult;

import java.util.Random;

/**
 * 2048: a swipe slides the tiles that way. The game ends when no move is left; the score is the sum
 * of the merged tiles.
 */
public class TwozerofoureightActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    Board2048 board;
    G2048View boardView;
    TextView statusText;
    GameResult result;
    private float downX;
    private float downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g2048_activity);
        result = new GameResult(this, getIntent().getStringExtra("game_id"), this);
        ((TextView) findViewById(R.id.g2048_title)).setText(getIntent().getStringExtra("game_name"));
        result.showBest((TextView) findViewById(R.id.g2048_best), "");
        statusText = (TextView) findViewById(R.id.g2048_status);
        boardView = (G2048View) findViewById(R.id.g2048_board);
        boardView.setOnTouchListener(this);
        findViewById(R.id.g2048_back).setOnClickListener(this);
        findViewById(R.id.g2048_help).setOnClickListener(this);
        findViewById(R.id.g2048_restart).setOnClickListener(this);
        restart();
    }

    void restart() {
        board = new Board2048(new Random());
        boardView.setBoard(board);
        statusText.setText("得分：0");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || !board.canMove()) {
            return true;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // A swipe is a stroke of at least a tenth of the board.
        if (Math.max(Math.abs(dx), Math.abs(dy)) < boardView.getWidth() / 10f) {
            return true;
        }
        int direction;
        if (Math.abs(dx) > Math.abs(dy)) {
            direction = dx > 0 ? Board2048.RIGHT : Board2048.LEFT;
        } else {
            direction = dy > 0 ? Board2048.DOWN : Board2048.UP;
        }
        if (board.move(direction)) {
            boardView.invalidate();
            statusText.setText("得分：" + board.getScore());
            if (!board.canMove()) {
                result.show(String.valueOf(board.getScore()), "没有可以移动的方块了！\n得分：" + board.getScore(), boardView);
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.g2048_back) {
            finish();
        } else if (id == R.id.g2048_help) {
            Intent intent = new Intent(this, SinpleGameHelpActivity.class);
            intent.putExtra("game_id", "2");
            startActivity(intent);
        } else {
            restart();
        }
    }
}
