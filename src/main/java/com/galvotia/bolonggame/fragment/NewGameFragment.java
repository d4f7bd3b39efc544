package com.galvotia.bolonggame.fragment;

/** The game rank tab of the players, newest players first. */
public class NewGameFragment extends GameRankFragment {
    public NewGameFragment() {
        super("2");
    }
}
