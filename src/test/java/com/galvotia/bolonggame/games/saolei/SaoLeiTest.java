package com.galvotia.bolonggame.games.saolei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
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
public class SaoLeiTest {
  @Rule public StubServerRule server = new StubServerRule();

  private static void touch(SaoLeiActivity game, int row, int col, long pressed) {
    float cell = game.boardView.getWidth() / 9f;
    MotionEvent up = MotionEvent.obtain(0, pressed, MotionEvent.ACTION_UP, (col + 0.5f) * cell, (row + 0.5f) * cell, 0);
    game.boardView.dispatchTouchEvent(up);
    up.recycle();
  }

  @Test
  public void openingEverySafeCellWinsWithItsTimeSubmitted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    User user = server.state().addUser("13800000032", "cHc=");
    PrefUtils.putString(app, "uid", user.uid);
    PrefUtils.putString(app, "token", user.authKey);
    PrefUtils.putString(app, "status", "1");
    Intent intent = new Intent(app, SaoLeiActivity.class).putExtra("game_id", "1").putExtra("game_url", "")
        .putExtra("game_name", "扫雷").putExtra("category_id", "").putExtra("is_Pk", "0");
    SaoLeiActivity game = Robolectric.buildActivity(SaoLeiActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("最佳成绩：暂无", ((TextView) game.findViewById(R.id.saolei_best)).getText().toString());

    touch(game, 4, 4, 0);
    MineField field = game.field;
    assertTrue(field.isOpened(4, 4));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    int[] mine = null;
    for (int cell = 0; cell < 81 && mine == null; cell++) {
      mine = field.isMine(cell / 9, cell % 9) ? new int[] {cell / 9, cell % 9} : null;
    }
    // a long press flags; a tap on the flag opens nothing
    touch(game, mine[0], mine[1], 1000);
    touch(game, mine[0], mine[1], 0);
    assertTrue(field.isFlagged(mine[0], mine[1]));
    assertEquals(MineField.PLAYING, field.getState());
    assertTrue(((TextView) game.findViewById(R.id.saolei_status)).getText().toString().startsWith("剩余雷数：9"));
    for (int cell = 0; cell < 81; cell++) {
      if (!field.isMine(cell / 9, cell % 9) && !field.isOpened(cell / 9, cell % 9)) {
        touch(game, cell / 9, cell % 9, 0);
      }
    }
    assertEquals(MineField.WON, field.getState());
    TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
    assertTrue(text.getText().toString(), text.getText().toString().contains("用时：7秒"));

    JSONObject record = null;
    for (long end = System.currentTimeMillis() + 10000; record == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
      record = server.state().scoresOf(user.uid).get("1");
    }
    assertNotNull(record);
    assertEquals(7, record.getLongValue("score"));
    game.findViewById(R.id.saolei_help).performClick();
    Intent help = shadowOf(game).getNextStartedActivity();
    assertEquals("com.galvotia.bolonggame.activity.SinpleGameHelpActivity", help.getComponent().getClassName());
    assertEquals("1", help.getStringExtra("game_id"));
  }

  @Test
  public void steppingOnAMineShowsTheLostDialogWhosePlayButtonDealsANewBoard() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaoLeiActivity.class).putExtra("game_id", "1");
    SaoLeiActivity game = Robolectric.buildActivity(SaoLeiActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    touch(game, 0, 0, 0);
    MineField lost = game.field;
    int cell = 0;
    while (!lost.isMine(cell / 9, cell % 9)) {
      cell++;
    }
    touch(game, cell / 9, cell % 9, 0);
    assertEquals(MineField.LOST, lost.getState());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("踩到雷了，游戏结束！", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
    dialog.findViewById(R.id.re_match_confirm_btn).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(game.field != lost);
    assertEquals(MineField.PLAYING, game.field.getState());
  }

  @Test
  public void firstTapIsSafeAndZerosOpenTheirNeighbours() {
    for (int seed = 0; seed < 20; seed++) {
      Random random = new Random(seed);
      MineField field = new MineField(9, 9, 10, random);
      int first = random.nextInt(81);
      assertEquals(MineField.PLAYING, field.open(first / 9, first % 9));
      assertEquals(0, field.count(first / 9, first % 9));
      int mines = 0;
      for (int cell = 0; cell < 81; cell++) {
        int r = cell / 9;
        int c = cell % 9;
        mines += field.isMine(r, c) ? 1 : 0;
        if (!field.isOpened(r, c)) {
          continue;
        }
        assertFalse(field.isMine(r, c));
        boolean besideZero = cell == first;
        for (int n = 0; n < 81; n++) {
          boolean neighbour = n != cell && Math.abs(n / 9 - r) <= 1 && Math.abs(n % 9 - c) <= 1;
          if (neighbour && field.count(r, c) == 0) {
            assertTrue("seed " + seed + " cell " + n, field.isOpened(n / 9, n % 9));
          }
          besideZero |= neighbour && field.isOpened(n / 9, n % 9) && field.count(n / 9, n % 9) == 0;
        }
        assertTrue("seed " + seed + " cell " + cell, besideZero);
      }
      assertEquals(10, mines);
    }
    // no room to spare the neighbours: only the tapped cell is safe, and opening it wins
    MineField full = new MineField(3, 3, 8, new Random(1));
    assertEquals(MineField.WON, full.open(1, 1));
    // a mine ends the game; nothing opens afterwards
    MineField field = new MineField(9, 9, 10, new Random(2));
    field.open(0, 0);
    int cell = 0;
    while (!field.isMine(cell / 9, cell % 9)) {
      cell++;
    }
    assertEquals(MineField.LOST, field.open(cell / 9, cell % 9));
    int closed = 80;
    while (field.isOpened(closed / 9, closed % 9) || field.isMine(closed / 9, closed % 9)) {
      closed--;
    }
    assertEquals(MineField.LOST, field.open(closed / 9, closed % 9));
    assertFalse(field.isOpened(closed / 9, closed % 9));
  }
}
