package com.galvotia.bolonggame.games.flybird2.main;

/** One pair of pipes: its left edge and the top of the gap between the two halves. */
public class Pipe {
    public float x;
    public final float gapTop;
    boolean passed;

    Pipe(float x, float gapTop) {
        this.x = x;
        this.gapTop = gapTop;
    }
}
