/*
 * Shows a swipeable help screen for one game, chosen by the game_id extra. Game 0 gets five pages,
 * games 1 and 2 get three, and game 3 gets one, each page inflated from item_game_help and handed
 * along with the id to TabPagerAdapter. A row of dots tracks the current page, where the disabled
 * dot marks the page in view, and GameHelpPageChangeListener drives selectPage. While the screen
 * is resumed, the shared socket client reports to it.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvotia.bolonggame.adapter.TabPagerAdapter;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SinpleGameHelpActivity extends FragmentBaseActivity {
  /**
   * Set only inside the game_id switch; onCreate reads it to decide whether dots are built.
   */
  int pageCount;

  TabPagerAdapter pagerAdapter;
  private List<View> pageViews;
  private ViewPager viewPager;
  LinearLayout indicatorLayout;
  private ImageView[] pageIndicators;
  private int currentPage;

  /**
   * Ignores positions outside the page list and the page already shown. Example: moving from page
   * 0 to 2 disables dot 2, re-enables dot 0 and sets currentPage to 2.
   */
  final void selectPage(int position) {
    if (position >= 0 && position <= this.pageViews.size() - 1 && this.currentPage != position) {
      this.pageIndicators[position].setEnabled(false);
      this.pageIndicators[this.currentPage].setEnabled(true);
      this.currentPage = position;
    }
  }

  private ISocketResponse socketResponse = new GameHelpSocketResponse(this);

  private void initViewPager() {
    LayoutInflater inflater;
    Intent intent = getIntent();
    String gameId = intent.getStringExtra("game_id");
    inflater = LayoutInflater.from(this);
    this.pageViews = new ArrayList();
    // An id that matches no case leaves pageViews empty and pageCount at 0.
    switch (gameId) {
      case "0":
        this.pageCount = 5;
        for (int i = 0; i < this.pageCount; i++) {
          this.pageViews.add(inflater.inflate(R.layout.item_game_help, null));
        }
        break;
      case "1":
        this.pageCount = 3;
        for (int i = 0; i < this.pageCount; i++) {
          this.pageViews.add(inflater.inflate(R.layout.item_game_help, null));
        }
        break;
      case "2":
        this.pageCount = 3;
        for (int i = 0; i < this.pageCount; i++) {
          this.pageViews.add(inflater.inflate(R.layout.item_game_help, null));
        }
        break;
      case "3":
        this.pageCount = 1;
        for (int i = 0; i < this.pageCount; i++) {
          this.pageViews.add(inflater.inflate(R.layout.item_game_help, null));
        }
        break;
    }
    LogUtil.log("views = " + this.pageViews.size());
    this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.pageViews, this, gameId);
    this.viewPager.setAdapter(this.pagerAdapter);
    // The listener holds this activity and drives selectPage as pages change.
    this.viewPager.setOnPageChangeListener(new GameHelpPageChangeListener(this));
  }

  private void initIndicators() {
    this.pageIndicators = new ImageView[this.pageViews.size()];
    // The bitmap is decoded only for its size, which every dot takes; each dot's look comes from
    // help_indicator_dot.
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.page_indicator_focused3);
    for (int i = 0; i < this.pageViews.size(); i++) {
      ImageView img = new ImageView(this);
      img.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
      img.setBackgroundResource(R.drawable.help_indicator_dot);
      this.indicatorLayout.addView(img);
    }
    // Dots are read back by child index starting at 0, so they line up with the array only if
    // indicatorLayout held no children before.
    for (int i = 0; i < this.pageViews.size(); i++) {
      this.pageIndicators[i] = (ImageView) this.indicatorLayout.getChildAt(i);
      this.pageIndicators[i].setEnabled(true);
    }
    this.currentPage = 0;
    this.pageIndicators[this.currentPage].setEnabled(false);
  }

  private void initViews() {
    // Must run before initViewPager, which sets the adapter on viewPager.
    this.viewPager = (ViewPager) findViewById(R.id.help_pager);
    this.indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game_help);
    initViews();
    initViewPager();
    // A single help page gets no dots.
    if (this.pageCount != 1) {
      initIndicators();
    }

  }

  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("游戏帮助页面");
    MobclickAgent.onPause(this);
  }

  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("游戏帮助页面");
    MobclickAgent.onResume(this);
    if (!(MainActivity.instance == null || MainActivity.instance.socketClient == null)) {
      MainActivity.instance.socketClient.changeListener(this.socketResponse);
    }
  }
}
