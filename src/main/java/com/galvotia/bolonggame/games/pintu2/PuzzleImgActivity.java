package com.galvotia.bolonggame.games.pintu2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BaseActivity;
import com.galvotia.bolonggame.activity.SinpleGameHelpActivity;
import com.galvotia.bolonggame.games.GameResult;

import java.util.Random;

/**
 * The sliding picture puzzle: tapping a piece next to the gap slides it in. The score is the moves
 * plus the seconds taken to make the picture whole (fewer is better).
 */
public class PuzzleImgActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        Handler.Callback {
    final PuzzleBoard board = new PuzzleBoard(3);
    final Handler timer = new Handler(this);
    PuzzleView boardView;
    TextView statusText;
    GameResult result;
    long startTime;
    boolean playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle_activity);
        result = new GameResult(this, getIntent().getStringExtra("game_id"), this);
        ((TextView) findViewById(R.id.puzzle_title)).setText(getIntent().getStringExtra("game_name"));
        result.showBest((TextView) findViewById(R.id.puzzle_best), "");
        statusText = (TextView) findViewById(R.id.puzzle_status);
        boardView = (PuzzleView) findViewById(R.id.puzzle_board);
        boardView.setBoard(board);
        boardView.setOnTouchListener(this);
        findViewById(R.id.puzzle_back).setOnClickListener(this);
        findViewById(R.id.puzzle_help).setOnClickListener(this);
        findViewById(R.id.puzzle_restart).setOnClickListener(this);
        restart();
    }

    void restart() {
        board.shuffle(new Random());
        startTime = SystemClock.elapsedRealtime();
        playing = true;
        showStatus();
        boardView.invalidate();
        timer.removeMessages(0);
        timer.sendEmptyMessageDelayed(0, 1000);
    }

    private int seconds() {
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void showStatus() {
        statusText.setText("步数：" + board.getMoves() + "    用时：" + seconds() + "秒");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || !playing
                || !board.move(boardView.cellAt(event.getX(), event.getY()))) {
            return true;
        }
        boardView.invalidate();
        showStatus();
        if (board.isSolved()) {
            playing = false;
            timer.removeMessages(0);
            int score = board.getMoves() + seconds();
            result.show(String.valueOf(score), "拼图完成！\n步数：" + board.getMoves() + "  用时："
                    + seconds() + "秒\n得分：" + score, boardView);
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (playing) {
            showStatus();
            timer.sendEmptyMessageDelayed(0, 1000);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.puzzle_back) {
            finish();
        } else if (id == R.id.puzzle_help) {
            Intent intent = new Intent(this, SinpleGameHelpActivity.class);
            intent.putExtra("game_id", "0");
            startActivity(intent);
        } else {
            restart();
        }
    }

    @Override
    protected void onDestroy() {
        timer.removeMessages(0);
        super.onDestroy();
    }
}
