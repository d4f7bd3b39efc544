package com.galvotia.bolonggame.games.flybird2.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a FlyBirdRule's world stretched over the view, with the pipes passed and a hint line. */
public class FlyBirdView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FlyBirdRule rule;
    private String hint = "";

    public FlyBirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRule(FlyBirdRule rule) {
        this.rule = rule;
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0x70, 0xC5, 0xCE));
        if (rule == null) {
            return;
        }
        float sx = getWidth() / (float) FlyBirdRule.WIDTH;
        float sy = getHeight() / (float) FlyBirdRule.HEIGHT;
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        for (Pipe pipe : rule.getPipes()) {
            float left = pipe.x * sx;
            float right = (pipe.x + FlyBirdRule.PIPE_WIDTH) * sx;
            canvas.drawRect(left, 0, right, pipe.gapTop * sy, paint);
            canvas.drawRect(left, (pipe.gapTop + FlyBirdRule.GAP) * sy, right, FlyBirdRule.GROUND * sy, paint);
        }
        paint.setColor(Color.rgb(0xDE, 0xD8, 0x95));
        canvas.drawRect(0, FlyBirdRule.GROUND * sy, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        float r = FlyBirdRule.BIRD_R;
        float y = rule.getBirdY();
        canvas.drawOval(new android.graphics.RectF((FlyBirdRule.BIRD_X - r) * sx, (y - r) * sy,
                (FlyBirdRule.BIRD_X + r) * sx, (y + r) * sy), paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40 * sy);
        canvas.drawText(String.valueOf(rule.getPassed()), getWidth() / 2f, 80 * sy, paint);
        paint.setTextSize(22 * sy);
        canvas.drawText(hint, getWidth() / 2f, FlyBirdRule.HEIGHT / 2f * sy + 60 * sy, paint);
    }
}
