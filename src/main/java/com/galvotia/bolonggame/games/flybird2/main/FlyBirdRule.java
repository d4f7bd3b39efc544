package com.galvotia.bolonggame.games.flybird2.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The flying bird in world units (WIDTH x HEIGHT, y downwards): the bird falls, a flap lifts it,
 * pipes scroll from the right. Touching a pipe or the ground ends it; each pipe left behind counts.
 */
public class FlyBirdRule {
    public static final int WIDTH = 288;
    public static final int HEIGHT = 512;
    public static final int GROUND = 448;
    public static final int BIRD_X = 70;
    public static final int BIRD_R = 12;
    public static final int PIPE_WIDTH = 52;
    public static final int GAP = 120;
    static final int SPACING = 170;
    static final float GRAVITY = 0.45f;
    static final float FLAP = -7f;
    static final float SPEED = 2.5f;

    private final Random random;
    private final List<Pipe> pipes = new ArrayList<>();
    private float birdY;
    private float speedY;
    private int passed;
    private boolean over;

    public FlyBirdRule(Random random) {
        this.random = random;
        reset();
    }

    public void reset() {
        pipes.clear();
        birdY = HEIGHT / 2 - 40;
        speedY = 0;
        passed = 0;
        over = false;
        pipes.add(newPipe(WIDTH + 60));
    }

    public void flap() {
        if (!over) {
            speedY = FLAP;
        }
    }

    /** One tick of about 20 ms. */
    public void step() {
        if (over) {
            return;
        }
        speedY += GRAVITY;
        birdY += speedY;
        if (birdY < BIRD_R) {
            birdY = BIRD_R;
            speedY = 0;
        }
        for (int i = pipes.size() - 1; i >= 0; i--) {
            Pipe pipe = pipes.get(i);
            pipe.x -= SPEED;
            if (!pipe.passed && pipe.x + PIPE_WIDTH < BIRD_X - BIRD_R) {
                pipe.passed = true;
                passed++;
            }
            if (pipe.x + PIPE_WIDTH < 0) {
                pipes.remove(i);
            }
        }
        Pipe last = pipes.get(pipes.size() - 1);
        if (last.x < WIDTH - SPACING) {
            pipes.add(newPipe(last.x + SPACING));
        }
        if (birdY + BIRD_R >= GROUND) {
            birdY = GROUND - BIRD_R;
            over = true;
        }
        for (Pipe pipe : pipes) {
            if (hits(pipe)) {
                over = true;
            }
        }
    }

    private boolean hits(Pipe pipe) {
        boolean across = BIRD_X + BIRD_R > pipe.x && BIRD_X - BIRD_R < pipe.x + PIPE_WIDTH;
        return across && (birdY - BIRD_R < pipe.gapTop || birdY + BIRD_R > pipe.gapTop + GAP);
    }

    private Pipe newPipe(float x) {
        return new Pipe(x, 60 + random.nextInt(GROUND - GAP - 120));
    }

    public List<Pipe> getPipes() {
        return pipes;
    }

    public float getBirdY() {
        return birdY;
    }

    public int getPassed() {
        return passed;
    }

    public boolean isOver() {
        return over;
    }
}
