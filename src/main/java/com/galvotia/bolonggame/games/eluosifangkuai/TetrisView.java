package com.galvotia.bolonggame.games.eluosifangkuai;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a TetrisRule's board and falling piece, one colour a piece type. */
public class TetrisView extends View {
    static final int[] COLORS = {Color.rgb(0x00, 0xBC, 0xD4), Color.rgb(0xFF, 0xEB, 0x3B),
            Color.rgb(0x9C, 0x27, 0xB0), Color.rgb(0x4C, 0xAF, 0x50), Color.rgb(0xF4, 0x43, 0x36),
            Color.rgb(0x3F, 0x51, 0xB5), Color.rgb(0xFF, 0x98, 0x00)};
    private final Paint paint = new Paint();
    private TetrisRule rule;

    public TetrisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRule(TetrisRule rule) {
        this.rule = rule;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth() / (float) TetrisRule.COLS, getHeight() / (float) TetrisRule.ROWS);
        float left = (getWidth() - cell * TetrisRule.COLS) / 2;
        paint.setColor(Color.rgb(0x26, 0x32, 0x38));
        canvas.drawRect(left, 0, left + cell * TetrisRule.COLS, cell * TetrisRule.ROWS, paint);
        if (rule == null) {
            return;
        }
        int[][] board = rule.getBoard();
        for (int y = 0; y < TetrisRule.ROWS; y++) {
            for (int x = 0; x < TetrisRule.COLS; x++) {
                if (board[y][x] != 0) {
                    drawCell(canvas, left, cell, x, y, COLORS[board[y][x] - 1]);
                }
            }
        }
        if (!rule.isOver()) {
            for (int[] c : rule.cells()) {
                drawCell(canvas, left, cell, c[0], c[1], COLORS[rule.getType()]);
            }
        }
    }

    private void drawCell(Canvas canvas, float left, float cell, int x, int y, int color) {
        paint.setColor(color);
        canvas.drawRect(left + x * cell + 1, y * cell + 1, left + (x + 1) * cell - 1, (y + 1) * cell - 1, paint);
    }
}
