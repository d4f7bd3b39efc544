package com.galvotia.bolonggame.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotia.bolonggame.R;

import java.util.List;

/**
 * One help page: the page view at its position, showing that page's picture of the game named by
 * the game id (0 puzzle, 1 minesweeper, 2 2048, 3 gomoku, 183 who-is-the-undercover).
 */
public class TabFragment extends Fragment {
    private static final int[] PUZZLE = {R.mipmap.pt_help_1, R.mipmap.pt_help_2, R.mipmap.pt_help_3,
            R.mipmap.pt_help_4, R.mipmap.pt_help_5};
    private static final int[] MINES = {R.mipmap.sl_help_1, R.mipmap.sl_help_2, R.mipmap.sl_help_3};
    private static final int[] TZFE = {R.mipmap.tzfe_help1, R.mipmap.tzfe_help2, R.mipmap.tzfe_help3};
    private static final int[] CHESS = {R.mipmap.wuziqi_help};
    private static final int[] COVER = {R.mipmap.wodi_help_1, R.mipmap.wodi_help_2, R.mipmap.wodi_help_3,
            R.mipmap.wodi_help_4, R.mipmap.wodi_help_5, R.mipmap.wodi_help_6, R.mipmap.wodi_help_7,
            R.mipmap.wodi_help_8, R.mipmap.wodi_help_9, R.mipmap.wodi_help_10};

    private Activity activity;
    private List<View> pageViews;
    private String gameId;
    private int position;

    public TabFragment() {
    }

    public TabFragment(Activity activity, List<View> pageViews, String gameId) {
        this.activity = activity;
        this.pageViews = pageViews;
        this.gameId = gameId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && pageViews == null) {
            gameId = savedInstanceState.getString("gameId");
            position = savedInstanceState.getInt("position");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("gameId", gameId);
        outState.putInt("position", position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = pageViews != null ? pageViews.get(position) : new View(inflater.getContext());
        // a page view left in the pager by an earlier fragment of this position
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        int[] pictures = "0".equals(gameId) ? PUZZLE : "1".equals(gameId) ? MINES : "2".equals(gameId) ? TZFE
                : "3".equals(gameId) ? CHESS : "183".equals(gameId) ? COVER : new int[0];
        if (position < pictures.length) {
            page.setBackgroundResource(pictures[position]);
        }
        return page;
    }
}
