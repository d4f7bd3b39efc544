package com.galvotia.bolonggame.games.game2048;

import java.util.Random;

/**
 * Rules of 2048 on a 4 x 4 board: a move slides every tile to one side, two equal tiles that meet
 * merge once per move, and a move that changed the board adds a new 2 (sometimes a 4).
 */
public class Board2048 {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int UP = 2;
    public static final int DOWN = 3;
    public static final int SIZE = 4;

    private final int[][] cells;
    private final Random random;
    private int score;

    /** A new board with two tiles. */
    public Board2048(Random random) {
        this.random = random;
        cells = new int[SIZE][SIZE];
        addTile();
        addTile();
    }

    /** A board holding the given tiles (0 = empty). */
    public Board2048(int[][] tiles, Random random) {
        this.random = random;
        cells = new int[SIZE][SIZE];
        for (int r = 0; r < SIZE; r++) {
            System.arraycopy(tiles[r], 0, cells[r], 0, SIZE);
        }
    }

    public int get(int row, int col) {
        return cells[row][col];
    }

    /** Sum of all merged tiles so far. */
    public int getScore() {
        return score;
    }

    /**
     * Slides one line towards index 0 and merges equal neighbours, each tile at most once.
     * Returns the points of the merges.
     */
    static int slide(int[] line) {
        int[] out = new int[line.length];
        int n = 0;
        int points = 0;
        boolean mergeable = false;
        for (int v : line) {
            if (v == 0) {
                continue;
            }
            if (mergeable && out[n - 1] == v) {
                out[n - 1] = v * 2;
                points += v * 2;
                mergeable = false;
            } else {
                out[n++] = v;
                mergeable = true;
            }
        }
        System.arraycopy(out, 0, line, 0, line.length);
        return points;
    }

    /** Plays a move in one of LEFT, RIGHT, UP, DOWN; returns false when nothing moved. */
    public boolean move(int direction) {
        boolean changed = false;
        int[] line = new int[SIZE];
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                line[j] = at(direction, i, j);
            }
            int[] before = line.clone();
            score += slide(line);
            for (int j = 0; j < SIZE; j++) {
                if (line[j] != before[j]) {
                    changed = true;
                    put(direction, i, j, line[j]);
                }
            }
        }
        if (changed) {
            addTile();
        }
        return changed;
    }

    // Cell j of line i, counted from the side the tiles slide to.
    private int at(int direction, int i, int j) {
        switch (direction) {
        case LEFT:
            return cells[i][j];
        case RIGHT:
            return cells[i][SIZE - 1 - j];
        case UP:
            return cells[j][i];
        default:
            return cells[SIZE - 1 - j][i];
        }
    }

    private void put(int direction, int i, int j, int value) {
        switch (direction) {
        case LEFT:
            cells[i][j] = value;
            break;
        case RIGHT:
            cells[i][SIZE - 1 - j] = value;
            break;
        case UP:
            cells[j][i] = value;
            break;
        default:
            cells[SIZE - 1 - j][i] = value;
            break;
        }
    }

    private void addTile() {
        int empty = 0;
        for (int[] row : cells) {
            for (int v : row) {
                if (v == 0) {
                    empty++;
                }
            }
        }
        if (empty == 0) {
            return;
        }
        int pick = random.nextInt(empty);
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                if (cells[r][c] == 0 && pick-- == 0) {
                    cells[r][c] = random.nextInt(10) == 0 ? 4 : 2;
                }
            }
        }
    }

    /** True while an empty cell or two equal neighbours are left. */
    public boolean canMove() {
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                int v = cells[r][c];
                if (v == 0 || (c + 1 < SIZE && cells[r][c + 1] == v) || (r + 1 < SIZE && cells[r + 1][c] == v)) {
                    return true;
                }
            }
        }
        return false;
    }
}
