package com.galvotia.bolonggame.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.games.fivechess.FiveChessActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessRule;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class FiveChessTest {
  @Rule public StubServerRule server = new StubServerRule();

  @Test
  public void gameAgainstThePhoneEndsWithItsScoreSubmitted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    User user = server.state().addUser("13800000017", "cHc=");
    PrefUtils.putString(app, "uid", user.uid);
    PrefUtils.putString(app, "token", user.authKey);
    PrefUtils.putString(app, "status", "1");
    PrefUtils.putString(app, "game_id3", "{\"game_id\":\"3\",\"max_total\":\"260\"}");
    FiveChessActivity game = Robolectric.buildActivity(FiveChessActivity.class,
        GameTests.launch(FiveChessActivity.class, "3", "五子棋")).setup().get();
    GameTests.idle();
    assertTrue(GameTests.text(game.getWindow().getDecorView()).contains("260"));
    View board = game.findViewById(R.id.chess_board);
    float cell = board.getWidth() / 15f;
    // the player's stones never touch, so the phone wins
    for (int i = 0; i < 64 && GameTests.dialogText() == null; i++) {
      GameTests.tap(board, (i % 8 * 2 + 0.5f) * cell, (i / 8 * 2 + 0.5f) * cell, MotionEvent.ACTION_UP);
    }
    String text = GameTests.dialogText();
    assertNotNull(text);
    Matcher score = Pattern.compile("得分：(\\d+)").matcher(text);
    assertTrue(text, text.contains("手机赢了") && score.find());
    JSONObject record = null;
    for (long end = System.currentTimeMillis() + 10000; record == null && System.currentTimeMillis() < end; ) {
      GameTests.idle();
      Thread.sleep(20);
      record = server.state().scoresOf(user.uid).get("3");
    }
    assertNotNull(record);
    assertEquals(Long.parseLong(score.group(1)), record.getLongValue("score"));

    game.findViewById(R.id.chess_help).performClick();
    Intent help = shadowOf(game).getNextStartedActivity();
    assertEquals("com.galvotia.bolonggame.activity.SinpleGameHelpActivity", help.getComponent().getClassName());
    assertEquals("3", help.getStringExtra("game_id"));
  }

  @Test
  public void fiveInARowWinsInEachDirectionFourDoesNot() {
    int[][] directions = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
    for (int[] d : directions) {
      FiveChessRule rule = new FiveChessRule();
      // the last stone closes the gap in the middle of the line
      int[] order = {0, 1, 3, 4, 2};
      for (int i = 0; i < order.length; i++) {
        int x = 5 + d[0] * order[i];
        int y = 5 + d[1] * order[i];
        assertTrue(rule.place(x, y, FiveChessRule.BLACK));
        assertEquals("direction " + d[0] + "," + d[1] + " after " + (i + 1),
            i == 4 ? FiveChessRule.BLACK : FiveChessRule.EMPTY, rule.getWinner());
      }
      assertTrue(rule.isOver());
      assertFalse(rule.place(0, 0, FiveChessRule.WHITE));
    }
    // four black stones with a white one between them and the fifth
    FiveChessRule rule = new FiveChessRule();
    for (int x = 0; x < 4; x++) {
      rule.place(x, 0, FiveChessRule.BLACK);
    }
    rule.place(4, 0, FiveChessRule.WHITE);
    rule.place(5, 0, FiveChessRule.BLACK);
    assertEquals(FiveChessRule.EMPTY, rule.getWinner());
    assertFalse(rule.isOver());
  }

  @Test
  public void phoneWinsWhenItCanAndBlocksFour() {
    FiveChessRule rule = new FiveChessRule();
    for (int x = 3; x < 7; x++) {
      rule.place(x, 7, FiveChessRule.BLACK);
    }
    rule.place(2, 7, FiveChessRule.WHITE);
    int[] move = rule.bestMove(FiveChessRule.WHITE);
    assertEquals(7, move[0]);
    assertEquals(7, move[1]);
    for (int y = 0; y < 4; y++) {
      rule.place(12, y, FiveChessRule.WHITE);
    }
    move = rule.bestMove(FiveChessRule.WHITE);
    assertEquals(12, move[0]);
    assertEquals(4, move[1]);
  }
}
