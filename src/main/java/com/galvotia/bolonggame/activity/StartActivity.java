/*
 * Launch screen that either shows a three-image guide or moves on after a short delay, depending
 * on the stored isFirst flag. That flag is written as true once the user drags past the last guide
 * page. On both paths the game list JSON is loaded from the all_game cache, or a default list is
 * built when the cache is empty, and goToMain later hands that JSON to MainActivity as the
 * gameData extra. The guide keeps the ViewPager and a row of clickable indicator dots in step
 * through onPageSelected and onClick, and StartHandler receives the finish message.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvotia.bolonggame.adapter.ViewPagerAdapter2;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
  /**
   * Defines the guide pages; every bounds check and the indicator array size use its length of
   * three.
   */
  private static final int[] pageImages = {R.mipmap.guide_page_one, R.mipmap.guide_page_two, R.mipmap.guide_page_three};
  private ViewPager viewPager;
  private ArrayList<View> pageViews;
  private ImageView[] indicators;
  private int currentPage;
  private LinearLayout indicatorLayout;
  private boolean isDragging;
  private ViewPagerAdapter2 pagerAdapter;
  String gameListJson;
  /**
   * Receives message 0 from onPageScrolled; onDestroy clears its pending messages.
   */
  private MyHandler handler = new StartHandler(this, this);

  // Builds the default game list used when nothing is cached yet.
  private String buildDefaultGameList() throws JSONException {
    // The result holds game_list with an app_game array of six games (ids 0 to 5, game_type 2) and
    // a board_game array of one game (id 183, game_type 4), each with zero play_count and is_pk
    // and an empty link and desc. map gives each section key its display label, sort lists the
    // sections in the order app_game then board_game, and globalMessage fills every field with the
    // same text.
    JSONObject root = new JSONObject();
    JSONObject gameList = new JSONObject();
    JSONArray appGames = new JSONArray();
    JSONArray boardGames = new JSONArray();

    JSONObject appGame = new JSONObject();
    appGame.put("game_id", 0);
    appGame.put("game_name", "拼图");
    appGame.put("link", "");
    appGame.put("game_type", 2);
    appGame.put("play_count", 0);
    appGame.put("is_pk", 0);
    appGame.put("desc", "");
    appGames.put(appGame);

    JSONObject appGame2 = new JSONObject();
    appGame2.put("game_id", 1);
    appGame2.put("game_name", "扫雷");
    appGame2.put("link", "");
    appGame2.put("game_type", 2);
    appGame2.put("play_count", 0);
    appGame2.put("is_pk", 0);
    appGame2.put("desc", "");
    appGames.put(appGame2);

    JSONObject appGame3 = new JSONObject();
    appGame3.put("game_id", 2);
    appGame3.put("game_name", "2048");
    appGame3.put("link", "");
    appGame3.put("game_type", 2);
    appGame3.put("play_count", 0);
    appGame3.put("is_pk", 0);
    appGame3.put("desc", "");
    appGames.put(appGame3);

    JSONObject appGame4 = new JSONObject();
    appGame4.put("game_id", 3);
    appGame4.put("game_name", "五子棋");
    appGame4.put("link", "");
    appGame4.put("game_type", 2);
    appGame4.put("play_count", 0);
    appGame4.put("is_pk", 0);
    appGame4.put("desc", "");
    appGames.put(appGame4);

    JSONObject appGame5 = new JSONObject();
    appGame5.put("game_id", 4);
    appGame5.put("game_name", "飞翔的小鸟");
    appGame5.put("link", "");
    appGame5.put("game_type", 2);
    appGame5.put("play_count", 0);
    appGame5.put("is_pk", 0);
    appGame5.put("desc", "");
    appGames.put(appGame5);

    JSONObject appGame6 = new JSONObject();
    appGame6.put("game_id", 5);
    appGame6.put("game_name", "俄罗斯方块");
    appGame6.put("link", "");
    appGame6.put("game_type", 2);
    appGame6.put("play_count", 0);
    appGame6.put("is_pk", 0);
    appGame6.put("desc", "");
    appGames.put(appGame6);

    gameList.put("app_game", appGames);

    JSONObject boardGame = new JSONObject();
    boardGame.put("game_id", 183);
    boardGame.put("game_name", "谁是卧底");
    boardGame.put("link", "");
    boardGame.put("game_type", 4);
    boardGame.put("play_count", 0);
    boardGame.put("is_pk", 0);
    boardGame.put("desc", "");
    boardGames.put(boardGame);

    gameList.put("board_game", boardGames);

    JSONObject map = new JSONObject();
    map.put("app_game", "附近玩");
    map.put("board_game", "桌游");

    JSONArray sort = new JSONArray();
    sort.put("app_game");
    sort.put("board_game");

    JSONObject globalMsg = new JSONObject();
    globalMsg.put("id", "鲜花活动");
    globalMsg.put("content", "鲜花活动");
    globalMsg.put("type", "鲜花活动");
    globalMsg.put("update_time", "鲜花活动");
    globalMsg.put("link", "鲜花活动");
    globalMsg.put("image", "鲜花活动");
    globalMsg.put("title", "鲜花活动");

    root.put("game_list", gameList);
    root.put("map", map);
    root.put("sort", sort);
    root.put("globalMessage", globalMsg);

    return root.toString();
  }

  // Hands the game list to the main screen and leaves the guide.
  void goToMain() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("gameData", this.gameListJson);
    startActivity(intent);
    finish();
  }

  private void showPage(int position) {
    // Out-of-range positions are ignored, so a stray tag cannot move the pager.
    if (position >= 0 && position < pageImages.length) {
      this.viewPager.setCurrentItem(position);
    }
  }

  private void initPager() {
    // -1 is MATCH_PARENT in both directions, and FIT_XY stretches each guide image to fill its
    // page.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
    for (int img : pageImages) {
      ImageView imageView = new ImageView(this);
      imageView.setLayoutParams(params);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      imageView.setImageBitmap(BitmapUtils.decodeRawResource(this, img));
      this.pageViews.add(imageView);
    }
    // pageViews and pagerAdapter come from initPageViews, which must run first; the indicators are
    // wired only after the pages are added.
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    initIndicators();
  }

  private void selectIndicator(int position) {
    // The disabled dot is the current page. Example: tapping dot 1 while on page 0 disables dot 1,
    // re-enables dot 0 and sets currentPage to 1; tapping the current dot changes nothing.
    if (position >= 0 && position <= pageImages.length - 1 && this.currentPage != position) {
      this.indicators[position].setEnabled(false);
      this.indicators[this.currentPage].setEnabled(true);
      this.currentPage = position;
    }
  }

  private void initIndicators() {
    LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
    this.indicators = new ImageView[pageImages.length];
    for (int i = 0; i < pageImages.length; i++) {
      // The dots come from the layout itself, so indicator_layout must hold at least three
      // ImageView children. The index stored in each tag is what onClick reads back.
      this.indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
      this.indicators[i].setEnabled(true);
      this.indicators[i].setOnClickListener(this);
      this.indicators[i].setTag(Integer.valueOf(i));
    }
    System.gc();
    this.currentPage = 0;
    this.indicators[this.currentPage].setEnabled(false);
  }

  private void initPageViews() {
    this.pageViews = new ArrayList();
    this.pagerAdapter = new ViewPagerAdapter2(this.pageViews);
  }

  public void onBackPressed() {
    finish();
    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
  }

  public void onClick(View v) {
    // Only the indicator dots register this listener, and each carries its Integer index as its
    // tag.
    int position = ((Integer) v.getTag()).intValue();
    showPage(position);
    selectIndicator(position);
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 1024 is the window's full-screen flag, which hides the status bar.
    getWindow().setFlags(1024, 1024);
    setContentView(R.layout.activity_start);
    boolean isFirst = PrefUtils.getBoolean(this, "isFirst");
    this.viewPager = (ViewPager) findViewById(R.id.guide_pager);
    this.indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
    // A true flag means the guide was already finished, so the dots are hidden and the pager is
    // never set up.
    if (isFirst) {
      this.indicatorLayout.setVisibility(View.GONE);
      String gameInfo = CacheUtils.getString(this, "all_game");
      if (gameInfo.equals("")) {
        // If buildDefaultGameList throws, the exception is dropped and gameListJson stays null.
        try {
          this.gameListJson = buildDefaultGameList();
        } catch (JSONException e) {
        }
      } else {
        this.gameListJson = gameInfo;
      }
      // StartDelayRunnable runs after 200 ms; the guide path instead waits for the user to drag
      // past the end.
      new Handler().postDelayed(new StartDelayRunnable(this), 200);
      return;
    }
    String gameInfo = CacheUtils.getString(this, "all_game");
    if (gameInfo.equals("")) {
      try {
        this.gameListJson = buildDefaultGameList();
      } catch (JSONException e) {
      }
    } else {
      this.gameListJson = gameInfo;
    }
    initPageViews();
    initPager();
  }

  protected void onDestroy() {
    // Drops pending messages so none reaches StartHandler after the activity is gone.
    this.handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  public void onPageScrollStateChanged(int state) {
    // 1 is ViewPager.SCROLL_STATE_DRAGGING, so isDragging is true only while a finger drags the
    // pager, not while it settles.
    if (state == 1) {
      this.isDragging = true;
    } else {
      this.isDragging = false;
    }
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    switch (position) {
      case 0:
        break;
      case 1:
        break;
      case 2:
        // Dragging past the last guide page finishes the guide.
        if (this.isDragging && position == 2 && positionOffset == 0.0f && positionOffsetPixels == 0) {
          // Stored before the handler is signalled, so the next launch skips the guide.
          PrefUtils.put(this, "isFirst", Boolean.valueOf(true));
          this.handler.sendEmptyMessage(0);
          break;
        }
        break;
      default:
        break;
    }
  }

  public void onPageSelected(int position) {
    selectIndicator(position);
  }

  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("启动页页面");
    MobclickAgent.onPause(this);
  }

  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("启动页页面");
    MobclickAgent.onResume(this);
  }
}
