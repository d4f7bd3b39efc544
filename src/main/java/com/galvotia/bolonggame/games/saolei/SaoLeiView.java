package com.galvotia.bolonggame.games.saolei;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Draws a MineField (closed, flagged, opened cells; the mines once lost) and maps a touch to its cell. */
public class SaoLeiView extends View {
    private static final int[] NUMBER_COLORS = {0, Color.BLUE, Color.rgb(0, 0x80, 0), Color.RED,
            Color.rgb(0, 0, 0x80), Color.rgb(0x80, 0, 0), Color.rgb(0, 0x80, 0x80), Color.BLACK, Color.GRAY};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path flag = new Path();
    private MineField field;

    public SaoLeiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setField(MineField field) {
        this.field = field;
        invalidate();
    }

    /** The cell {row, col} under a touch at px,py, or null off the board. */
    public int[] cellAt(float px, float py) {
        float cell = getWidth() / (float) field.cols;
        int col = (int) (px / cell);
        int row = (int) (py / cell);
        if (px < 0 || py < 0 || col >= field.cols || row >= field.rows) {
            return null;
        }
        return new int[] {row, col};
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0x75, 0x75, 0x75));
        if (field == null) {
            return;
        }
        float cell = getWidth() / (float) field.cols;
        paint.setTextSize(cell * 0.6f);
        boolean lost = field.getState() == MineField.LOST;
        for (int r = 0; r < field.rows; r++) {
            for (int c = 0; c < field.cols; c++) {
                float left = c * cell;
                float top = r * cell;
                float cx = left + cell / 2;
                float cy = top + cell / 2;
                boolean open = field.isOpened(r, c);
                paint.setColor(open ? Color.rgb(0xEE, 0xEE, 0xEE) : Color.rgb(0xB0, 0xBE, 0xC5));
                canvas.drawRect(left + 1, top + 1, left + cell - 1, top + cell - 1, paint);
                if ((open || lost) && field.isMine(r, c)) {
                    paint.setColor(open ? Color.RED : Color.BLACK);
                    canvas.drawCircle(cx, cy, cell / 4, paint);
                } else if (field.isFlagged(r, c)) {
                    paint.setColor(Color.RED);
                    flag.reset();
                    flag.moveTo(cx - cell / 4, cy - cell / 4);
                    flag.lineTo(cx + cell / 4, cy);
                    flag.lineTo(cx - cell / 4, cy + cell / 4);
                    flag.close();
                    canvas.drawPath(flag, paint);
                } else if (open && field.count(r, c) > 0) {
                    int n = field.count(r, c);
                    paint.setColor(NUMBER_COLORS[n]);
                    canvas.drawText(String.valueOf(n), cx, cy + cell / 5, paint);
                }
            }
        }
    }
}
