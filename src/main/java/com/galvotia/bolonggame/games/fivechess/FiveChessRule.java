package com.galvotia.bolonggame.games.fivechess;

/**
 * Gomoku on a 15x15 board: the two colours place stones in turn, five or more in a row (row,
 * column or either diagonal) wins. Also picks the phone's move.
 */
public class FiveChessRule {
    public static final int SIZE = 15;
    public static final int EMPTY = 0;
    public static final int BLACK = 1;
    public static final int WHITE = 2;

    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};

    private final int[][] board = new int[SIZE][SIZE];
    private int moves;
    private int winner = EMPTY;

    public void reset() {
        for (int[] column : board) {
            java.util.Arrays.fill(column, EMPTY);
        }
        moves = 0;
        winner = EMPTY;
    }

    public int get(int x, int y) {
        return board[x][y];
    }

    /** Places a stone; false for a cell off the board or taken, or a finished game. */
    public boolean place(int x, int y, int color) {
        if (isOver() || !inside(x, y) || board[x][y] != EMPTY) {
            return false;
        }
        board[x][y] = color;
        moves++;
        if (isFive(x, y)) {
            winner = color;
        }
        return true;
    }

    /** Whether the stone at x,y is part of five or more in a row in some direction. */
    public boolean isFive(int x, int y) {
        int color = board[x][y];
        if (color == EMPTY) {
            return false;
        }
        for (int[] d : DIRECTIONS) {
            if (1 + count(x, y, d[0], d[1], color) + count(x, y, -d[0], -d[1], color) >= 5) {
                return true;
            }
        }
        return false;
    }

    public int getWinner() {
        return winner;
    }

    public int getMoves() {
        return moves;
    }

    public boolean isOver() {
        return winner != EMPTY || moves == SIZE * SIZE;
    }

    /**
     * The move for color: the empty cell whose lines are worth most, its own lines counting twice
     * the opponent's it blocks; ties go to the cell nearer the centre.
     */
    public int[] bestMove(int color) {
        int other = color == BLACK ? WHITE : BLACK;
        int[] best = null;
        long bestValue = -1;
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                if (board[x][y] != EMPTY) {
                    continue;
                }
                long value = 2 * worth(x, y, color) + worth(x, y, other);
                value = value * 100 - Math.abs(x - SIZE / 2) - Math.abs(y - SIZE / 2);
                if (value > bestValue) {
                    bestValue = value;
                    best = new int[]{x, y};
                }
            }
        }
        return best;
    }

    /** What a stone of color at the empty cell x,y would make, summed over the four directions. */
    private long worth(int x, int y, int color) {
        long sum = 0;
        for (int[] d : DIRECTIONS) {
            int ahead = count(x, y, d[0], d[1], color);
            int behind = count(x, y, -d[0], -d[1], color);
            int length = 1 + ahead + behind;
            int open = (isEmpty(x + d[0] * (ahead + 1), y + d[1] * (ahead + 1)) ? 1 : 0)
                    + (isEmpty(x - d[0] * (behind + 1), y - d[1] * (behind + 1)) ? 1 : 0);
            if (length >= 5) {
                sum += 1000000;
            } else if (open > 0) {
                long base = (long) Math.pow(10, length);
                sum += open == 2 ? base * 2 : base / 2;
            }
        }
        return sum;
    }

    private int count(int x, int y, int dx, int dy, int color) {
        int n = 0;
        for (int i = x + dx, j = y + dy; inside(i, j) && board[i][j] == color; i += dx, j += dy) {
            n++;
        }
        return n;
    }

    private boolean isEmpty(int x, int y) {
        return inside(x, y) && board[x][y] == EMPTY;
    }

    private static boolean inside(int x, int y) {
        return x >= 0 && y >= 0 && x < SIZE && y < SIZE;
    }
}
