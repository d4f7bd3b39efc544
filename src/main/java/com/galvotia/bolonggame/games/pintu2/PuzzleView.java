package com.galvotia.bolonggame.games.pintu2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a PuzzleBoard, square. The picture is generated: a band of colours over the board with
 * each piece's number, so a whole picture shows the colours in order.
 */
public class PuzzleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PuzzleBoard board;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBoard(PuzzleBoard board) {
        this.board = board;
        invalidate();
    }

    /** The cell index under a touch at px,py, or -1 off the board. */
    public int cellAt(float px, float py) {
        float cell = getWidth() / (float) board.size;
        int col = (int) (px / cell);
        int row = (int) (py / cell);
        if (px < 0 || py < 0 || col >= board.size || row >= board.size) {
            return -1;
        }
        return row * board.size + col;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0x42, 0x42, 0x42));
        if (board == null) {
            return;
        }
        int n = board.size;
        float cell = getWidth() / (float) n;
        paint.setTextSize(cell / 3);
        for (int i = 0; i < n * n; i++) {
            int piece = board.get(i);
            // The gap shows the last piece only once the picture is whole.
            if (piece == 0 && !board.isSolved()) {
                continue;
            }
            int home = piece == 0 ? n * n - 1 : piece - 1;
            float left = (i % n) * cell;
            float top = (i / n) * cell;
            paint.setColor(Color.HSVToColor(new float[] {300f * home / (n * n - 1), 0.45f, 0.95f}));
            canvas.drawRect(left + 2, top + 2, left + cell - 2, top + cell - 2, paint);
            if (piece != 0) {
                paint.setColor(Color.rgb(0x21, 0x21, 0x21));
                canvas.drawText(String.valueOf(piece), left + cell / 2, top + cell / 2 + cell / 9, paint);
            }
        }
    }
}
