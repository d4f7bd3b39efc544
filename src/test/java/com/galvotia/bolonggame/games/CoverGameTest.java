package com.galvotia.bolonggame.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverGame;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverGameActivity;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverMenuActivity;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverSinpleHelpActivity;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoverGameTest {

  @Test
  public void playersSeeTheirWordsThenVoteUntilOneSideWins() {
    CoverMenuActivity menu = Robolectric.buildActivity(CoverMenuActivity.class,
        GameTests.launch(CoverMenuActivity.class, "183", "谁是卧底")).setup().get();
    menu.findViewById(R.id.cover_minus).performClick();
    menu.findViewById(R.id.cover_start).performClick();
    Intent start = shadowOf(menu).getNextStartedActivity();
    assertEquals(4, start.getIntExtra("players", 0));
    CoverGameActivity game = Robolectric.buildActivity(CoverGameActivity.class, start).setup().get();
    View action = game.findViewById(R.id.cover_action);
    TextView word = game.findViewById(R.id.cover_word);
    Set<String> words = new HashSet<>();
    for (int player = 0; player < 4; player++) {
      action.performClick();
      words.add(word.getText().toString());
      action.performClick();
    }
    assertEquals(2, words.size());
    android.view.ViewGroup votes = game.findViewById(R.id.cover_votes);
    assertEquals(4, votes.getChildCount());
    for (int i = 0; i < 4 && action.getVisibility() != View.VISIBLE; i++) {
      votes.getChildAt(i).performClick();
    }
    String prompt = ((TextView) game.findViewById(R.id.cover_prompt)).getText().toString();
    assertTrue(prompt, prompt.contains("胜利"));

    menu.findViewById(R.id.cover_help).performClick();
    CoverSinpleHelpActivity help = Robolectric.buildActivity(CoverSinpleHelpActivity.class,
        shadowOf(menu).getNextStartedActivity()).setup().get();
    ViewPager pager = help.findViewById(R.id.help_pager);
    assertEquals(10, pager.getAdapter().getCount());
    assertNotNull(pager.getChildAt(0).getBackground());
  }

  @Test
  public void votingOutTheUndercoverOrAllButOneCivilianEndsTheGame() {
    String[] pair = {"苹果", "梨"};
    CoverGame game = new CoverGame(5, pair, new Random(3));
    int undercover = -1;
    for (int i = 0; i < 5; i++) {
      if (game.isUndercover(i)) {
        undercover = i;
      }
    }
    int civilian = (undercover + 1) % 5;
    assertNotEquals(game.wordOf(undercover), game.wordOf(civilian));
    assertEquals(CoverGame.PLAYING, game.vote(civilian));
    assertEquals(CoverGame.CIVILIANS_WIN, game.vote(undercover));

    game = new CoverGame(5, pair, new Random(3));
    assertEquals(CoverGame.PLAYING, game.vote((undercover + 1) % 5));
    assertEquals(CoverGame.PLAYING, game.vote((undercover + 2) % 5));
    assertEquals(CoverGame.UNDERCOVER_WIN, game.vote((undercover + 3) % 5));
  }
}
