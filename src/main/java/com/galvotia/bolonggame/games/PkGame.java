package com.galvotia.bolonggame.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.app.MyApp;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.widget.MToast;

/**
 * A game played in a PK room (extras game_id, house_owner_uid, time): the room's time limit
 * counts down in the clock view; the end of the game, or of the time, sends the score to the room
 * (20006) and the player's end (20010), then closes the game. It takes the place of the game's
 * GameResult, so the game's own end reports to the room. MyApp.inGame holds while it runs.
 */
public class PkGame extends GameResult implements Handler.Callback {

    /** The score when the time is up; null where an unfinished game has none. */
    public interface Score {
        String score();
    }

    final Activity activity;
    final Score current;
    final TextView clock;
    final Handler timer = new Handler(Looper.getMainLooper(), this);
    final String gameId;
    final String ownerUid;
    int left;
    boolean ended;

    public PkGame(Activity activity, Score current, TextView clock) {
        super(activity, activity.getIntent().getStringExtra("game_id"), null);
        this.activity = activity;
        this.current = current;
        this.clock = clock;
        gameId = activity.getIntent().getStringExtra("game_id");
        ownerUid = activity.getIntent().getStringExtra("house_owner_uid");
        try {
            left = Integer.parseInt(activity.getIntent().getStringExtra("time"));
        } catch (NumberFormatException e) {
            left = 60;
        }
        MyApp.inGame = true;
        showClock();
        timer.sendEmptyMessageDelayed(0, 1000);
    }

    private void showClock() {
        if (clock != null) {
            clock.setText("剩余时间：" + left + "秒");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        left--;
        if (left <= 0) {
            end(current == null ? null : current.score());
        } else {
            showClock();
            timer.sendEmptyMessageDelayed(0, 1000);
        }
        return true;
    }

    /** The game's own end: its score goes to the room. */
    @Override
    public void show(String score, String text, View content) {
        MToast.show(activity, text, 1000);
        end(score);
    }

    /** Reports the score (none when null) and the end once, then closes the game. */
    public void end(String score) {
        if (ended) {
            return;
        }
        ended = true;
        timer.removeMessages(0);
        MyApp.inGame = false;
        if (score != null) {
            send(PacketBuilder.buildRefreshRecordPacket(activity, gameId, ownerUid, score));
        }
        send(PacketBuilder.buildGameOverPacket(activity, ownerUid, gameId));
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("score", score));
        activity.finish();
    }

    private void send(byte[] data) {
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            Packet packet = new Packet();
            packet.pack(data);
            MainActivity.instance.socketClient.send(packet);
        }
    }
}
