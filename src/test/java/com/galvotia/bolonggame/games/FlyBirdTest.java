package com.galvotia.bolonggame.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdRule;
import com.galvotia.bolonggame.games.flybird2.main.Pipe;

import java.time.Duration;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlyBirdTest {

  @Test
  public void aTapStartsTheFlightAndTheGroundEndsIt() {
    FlyBirdActivity game = Robolectric.buildActivity(FlyBirdActivity.class,
        GameTests.launch(FlyBirdActivity.class, "4", "飞翔的小鸟")).setup().get();
    assertTrue(GameTests.text(game.getWindow().getDecorView()).contains("暂无"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertNull(GameTests.dialogText());
    View view = game.findViewById(R.id.bird_view);
    GameTests.tap(view, 10, 10, MotionEvent.ACTION_DOWN);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    String text = GameTests.dialogText();
    assertTrue(text, text.contains("得分：0"));
    game.findViewById(R.id.bird_back).performClick();
    assertTrue(game.isFinishing());
  }

  /** Flaps whenever the bird is below the aim (a height relative to the next pipe's gap). */
  private static int fly(FlyBirdRule rule, int aimBelowGapTop, int ticks) {
    for (int i = 0; i < ticks && !rule.isOver(); i++) {
      Pipe next = null;
      for (Pipe p : rule.getPipes()) {
        if (p.x + FlyBirdRule.PIPE_WIDTH >= FlyBirdRule.BIRD_X - FlyBirdRule.BIRD_R) {
          next = p;
          break;
        }
      }
      if (rule.getBirdY() > next.gapTop + aimBelowGapTop) {
        rule.flap();
      }
      rule.step();
    }
    return rule.getPassed();
  }

  @Test
  public void pipesPassedThroughTheGapCountAndAPipeHitEnds() {
    FlyBirdRule rule = new FlyBirdRule(new Random(7));
    // aiming at the middle of the gap passes pipe after pipe
    assertEquals(0, rule.getPassed());
    int passed = fly(rule, FlyBirdRule.GAP / 2 + 20, 1000);
    assertFalse(rule.isOver());
    assertTrue("passed " + passed, passed >= 10);

    // aiming above the gap hits the upper pipe, high over the ground
    rule.reset();
    fly(rule, -40, 1000);
    assertTrue(rule.isOver());
    assertEquals(0, rule.getPassed());
    assertTrue(rule.getBirdY() < FlyBirdRule.GROUND - 100);
  }
}
