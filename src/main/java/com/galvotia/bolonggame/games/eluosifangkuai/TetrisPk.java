package com.galvotia.bolonggame.games.eluosifangkuai;

import com.galvotia.bolonggame.games.PkGame;

/**
 * Lets TetrisNetActivity (package net) put its PkGame in place of the game's result and read the
 * score.
 */
public class TetrisPk {

    public static void attach(TetrisActivity game, PkGame pk) {
        game.result = pk;
    }

    public static String score(TetrisActivity game) {
        return String.valueOf(game.rule.getScore());
    }
}
