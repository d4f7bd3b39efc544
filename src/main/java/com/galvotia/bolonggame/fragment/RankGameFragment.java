package com.galvotia.bolonggame.fragment;

/** The game rank tab of the players, best score first. */
public class RankGameFragment extends GameRankFragment {
    public RankGameFragment() {
        super("3");
    }
}
