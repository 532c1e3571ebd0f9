/*
 * Draws the captured waveform as vertical bars. barCount evenly spaced samples are picked from the
 * waveform, and each becomes a line drawn from the bottom edge with a stroke width of the bar
 * width minus barGap.
 */
package com.alredex.vocalremover.ui.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import visualizer.AbstractVisualizer;

public class BarVisualizer extends AbstractVisualizer {
    public float barCount = 50f;
    public int barGap;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void reset() {
        barCount = 50f;
        barGap = 4;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (waveform == null) return;

        float barWidth = (float) getWidth() / barCount;
        // For a 1024-sample waveform and 90 bars, density is about 11.38, so bar 1 reads index
        // ceil(11.38) = 12. A 900 px wide view then gives 10 px bars centered at 5, 15, 25 and so
        // on.
        float density = (float) waveform.length / barCount;

        paint.setStrokeWidth(barWidth - barGap);
        for (int i = 0; i < barCount; i++) {
            int pos = (int) Math.ceil(i * density);
            int dbFs = ((byte) (Math.abs(waveform[pos]) + 128));
            int barH = getHeight() + getHeight() * dbFs / 128;

            float x = i * barWidth + (barWidth / 2);

            canvas.drawLine(x, getHeight(), x, barH, paint);
        }

        super.onDraw(canvas);
    }

    /**
     * Clamps the count to the range 10 to 256; PlayProgressView passes 90.
     */
    public void setDensity(float density) {
        barCount = density;

        if (barCount > 256f) barCount = 256f;
        else if (barCount < 10f) barCount = 10f;
    }
}
