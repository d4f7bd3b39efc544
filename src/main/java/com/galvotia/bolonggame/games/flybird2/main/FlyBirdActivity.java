package com.galvotia.bolonggame.games.flybird2.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BaseActivity;
import com.galvotia.bolonggame.games.GameResult;

import java.util.Random;

/**
 * The flying bird: the first tap starts, each tap lifts the bird; a tick every 20 ms moves the
 * world. The score is the number of pipes passed.
 */
public class FlyBirdActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, View.OnTouchListener {
    static final int TICK = 1;
    static final int TICK_MILLIS = 20;

    final FlyBirdRule rule = new FlyBirdRule(new Random());
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    FlyBirdView birdView;
    GameResult result;
    boolean playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bird_activity);
        result = new GameResult(this, getIntent().getStringExtra("game_id"), this);
        ((TextView) findViewById(R.id.bird_title)).setText(getIntent().getStringExtra("game_name"));
        result.showBest((TextView) findViewById(R.id.bird_best), "");
        birdView = (FlyBirdView) findViewById(R.id.bird_view);
        birdView.setRule(rule);
        birdView.setOnTouchListener(this);
        findViewById(R.id.bird_back).setOnClickListener(this);
        birdView.setHint("点击屏幕开始");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !rule.isOver()) {
            if (!playing) {
                playing = true;
                birdView.setHint("");
                handler.sendEmptyMessageDelayed(TICK, TICK_MILLIS);
            }
            rule.flap();
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        rule.step();
        birdView.invalidate();
        if (rule.isOver()) {
            playing = false;
            birdView.setHint("游戏结束");
            int score = rule.getPassed();
            result.show(String.valueOf(score), "飞过了" + score + "根管子\n得分：" + score, birdView);
        } else {
            handler.sendEmptyMessageDelayed(TICK, TICK_MILLIS);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bird_back) {
            finish();
            return;
        }
        // play again from the game-over dialog
        rule.reset();
        birdView.setHint("点击屏幕开始");
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(TICK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playing) {
            handler.sendEmptyMessageDelayed(TICK, TICK_MILLIS);
        }
    }
}
