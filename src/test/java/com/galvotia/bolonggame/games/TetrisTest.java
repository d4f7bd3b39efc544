package com.galvotia.bolonggame.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.games.eluosifangkuai.TetrisActivity;
import com.galvotia.bolonggame.games.eluosifangkuai.TetrisRule;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TetrisTest {

  @Test
  public void piecesFallUntilOneCannotEnter() {
    TetrisActivity game = Robolectric.buildActivity(TetrisActivity.class,
        GameTests.launch(TetrisActivity.class, "5", "俄罗斯方块")).setup().get();
    for (int i = 0; i < 100 && GameTests.dialogText() == null; i++) {
      game.findViewById(R.id.tetris_rotate).performClick();
      game.findViewById(R.id.tetris_drop).performClick();
    }
    String text = GameTests.dialogText();
    assertNotNull(text);
    assertTrue(text, text.contains("得分："));
  }

  /** Deals only I pieces (type 0). */
  static class OnlyI extends Random {
    @Override
    public int nextInt(int bound) {
      return 0;
    }
  }

  @Test
  public void rotationIsBlockedByAWallOrABlock() {
    TetrisRule rule = new TetrisRule(new OnlyI());
    assertTrue(rule.rotate()); // upright I in column 5
    while (rule.left()) {
      // to the left wall
    }
    assertEquals(0, rule.cells()[0][0]);
    int[][] before = rule.cells();
    assertFalse(rule.rotate());
    assertArrayEquals(before, rule.cells());

    rule.reset();
    rule.rotate();
    int[][] upright = rule.cells();
    // a block right of the upright I, where the lying I would go
    rule.getBoard()[upright[2][1]][upright[2][0] + 1] = 3;
    assertFalse(rule.rotate());
    assertArrayEquals(upright, rule.cells());
    rule.getBoard()[upright[2][1]][upright[2][0] + 1] = 0;
    assertTrue(rule.rotate());
  }

  @Test
  public void aFullRowClearsAndTheRowsAboveShiftDown() {
    TetrisRule rule = new TetrisRule(new OnlyI());
    int[][] board = rule.getBoard();
    int bottom = TetrisRule.ROWS - 1;
    for (int x = 0; x < TetrisRule.COLS; x++) {
      if (x < 3 || x > 6) { // the lying I falls into columns 3..6
        board[bottom][x] = 2;
      }
    }
    board[bottom - 1][0] = 5;
    board[bottom - 2][9] = 6;
    rule.drop();
    assertEquals(100, rule.getScore());
    assertEquals(1, rule.getLines());
    assertEquals(5, board[bottom][0]);
    assertEquals(6, board[bottom - 1][9]);
    assertEquals(0, board[bottom][5]);
    assertEquals(0, board[bottom - 2][9]);
  }
}
