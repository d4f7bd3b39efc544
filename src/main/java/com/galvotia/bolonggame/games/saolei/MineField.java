package com.galvotia.bolonggame.games.saolei;

import java.util.ArrayDeque;
import java.util.Random;

/**
 * Rules of minesweeper. The mines are laid at the first opening, away from the opened cell and its
 * neighbours, so the first tap never hits a mine and opens an area.
 */
public class MineField {
    public static final int PLAYING = 0;
    public static final int WON = 1;
    public static final int LOST = 2;

    public final int rows;
    public final int cols;
    public final int mines;
    private final Random random;
    private final boolean[] mine;
    private final boolean[] opened;
    private final boolean[] flagged;
    private boolean laid;
    private int openCount;
    private int flagCount;
    private int state = PLAYING;

    public MineField(int rows, int cols, int mines, Random random) {
        this.rows = rows;
        this.cols = cols;
        this.mines = mines;
        this.random = random;
        mine = new boolean[rows * cols];
        opened = new boolean[rows * cols];
        flagged = new boolean[rows * cols];
    }

    private void layMines(int first) {
        int placed = 0;
        // Keep the first cell's neighbours free while the board has room for that.
        boolean spareNeighbours = rows * cols - 9 >= mines;
        while (placed < mines) {
            int cell = random.nextInt(rows * cols);
            if (mine[cell] || cell == first || (spareNeighbours && isNeighbour(cell, first))) {
                continue;
            }
            mine[cell] = true;
            placed++;
        }
        laid = true;
    }

    private boolean isNeighbour(int a, int b) {
        return Math.abs(a / cols - b / cols) <= 1 && Math.abs(a % cols - b % cols) <= 1;
    }

    /** Number of mines around the cell. */
    public int count(int row, int col) {
        int n = 0;
        for (int r = row - 1; r <= row + 1; r++) {
            for (int c = col - 1; c <= col + 1; c++) {
                if (r >= 0 && r < rows && c >= 0 && c < cols && mine[r * cols + c]) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Opens a cell; a cell with no mine around opens its neighbours too. Returns the state after it. */
    public int open(int row, int col) {
        int cell = row * cols + col;
        if (state != PLAYING || opened[cell] || flagged[cell]) {
            return state;
        }
        if (!laid) {
            layMines(cell);
        }
        if (mine[cell]) {
            opened[cell] = true;
            state = LOST;
            return state;
        }
        ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
        queue.add(cell);
        opened[cell] = true;
        openCount++;
        while (!queue.isEmpty()) {
            int cur = queue.poll();
            int r0 = cur / cols;
            int c0 = cur % cols;
            if (count(r0, c0) != 0) {
                continue;
            }
            for (int r = r0 - 1; r <= r0 + 1; r++) {
                for (int c = c0 - 1; c <= c0 + 1; c++) {
                    int next = r * cols + c;
                    if (r >= 0 && r < rows && c >= 0 && c < cols && !opened[next] && !flagged[next]) {
                        opened[next] = true;
                        openCount++;
                        queue.add(next);
                    }
                }
            }
        }
        if (openCount == rows * cols - mines) {
            state = WON;
        }
        return state;
    }

    /** Puts or takes away a flag on a closed cell. */
    public void toggleFlag(int row, int col) {
        int cell = row * cols + col;
        if (state != PLAYING || opened[cell]) {
            return;
        }
        flagged[cell] = !flagged[cell];
        flagCount += flagged[cell] ? 1 : -1;
    }

    public boolean isMine(int row, int col) {
        return mine[row * cols + col];
    }

    public boolean isOpened(int row, int col) {
        return opened[row * cols + col];
    }

    public boolean isFlagged(int row, int col) {
        return flagged[row * cols + col];
    }

    public int getFlagCount() {
        return flagCount;
    }

    public int getState() {
        return state;
    }

    public boolean isStarted() {
        return laid;
    }
}
