/*
 * Draws the captured waveform as one horizontal line along the top edge. Its length is the largest
 * width computed over barCount sampled points, and its thickness follows the view's measured
 * height.
 */
package com.alredex.vocalremover.ui.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import visualizer.AbstractVisualizer;

public class HLineVisualizer extends AbstractVisualizer {
    public float barCount = 50f;

    public HLineVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void reset() {
        barCount = 50f;
        paint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(20f);
    }

    public int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null) return;
        float density = (float) waveform.length / barCount;

        // Because this starts at 0, the line has zero length when no sample gives a positive
        // width.
        int maxLineWidth = 0;
        for (int i = 0; i < barCount; i++) {
            int pos = (int) Math.ceil(i * density);
            int dbFs = ((byte) (Math.abs(waveform[pos]) + 128));
            int lineW = -getWidth() * dbFs / 128;
            if (lineW > maxLineWidth) maxLineWidth = lineW;
        }
        canvas.drawLine(0, 0, maxLineWidth, 0, linePaint);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredHeight is in pixels but goes through dpToPx, so a 20 px tall view at density
        // 2 gets a 40 px stroke. This overrides the 20 set in reset whenever measurement runs
        // after it.
        linePaint.setStrokeWidth(dpToPx(getMeasuredHeight(), getContext()));
    }

    /**
     * Same 10 to 256 clamp as BarVisualizer; for a fractional value, the loop in onDraw runs
     * ceil(barCount) times.
     */
    public void setDensity(float density) {
        barCount = density;

        if (barCount > 256f) barCount = 256f;
        else if (barCount < 10f) barCount = 10f;
    }
}
