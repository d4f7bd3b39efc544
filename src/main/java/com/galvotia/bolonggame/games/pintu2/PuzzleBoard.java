package com.galvotia.bolonggame.games.pintu2;

import java.util.Random;

/**
 * Rules of the sliding picture puzzle: an n x n board whose cells hold the picture pieces 1..n*n-1
 * and the gap 0. Solved when piece k stands in cell k-1 and the gap in the last cell.
 */
public class PuzzleBoard {
    public final int size;
    private final int[] cells;
    private int moves;

    public PuzzleBoard(int size) {
        this.size = size;
        cells = new int[size * size];
        reset();
    }

    /** Puts every piece in its place. */
    public void reset() {
        for (int i = 0; i < cells.length - 1; i++) {
            cells[i] = i + 1;
        }
        cells[cells.length - 1] = 0;
        moves = 0;
    }

    /** Mixes the pieces by random legal slides, so the board can always be solved again. */
    public void shuffle(Random random) {
        reset();
        int last = -1;
        do {
            for (int n = 0; n < size * size * 20; n++) {
                int gap = gapIndex();
                int next;
                do {
                    int dir = random.nextInt(4);
                    int row = gap / size + (dir == 0 ? -1 : dir == 1 ? 1 : 0);
                    int col = gap % size + (dir == 2 ? -1 : dir == 3 ? 1 : 0);
                    next = row < 0 || row >= size || col < 0 || col >= size ? -1 : row * size + col;
                } while (next < 0 || next == last);
                cells[gap] = cells[next];
                cells[next] = 0;
                last = gap;
            }
        } while (isSolved());
        moves = 0;
    }

    public int get(int index) {
        return cells[index];
    }

    public int getMoves() {
        return moves;
    }

    public int gapIndex() {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    /** True when the cell shares a side with the gap. */
    public boolean canMove(int index) {
        int gap = gapIndex();
        if (index < 0 || index >= cells.length || index == gap) {
            return false;
        }
        int dr = Math.abs(index / size - gap / size);
        int dc = Math.abs(index % size - gap % size);
        return dr + dc == 1;
    }

    /** Slides the piece at index into the gap; false (and no move counted) when it is not next to the gap. */
    public boolean move(int index) {
        if (!canMove(index)) {
            return false;
        }
        int gap = gapIndex();
        cells[gap] = cells[index];
        cells[index] = 0;
        moves++;
        return true;
    }

    public boolean isSolved() {
        for (int i = 0; i < cells.length - 1; i++) {
            if (cells[i] != i + 1) {
                return false;
            }
        }
        return true;
    }
}
