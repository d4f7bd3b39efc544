/*
 * Shows three game lists (hot, new and rank) as fragments in a ViewPager under a RadioGroup of
 * tabs, with the title taken from the game_name extra. In initViews the tab listener and the page
 * change listener are attached so that the tabs and pages stay in step. TopGamePagerAdapter
 * receives this activity and the support fragment manager.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvotia.bolonggame.fragment.HotGameFragment;
import com.galvotia.bolonggame.fragment.NewGameFragment;
import com.galvotia.bolonggame.fragment.RankGameFragment;

import java.util.ArrayList;

public class TopGameActivity extends FragmentBaseActivity {
    RadioGroup tabGroup;
    ViewPager contentPager;

    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    /**
     * Filled in the order hot, new, rank; it is created fresh, with new fragment instances, each
     * time initViewPager runs.
     */
    ArrayList<Fragment> fragments;

    private ImageView backButton;
    private TextView titleView;

    private void initViewPager() {
        HotGameFragment tabActicity;
        NewGameFragment tabActicity2;
        RankGameFragment tabActicity3;
        this.fragments = new ArrayList<>();
        tabActicity = new HotGameFragment();
        tabActicity2 = new NewGameFragment();
        tabActicity3 = new RankGameFragment();
        this.fragments.add(tabActicity);
        this.fragments.add(tabActicity2);
        this.fragments.add(tabActicity3);
        this.pagerAdapter = new TopGamePagerAdapter(this, getSupportFragmentManager());
        this.contentPager.setAdapter(this.pagerAdapter);
    }

    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.top_game_back);
        this.titleView = (TextView) findViewById(R.id.top_game_title);
        // The title comes straight from the game_name extra, so a missing extra leaves it empty.
        this.titleView.setText(getIntent().getStringExtra("game_name"));

        this.backButton.setOnClickListener(new TopGameBackClickListener(this));

        this.tabGroup = (RadioGroup) findViewById(R.id.top_game_tabs);
        this.contentPager = (ViewPager) findViewById(R.id.top_game_pager);
        // Both listeners receive this activity, and contentPager must be found before its page
        // change listener is set.
        this.tabGroup.setOnCheckedChangeListener(new TopGameTabCheckedListener(this));
        this.contentPager.setOnPageChangeListener(new TopGamePageChangeListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_game);
        // initViews must run first, because initViewPager sets the adapter on contentPager.
        initViews();
        initViewPager();
    }
}
