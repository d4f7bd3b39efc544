package com.galvotia.bolonggame.games.saolei;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BaseActivity;
import com.galvotia.bolonggame.activity.SinpleGameHelpActivity;
import com.galvotia.bolonggame.games.GameResult;
import com.galvotia.bolonggame.widget.GetWidget;

import java.util.Random;

/**
 * Minesweeper on 9 x 9 cells with 10 mines: a tap opens a cell, a long press flags it. Opening every
 * safe cell wins and scores the seconds taken (fewer is better); a mine ends the game unscored.
 */
public class SaoLeiActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        Handler.Callback {
    final Handler timer = new Handler(this);
    MineField field;
    SaoLeiView boardView;
    TextView statusText;
    GameResult result;
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saolei_activity);
        result = new GameResult(this, getIntent().getStringExtra("game_id"), this);
        ((TextView) findViewById(R.id.saolei_title)).setText(getIntent().getStringExtra("game_name"));
        result.showBest((TextView) findViewById(R.id.saolei_best), "秒");
        statusText = (TextView) findViewById(R.id.saolei_status);
        boardView = (SaoLeiView) findViewById(R.id.saolei_board);
        boardView.setOnTouchListener(this);
        findViewById(R.id.saolei_back).setOnClickListener(this);
        findViewById(R.id.saolei_help).setOnClickListener(this);
        findViewById(R.id.saolei_restart).setOnClickListener(this);
        restart();
    }

    void restart() {
        field = new MineField(9, 9, 10, new Random());
        boardView.setField(field);
        timer.removeMessages(0);
        showStatus();
    }

    private int seconds() {
        return field.isStarted() ? (int) ((SystemClock.elapsedRealtime() - startTime) / 1000) : 0;
    }

    private void showStatus() {
        statusText.setText("剩余雷数：" + (field.mines - field.getFlagCount()) + "    用时：" + seconds() + "秒");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int[] cell = boardView.cellAt(event.getX(), event.getY());
        if (event.getAction() != MotionEvent.ACTION_UP || cell == null || field.getState() != MineField.PLAYING) {
            return true;
        }
        if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
            field.toggleFlag(cell[0], cell[1]);
        } else {
            if (!field.isStarted()) {
                startTime = SystemClock.elapsedRealtime();
                timer.sendEmptyMessageDelayed(0, 1000);
            }
            field.open(cell[0], cell[1]);
        }
        boardView.invalidate();
        showStatus();
        if (field.getState() == MineField.WON) {
            timer.removeMessages(0);
            int score = seconds();
            result.show(String.valueOf(score), "扫雷成功！\n用时：" + score + "秒", boardView);
        } else if (field.getState() == MineField.LOST) {
            timer.removeMessages(0);
            showLost();
        }
        return true;
    }

    // A lost game has no score to submit: only the dialog, whose play button starts again.
    private void showLost() {
        Dialog dialog = GetWidget.gameOver(this, "踩到雷了，游戏结束！");
        TextView play = (TextView) dialog.findViewById(R.id.re_match_confirm_btn);
        play.setText("再玩一次");
        play.setOnClickListener(new ReplayClickListener(this, dialog));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (field.getState() == MineField.PLAYING) {
            showStatus();
            timer.sendEmptyMessageDelayed(0, 1000);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.saolei_back) {
            finish();
        } else if (id == R.id.saolei_help) {
            Intent intent = new Intent(this, SinpleGameHelpActivity.class);
            intent.putExtra("game_id", "1");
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
