package com.galvotia.bolonggame.games.whoistheundercover.single;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.FragmentBaseActivity;
import com.galvotia.bolonggame.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The help pages of who-is-the-undercover, one picture a page. */
public class CoverSinpleHelpActivity extends FragmentBaseActivity {
    static final int PAGES = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_help);
        List<View> pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < PAGES; i++) {
            pages.add(inflater.inflate(R.layout.item_game_help, null));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.help_pager);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages, this, "183"));
    }
}
