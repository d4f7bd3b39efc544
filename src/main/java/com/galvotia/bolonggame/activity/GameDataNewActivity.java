/*
 * Hosts two tabbed fragments, single-game records and PK-game records, for the user named by the
 * "uid" extra. Both fragments get the same uid, the adapter pairs them with tabTitles by index,
 * and the back image closes the screen.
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
import com.galvotia.bolonggame.fragment.PkGameRecordFragment;
import com.galvotia.bolonggame.fragment.SingleGameRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class GameDataNewActivity extends FragmentBaseActivity implements View.OnClickListener {

    private String uid;

    private ImageView backImage;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TitlePagerAdapter pagerAdapter;
    /**
     * Matched by index to fragments: 0 is single-game, 1 is PK.
     */
    private String[] tabTitles = {"单机游戏", "PK游戏"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_data2);
        uid = getIntent().getStringExtra("uid");
        backImage = (ImageView) findViewById(R.id.back_image);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        fragments = new ArrayList<>();
        SingleGameRecordFragment singleGameRecordFragment = new SingleGameRecordFragment(uid);
        fragments.add(singleGameRecordFragment);
        PkGameRecordFragment pkGameRecordFragment = new PkGameRecordFragment(uid);
        fragments.add(pkGameRecordFragment);
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(),fragments,tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode lays both tabs out across the full width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any other id falls to default.
        switch (v.getId()){
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }
}
