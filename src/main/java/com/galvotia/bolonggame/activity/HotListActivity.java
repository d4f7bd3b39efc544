/*
 * Shows two ranking lists as swipeable tabs, with the level ranking first and the charm ranking
 * second. onCreate builds the fragments in that order and hands them, together with tabTextList,
 * to one pager adapter, so list positions and tab titles must stay aligned. The TabLayout then
 * takes its tabs from the pager.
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
import com.galvotia.bolonggame.fragment.CharmRankFragment;
import com.galvotia.bolonggame.fragment.HotRankFragment;

import java.util.ArrayList;
import java.util.List;

public class HotListActivity extends FragmentBaseActivity implements View.OnClickListener {
	//顶部返回按钮
	private ImageView backButton;
	private TabLayout tabLayout;
	private ViewPager vp;
	//配置的所有的Fragment
	private List<Fragment> fragments;
	//ViewPager适配器
	private TitlePagerAdapter hunterPagerAdapter;
	//Tab标签的文字
	private String[] tabTextList = { "等级榜", "魅力榜" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotlist);
		backButton = (ImageView) findViewById(R.id.back_button);
		tabLayout = (TabLayout) findViewById(R.id.hunter_tab_layout);
		vp = (ViewPager) findViewById(R.id.hunter_viewpager);
		backButton.setOnClickListener(this);
		fragments = new ArrayList<>();

		HotRankFragment myHuntExchangeRequestedFragment = new HotRankFragment();
		fragments.add(myHuntExchangeRequestedFragment);
		CharmRankFragment myHuntExchangeAcceptedFragment = new CharmRankFragment();
		fragments.add(myHuntExchangeAcceptedFragment);
		// 将名称加载tab布局上
		hunterPagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, tabTextList);
		vp.setAdapter(hunterPagerAdapter);
		// Called after setAdapter so the tabs are created from the adapter's pages and titles.
		tabLayout.setupWithViewPager(vp);
		// 设置标签固定排列
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

}
