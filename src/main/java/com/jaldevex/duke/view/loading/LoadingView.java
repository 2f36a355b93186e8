/*
 * Animates a text followed by zero to three dots. A repeating tick advances the dot count and
 * redraws; it starts on attach and is removed on detach. onDraw builds the string from the text
 * and the count.
 */
package com.jaldevex.duke.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading text followed by dots that grow by one every delay milliseconds.
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String loadingText = "";
    private int delay = 100;
    private int dots;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The count cycles 0, 1, 2, 3 and back to 0.
            dots = (dots + 1) % 4;
            invalidate();
            // The tick posts itself again, so a new delay takes effect from the next tick.
            postDelayed(this, delay);
        }
    };

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // The size is 16 scaled by the font scale, as for sp text.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(tick, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        StringBuilder text = new StringBuilder(loadingText);
        for (int i = 0; i < dots; i++) {
            text.append('.');
        }
        // The y is the text's baseline, so the text sits just above the vertical centre; centre
        // alignment places it in the middle across.
        canvas.drawText(text.toString(), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
