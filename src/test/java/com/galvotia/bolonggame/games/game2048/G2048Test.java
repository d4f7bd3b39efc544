package com.galvotia.bolonggame.games.game2048;

import static org.junit.Assert.assertArrayEquals;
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
public class G2048Test {
  @Rule public StubServerRule server = new StubServerRule();

  private static int tiles(Board2048 board) {
    int n = 0;
    for (int r = 0; r < 4; r++) {
      for (int c = 0; c < 4; c++) {
        n += board.get(r, c) == 0 ? 0 : 1;
      }
    }
    return n;
  }

  @Test
  public void lastMoveEndsTheGameWithTheMergesSubmitted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    User user = server.state().addUser("13800000033", "cHc=");
    PrefUtils.putString(app, "uid", user.uid);
    PrefUtils.putString(app, "token", user.authKey);
    PrefUtils.putString(app, "status", "1");
    Intent intent = new Intent(app, TwozerofoureightActivity.class).putExtra("game_id", "2").putExtra("game_url", "")
        .putExtra("game_name", "2048").putExtra("category_id", "").putExtra("is_Pk", "0");
    TwozerofoureightActivity game = Robolectric.buildActivity(TwozerofoureightActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, tiles(game.board));

    // one swipe to the left merges the two 4s; after it no move is left, whatever tile comes
    game.board = new Board2048(new int[][] {{2, 4, 2, 4}, {4, 2, 4, 2}, {2, 4, 2, 16}, {4, 2, 4, 4}}, new Random());
    game.boardView.setBoard(game.board);
    float w = game.boardView.getWidth();
    MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 0.8f, w / 2, 0);
    MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, w * 0.2f, w / 2 + 10, 0);
    game.boardView.dispatchTouchEvent(down);
    game.boardView.dispatchTouchEvent(up);
    assertEquals(8, game.board.get(3, 2));
    assertEquals("得分：8", ((TextView) game.findViewById(R.id.g2048_status)).getText().toString());
    TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
    assertTrue(text.getText().toString(), text.getText().toString().contains("得分：8"));

    JSONObject record = null;
    for (long end = System.currentTimeMillis() + 10000; record == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
      record = server.state().scoresOf(user.uid).get("2");
    }
    assertNotNull(record);
    assertEquals(8, record.getLongValue("score"));
  }

  @Test
  public void eachTileMergesOncePerMove() {
    int[][] cases = {{2, 2, 2, 2}, {4, 4, 0, 0}, {2, 2, 4, 0}, {4, 4, 0, 0}, {4, 0, 4, 4}, {8, 4, 0, 0},
        {0, 2, 0, 2}, {4, 0, 0, 0}, {2, 4, 8, 16}, {2, 4, 8, 16}};
    int[] points = {8, 4, 8, 4, 0};
    for (int i = 0; i < cases.length; i += 2) {
      int[] line = cases[i].clone();
      assertEquals(points[i / 2], Board2048.slide(line));
      assertArrayEquals(cases[i + 1], line);
    }
    // three equal tiles: the two nearest the side they slide to merge, in every direction
    int[][][] boards = {{{2, 2, 2, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}},
        {{0, 0, 0, 0}, {2, 0, 0, 0}, {2, 0, 0, 0}, {2, 0, 0, 0}}, {{2, 0, 0, 0}, {2, 0, 0, 0}, {2, 0, 0, 0}, {0, 0, 0, 0}}};
    int[] directions = {Board2048.RIGHT, Board2048.UP, Board2048.DOWN};
    int[][] merged = {{0, 3, 0, 2}, {0, 0, 1, 0}, {3, 0, 2, 0}};
    for (int i = 0; i < 3; i++) {
      Board2048 board = new Board2048(boards[i], new Random(i));
      assertTrue(board.move(directions[i]));
      assertEquals(4, board.get(merged[i][0], merged[i][1]));
      assertEquals(2, board.get(merged[i][2], merged[i][3]));
      assertEquals(4, board.getScore());
    }
  }

  @Test
  public void aMoveThatChangesNothingAddsNoTile() {
    Board2048 board = new Board2048(new int[][] {{2, 4, 0, 0}, {8, 0, 0, 0}, {0, 0, 0, 0}, {4, 2, 8, 0}}, new Random(5));
    assertFalse(board.move(Board2048.LEFT));
    assertEquals(6, tiles(board));
    assertEquals(0, board.getScore());
    assertTrue(board.move(Board2048.RIGHT));
    assertEquals(7, tiles(board));
    assertEquals(8, board.get(3, 3));
  }
}
