package com.galvotia.bolonggame.games.eluosifangkuai;

import java.util.Arrays;
import java.util.Random;

/**
 * Tetris on a 10x20 board: the seven pieces fall, move, rotate (no wall kicks) and drop; full rows
 * clear and score; a piece that cannot enter ends the game. Board cells hold 0 or piece type + 1.
 */
public class TetrisRule {
    public static final int COLS = 10;
    public static final int ROWS = 20;
    private static final int[] POINTS = {0, 100, 300, 500, 800};

    /** Cells {x, y} of each piece in its box at rotation 0: I, O, T, S, Z, J, L. */
    private static final int[][][] SHAPES = {
            {{0, 1}, {1, 1}, {2, 1}, {3, 1}},
            {{0, 0}, {1, 0}, {0, 1}, {1, 1}},
            {{1, 0}, {0, 1}, {1, 1}, {2, 1}},
            {{1, 0}, {2, 0}, {0, 1}, {1, 1}},
            {{0, 0}, {1, 0}, {1, 1}, {2, 1}},
            {{0, 0}, {0, 1}, {1, 1}, {2, 1}},
            {{2, 0}, {0, 1}, {1, 1}, {2, 1}}};
    private static final int[] BOX = {4, 2, 3, 3, 3, 3, 3};

    private final int[][] board = new int[ROWS][COLS];
    private final Random random;
    private int type;
    private int next;
    private int rotation;
    private int pieceX;
    private int pieceY;
    private int score;
    private int lines;
    private boolean over;

    public TetrisRule(Random random) {
        this.random = random;
        reset();
    }

    public void reset() {
        for (int[] row : board) {
            Arrays.fill(row, 0);
        }
        score = 0;
        lines = 0;
        over = false;
        next = random.nextInt(SHAPES.length);
        spawn();
    }

    /** The cells {x, y} on the board of the falling piece. */
    public int[][] cells() {
        return cells(rotation, pieceX, pieceY);
    }

    private int[][] cells(int rot, int px, int py) {
        int[][] result = new int[4][];
        int n = BOX[type];
        for (int i = 0; i < 4; i++) {
            int x = SHAPES[type][i][0];
            int y = SHAPES[type][i][1];
            for (int r = 0; r < rot; r++) {
                int t = x;
                x = n - 1 - y;
                y = t;
            }
            result[i] = new int[]{px + x, py + y};
        }
        return result;
    }

    private boolean fits(int rot, int px, int py) {
        for (int[] c : cells(rot, px, py)) {
            if (c[0] < 0 || c[0] >= COLS || c[1] < 0 || c[1] >= ROWS || board[c[1]][c[0]] != 0) {
                return false;
            }
        }
        return true;
    }

    private boolean move(int rot, int px, int py) {
        if (over || !fits(rot, px, py)) {
            return false;
        }
        rotation = rot;
        pieceX = px;
        pieceY = py;
        return true;
    }

    public boolean left() {
        return move(rotation, pieceX - 1, pieceY);
    }

    public boolean right() {
        return move(rotation, pieceX + 1, pieceY);
    }

    /** Turns the piece clockwise; a wall or a block in the way leaves it as it is. */
    public boolean rotate() {
        return move((rotation + 1) % 4, pieceX, pieceY);
    }

    /** One row down; a piece that cannot fall is locked and the next one enters. False then. */
    public boolean down() {
        if (over) {
            return false;
        }
        if (move(rotation, pieceX, pieceY + 1)) {
            return true;
        }
        for (int[] c : cells()) {
            board[c[1]][c[0]] = type + 1;
        }
        clearRows();
        spawn();
        return false;
    }

    public void drop() {
        while (down()) {
            // falls until it locks
        }
    }

    private void clearRows() {
        int cleared = 0;
        for (int y = ROWS - 1; y >= 0; y--) {
            boolean full = true;
            for (int x = 0; x < COLS && full; x++) {
                full = board[y][x] != 0;
            }
            if (full) {
                for (int above = y; above > 0; above--) {
                    board[above] = board[above - 1];
                }
                board[0] = new int[COLS];
                cleared++;
                y++;
            }
        }
        lines += cleared;
        score += POINTS[cleared];
    }

    private void spawn() {
        type = next;
        next = random.nextInt(SHAPES.length);
        rotation = 0;
        pieceX = (COLS - BOX[type]) / 2;
        pieceY = 0;
        if (!fits(rotation, pieceX, pieceY)) {
            over = true;
        }
    }

    public int[][] getBoard() {
        return board;
    }

    public int getType() {
        return type;
    }

    public int getNext() {
        return next;
    }

    public int getScore() {
        return score;
    }

    public int getLines() {
        return lines;
    }

    public boolean isOver() {
        return over;
    }
}
