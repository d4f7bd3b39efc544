package com.galvotia.bolonggame.games.game2048;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a Board2048, square: each tile darker the larger its number. */
public class G2048View extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Board2048 board;

    public G2048View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBoard(Board2048 board) {
        this.board = board;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xBB, 0xAD, 0xA0));
        if (board == null) {
            return;
        }
        float cell = getWidth() / (float) Board2048.SIZE;
        for (int r = 0; r < Board2048.SIZE; r++) {
            for (int c = 0; c < Board2048.SIZE; c++) {
                int v = board.get(r, c);
                float left = c * cell;
                float top = r * cell;
                int level = v == 0 ? 0 : Integer.numberOfTrailingZeros(v);
                // Empty cells are pale; the tiles go from light orange to deep red.
                paint.setColor(v == 0 ? Color.rgb(0xCD, 0xC1, 0xB4)
                        : Color.HSVToColor(new float[] {Math.max(0, 40 - level * 3), Math.min(1f, 0.15f + level * 0.08f), 0.95f}));
                canvas.drawRect(left + 4, top + 4, left + cell - 4, top + cell - 4, paint);
                if (v != 0) {
                    String text = String.valueOf(v);
                    paint.setColor(level <= 2 ? Color.rgb(0x77, 0x6E, 0x65) : Color.WHITE);
                    paint.setTextSize(cell / (text.length() <= 2 ? 2.5f : text.length() + 1));
                    canvas.drawText(text, left + cell / 2, top + cell / 2 + paint.getTextSize() / 3, paint);
                }
            }
        }
    }
}
