package com.galvotia.bolonggame.games.pintu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.time.Duration;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
  @Rule public StubServerRule server = new StubServerRule();

  @Test
  public void wholePictureEndsWithMovesPlusSecondsSubmitted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    User user = server.state().addUser("13800000031", "cHc=");
    PrefUtils.putString(app, "uid", user.uid);
    PrefUtils.putString(app, "token", user.authKey);
    PrefUtils.putString(app, "status", "1");
    server.state().addScore(user.uid, "0", 41);
    // as MainActivity's GameRecordHandler keeps the server's record
    PrefUtils.putString(app, "game_id0", server.state().scoresOf(user.uid).get("0").toJSONString());
    Intent intent = new Intent(app, PuzzleImgActivity.class).putExtra("game_id", "0").putExtra("game_url", "")
        .putExtra("game_name", "拼图").putExtra("category_id", "").putExtra("is_Pk", "0");
    PuzzleImgActivity game = Robolectric.buildActivity(PuzzleImgActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("最佳成绩：41", ((TextView) game.findViewById(R.id.puzzle_best)).getText().toString());

    game.board.reset();
    game.board.move(7);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    float cell = game.boardView.getWidth() / 3f;
    MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2.5f * cell, 2.5f * cell, 0);
    game.boardView.dispatchTouchEvent(up);
    assertTrue(game.board.isSolved());
    TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
    assertTrue(text.getText().toString(), text.getText().toString().contains("得分：5"));

    JSONObject record = null;
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idle();
      record = server.state().scoresOf(user.uid).get("0");
      if (record.getIntValue("play_count") == 2) {
        break;
      }
    }
    assertEquals(2, record.getIntValue("play_count"));
    assertEquals(5, record.getLongValue("score"));
    game.findViewById(R.id.puzzle_back).performClick();
    assertTrue(game.isFinishing());
  }

  @Test
  public void onlyPiecesBesideTheGapMove() {
    PuzzleBoard board = new PuzzleBoard(3);
    assertFalse(board.move(4));
    assertFalse(board.move(0));
    assertTrue(board.move(5));
    assertEquals(5, board.gapIndex());
    assertEquals(6, board.get(8));
    // index 6 follows 5 but starts the next row
    assertFalse(board.move(6));
    assertFalse(board.move(5));
    assertEquals(1, board.getMoves());
    assertTrue(board.move(4));
    assertEquals(2, board.getMoves());
  }

  @Test
  public void shuffleMixesAndStaysSolvable() {
    for (int seed = 0; seed < 20; seed++) {
      PuzzleBoard board = new PuzzleBoard(3);
      board.shuffle(new Random(seed));
      assertFalse(board.isSolved());
      assertEquals(0, board.getMoves());
      boolean[] seen = new boolean[9];
      int inversions = 0;
      for (int i = 0; i < 9; i++) {
        seen[board.get(i)] = true;
        for (int j = i + 1; j < 9; j++) {
          if (board.get(i) != 0 && board.get(j) != 0 && board.get(i) > board.get(j)) {
            inversions++;
          }
        }
      }
      for (boolean s : seen) {
        assertTrue(s);
      }
      // on an odd-sized board a layout can be solved exactly when its inversions are even
      assertEquals("seed " + seed, 0, inversions % 2);
    }
  }
}
