package visualizer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the waveform views: captures the waveform of an audio session and redraws on each
 * capture. paint draws the waveform (setColor), linePaint the line (setAverageColor).
 */
public abstract class AbstractVisualizer extends View {
    public byte[] waveform;
    public Paint paint = new Paint();
    public Paint linePaint = new Paint();
    public Visualizer visualizer;

    public AbstractVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLUE);
        linePaint.setColor(Color.BLUE);
        reset();
    }

    /** Sets the subclass's drawing defaults; runs from the constructor. */
    public abstract void reset();

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setAverageColor(int color) {
        linePaint.setColor(color);
    }

    /** Starts capturing the waveform of the given audio session. */
    public void setPlayer(int audioSessionId) {
        visualizer = new Visualizer(audioSessionId);
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                waveform = bytes;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    /** Stops capturing; does nothing when no session was set. */
    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }
}
