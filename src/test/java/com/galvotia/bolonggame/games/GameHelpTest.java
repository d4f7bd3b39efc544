package com.galvotia.bolonggame.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.SinpleGameHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameHelpTest {

  @Test
  public void helpPagesFollowTheGameAndTheIndicatorThePage() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinpleGameHelpActivity.class);
    SinpleGameHelpActivity help = Robolectric.buildActivity(SinpleGameHelpActivity.class,
        intent.putExtra("game_id", "0")).setup().get();
    ViewPager pager = help.findViewById(R.id.help_pager);
    LinearLayout dots = help.findViewById(R.id.indicator_layout);
    assertEquals(5, pager.getAdapter().getCount());
    pager.setCurrentItem(2);
    GameTests.idle();
    assertFalse(dots.getChildAt(2).isEnabled());
    assertTrue(dots.getChildAt(0).isEnabled());
    assertNotNull(pager.getChildAt(0).getBackground());
  }
}
