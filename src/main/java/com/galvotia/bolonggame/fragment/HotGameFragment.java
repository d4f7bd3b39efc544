package com.galvotia.bolonggame.fragment;

/** The game rank tab of the players, most played first. */
public class HotGameFragment extends GameRankFragment {
    public HotGameFragment() {
        super("1");
    }
}
