package com.galvotia.bolonggame.games.fivechess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a FiveChessRule's board, square, and maps a touch to its cell. */
public class FiveChessView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FiveChessRule rule;

    public FiveChessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRule(FiveChessRule rule) {
        this.rule = rule;
        invalidate();
    }

    /** The cell {x, y} under a touch at px,py, or null off the board. */
    public int[] cellAt(float px, float py) {
        float cell = getWidth() / (float) FiveChessRule.SIZE;
        int x = (int) (px / cell);
        int y = (int) (py / cell);
        if (px < 0 || py < 0 || x >= FiveChessRule.SIZE || y >= FiveChessRule.SIZE) {
            return null;
        }
        return new int[]{x, y};
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) FiveChessRule.SIZE;
        float half = cell / 2;
        canvas.drawColor(Color.rgb(0xE8, 0xC2, 0x7A));
        paint.setColor(Color.rgb(0x5D, 0x40, 0x37));
        for (int i = 0; i < FiveChessRule.SIZE; i++) {
            float at = half + i * cell;
            canvas.drawLine(half, at, getWidth() - half, at, paint);
            canvas.drawLine(at, half, at, getWidth() - half, paint);
        }
        if (rule == null) {
            return;
        }
        for (int x = 0; x < FiveChessRule.SIZE; x++) {
            for (int y = 0; y < FiveChessRule.SIZE; y++) {
                int stone = rule.get(x, y);
                if (stone != FiveChessRule.EMPTY) {
                    paint.setColor(stone == FiveChessRule.BLACK ? Color.BLACK : Color.WHITE);
                    canvas.drawCircle(half + x * cell, half + y * cell, half * 0.85f, paint);
                }
            }
        }
    }
}
