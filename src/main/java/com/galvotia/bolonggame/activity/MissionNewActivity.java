/*
 * Shows missions in three swipeable tabs: main, daily and reward. onCreate builds one fragment per
 * tab, hands the fragments and the tabTitles array to TitlePagerAdapter, attaches it to the
 * ViewPager and binds the TabLayout to that pager. The back image is the only click handled.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.TitlePagerAdapter;
import com.galvotia.bolonggame.fragment.DailyMissionFragment;
import com.galvotia.bolonggame.fragment.MainMissionFragment;
import com.galvotia.bolonggame.fragment.RewardMissionFragment;

import java.util.ArrayList;
import java.util.List;

public class MissionNewActivity extends FragmentBaseActivity implements View.OnClickListener {

	// 顶部Tab栏标题组
	private String[] tabTitles = {"主线任务","每日任务","悬赏任务"};
	// 顶部Tab栏
	private TabLayout tabLayout;
	// 顶部Tab栏对应viewpager
	private ViewPager viewPager;
	// 顶部Tab栏对应viewpager适配器
	private TitlePagerAdapter pagerAdapter;
	// 顶部Tab栏对应viewpager，包含的fragment集合
	private List<Fragment> fragments;
	// 返回按钮
	private ImageView backButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishes with the default transition; other ids are ignored.
		case R.id.ivBack:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mission_main);

		backButton = (ImageView) findViewById(R.id.ivBack);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);

		backButton.setOnClickListener(this);
		// Fragment order must match tabTitles: index 0 main, 1 daily, 2 reward; changing one list
		// without the other mislabels the tabs.
		fragments = new ArrayList<>();
		MainMissionFragment mainMissionFragment = new MainMissionFragment();
		fragments.add(mainMissionFragment);
		DailyMissionFragment dailyMissionFragment = new DailyMissionFragment();
		fragments.add(dailyMissionFragment);
		RewardMissionFragment rewardMissionFragment = new RewardMissionFragment();
		fragments.add(rewardMissionFragment);

		pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments,
				tabTitles);
		viewPager.setAdapter(pagerAdapter);
		// Must follow setAdapter, since setupWithViewPager builds the tabs from the pager's
		// adapter and its page titles.
		tabLayout.setupWithViewPager(viewPager);
		// Fixed mode spreads the three tabs across the full width without scrolling.
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
	}
}
