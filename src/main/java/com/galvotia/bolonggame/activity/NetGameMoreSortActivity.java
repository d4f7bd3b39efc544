/*
 * Shows game categories as swipeable tabs. onCreate finds the views, then initData creates an
 * empty category list and posts the get-category request to CategoryResponseHandler. initListeners
 * runs after that and records the category_id extra. initPager builds the tab pages from the
 * categories, styles the tab strip and opens the tab whose id matches category_id. The back and
 * search icons are handled in onClick.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.RankPagerAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.MyGameNameResult;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.widget.PagerSlidingTabStrip;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NetGameMoreSortActivity extends FragmentBaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private DisplayMetrics displayMetrics;
    RankPagerAdapter categoryAdapter;     // 游戏分类页面适配器
    /**
     * Created empty in initData and handed to the adapter in initPager, so it must be filled
     * before initPager runs.
     */
    List<MyGameNameResult> categories;      // 游戏分类页面列表
    PagerSlidingTabStrip tabStrip;
    private String categoryId;
    private ImageView backButton;
    private ImageView searchButton;
    private ISocketResponse socketListener = new SortSocketListener(this);
    MyHandler handler = new SortHandler(this, this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_game_more_sort);
        findViews();
        initData();
        initListeners();
    }

    /**
     * Converts sizes with the screen metrics and truncates them to int. For example, at density
     * 2.0 the 4 dp indicator becomes 8 px; at a scaled density of 2.0 the 16 sp text becomes 32
     * px.
     */
    final void initPager() {
        // 引入Fragment ViewPager
        categoryAdapter = new RankPagerAdapter(getSupportFragmentManager(), categories,NetGameMoreSortActivity.this);
        viewPager.setAdapter(categoryAdapter);
        viewPager.addOnPageChangeListener(new CategoryPageChangeListener(this));
        tabStrip.setViewPager(viewPager);
        tabStrip.setShouldExpand(true); // 设置自动扩展
        tabStrip.setDividerColor(0); // 设置图标分割线颜色
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics)); // 设置底部线
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics)); // 设置底部横标
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics)); // 设置分类标题字体大小

        tabStrip.setIndicatorColor(Color.parseColor("#45c01a")); // 设置底部横标的颜色
        tabStrip.setSelectedTextColor(Color.parseColor("#45c01a")); // 设置item被点击时的颜色

        tabStrip.setTabBackground(0); // 设置整个tabStrip的背景色

        // Index 0 is skipped because it is the default page. If several categories share the id,
        // the last match wins, since every match calls setCurrentItem.
        if (this.categoryId != null) {
            for (int i = 0; i < this.categories.size(); i++) {
                if(i > 0 && categoryId.equals(this.categories.get(i).getCategory_id())){
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    private void initListeners(){
        // Read after the request has been sent; initPager reads it later.
        categoryId = getIntent().getStringExtra("category_id");
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    private void initData(){
        displayMetrics = this.getResources().getDisplayMetrics();
        categories = new ArrayList<MyGameNameResult>();
        loadCategories();
    }

    private void findViews(){
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
        backButton = (ImageView) findViewById(R.id.back_button);
        searchButton = (ImageView) findViewById(R.id.to_search_button);
    }

    private void loadCategories(){
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // Sent without parameters.
        httpClient.post("https://api.games.example/v1/game/get-category", new CategoryResponseHandler(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.open_next, R.anim.close_next);
    }

    /**
     * The back icon behaves like back navigation, with the same transition. The search icon opens
     * SearchGameActivity while this activity stays open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_button:
                finish();
                overridePendingTransition(R.anim.open_next, R.anim.close_next);
                break;
            case R.id.to_search_button:
                startActivity(new Intent(NetGameMoreSortActivity.this, SearchGameActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("微游戏分类页面"); //统计页面
        MobclickAgent.onResume(this);
        // Takes over the shared socket client's listener on every resume.
        if(MainActivity.instance!=null&&MainActivity.instance.socketClient!=null)
            MainActivity.instance.socketClient.changeListener(socketListener);
    }
}
