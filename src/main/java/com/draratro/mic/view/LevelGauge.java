package com.draratro.mic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Round gauge behind the mic icon. While active its radius follows the sound level (0 to 1); it is
 * drawn stronger while pressed.
 */
final class LevelGauge extends MicBaseView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private boolean active;
    private boolean pressed;
    private float level;

    LevelGauge(Context context, int width) {
        super(context);
        // A quarter of the screen width, at most the 240 px height of the mic button.
        this.size = Math.min(width / 4, 240);
        this.paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (active || pressed) {
            paint.setAlpha(pressed ? 160 : 96);
            final float half = size / 2.0f;
            canvas.drawCircle(half, half, half * (0.5f + 0.5f * level), paint);
        }
    }

    void activate() {
        active = true;
        invalidate();
    }

    void reset() {
        active = false;
        pressed = false;
        level = 0.0f;
        invalidate();
    }

    void pressDown() {
        pressed = true;
        invalidate();
    }

    void pressUp() {
        pressed = false;
        invalidate();
    }

    void setLevel(float level) {
        this.level = Math.max(0.0f, Math.min(1.0f, level));
        invalidate();
    }
}
