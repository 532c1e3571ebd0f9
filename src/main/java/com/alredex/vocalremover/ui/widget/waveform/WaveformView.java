package com.alredex.vocalremover.ui.widget.waveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alredex.vocalremover.utils.soundfile.SoundFile;

/**
 * Draws the per-frame levels of a SoundFile as a mirrored bar waveform. Zoom level 0 fits the
 * whole sound into the view's width; each level above doubles it. Positions are pixels of that
 * content: the selection (start..end) is drawn highlighted, the scroll offset is the first pixel
 * shown, and the playback position is drawn as a line.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void onWaveformDraw();
    }

    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final Paint centerPaint = new Paint();

    private WaveformListener listener;
    private SoundFile soundFile;
    private float[] levels;
    private int zoomLevel;
    private float density = 1f;
    private int selectionStart;
    private int selectionEnd;
    private int offset;
    private int playbackPos = -1;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.parseColor("#FF9800"));
        unselectedPaint.setColor(Color.parseColor("#BDBDBD"));
        playbackPaint.setColor(Color.parseColor("#3F51B5"));
        centerPaint.setColor(Color.parseColor("#9E9E9E"));
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /** Takes the levels of soundFile, normalized to its loudest frame; null clears the view. */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        levels = null;
        playbackPos = -1;
        if (soundFile != null) {
            int[] gains = soundFile.getFrameGains();
            int max = 1;
            for (int i = 0; i < soundFile.numFrames(); i++) {
                max = Math.max(max, gains[i]);
            }
            levels = new float[soundFile.numFrames()];
            for (int i = 0; i < levels.length; i++) {
                levels[i] = gains[i] / (float) max;
            }
        }
        selectionStart = 0;
        selectionEnd = maxPos();
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = Math.max(0, Math.min(zoomLevel, 10));
        selectionEnd = Math.min(selectionEnd, maxPos());
    }

    public void setDensity(float density) {
        this.density = density > 0 ? density : 1f;
        playbackPaint.setStrokeWidth(this.density * 1.5f);
    }

    /** The end of the selection in pixels; after setSoundFile, the whole content's width. */
    public int getEnd() {
        return selectionEnd;
    }

    /** Width of the drawn content in pixels at the current zoom level. */
    public int maxPos() {
        return levels == null ? 0 : contentWidth();
    }

    private int contentWidth() {
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getWidth();
        return width << zoomLevel;
    }

    /** The pixel that shows the time msec. */
    public int timeToPixel(int msec) {
        if (soundFile == null || soundFile.numFrames() == 0 || soundFile.sampleRate() <= 0) {
            return 0;
        }
        double frames = (double) msec * soundFile.sampleRate() / (1000.0 * soundFile.samplesPerFrame());
        return (int) (frames * contentWidth() / soundFile.numFrames() + 0.5);
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    public void setOffsets(int start, int end, int offset) {
        selectionStart = start;
        selectionEnd = end;
        this.offset = offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int center = height / 2;
        if (levels != null && levels.length > 0) {
            int content = contentWidth();
            for (int x = 0; x < width && offset + x < content; x++) {
                int pos = offset + x;
                int first = (int) ((long) pos * levels.length / content);
                int last = Math.max(first + 1, (int) ((long) (pos + 1) * levels.length / content));
                float level = 0;
                for (int i = first; i < last && i < levels.length; i++) {
                    level = Math.max(level, levels[i]);
                }
                int half = (int) (level * (center - density));
                boolean selected = pos >= selectionStart && pos < selectionEnd;
                canvas.drawLine(x, center - half, x, center + half + 1, selected ? selectedPaint : unselectedPaint);
            }
            if (playbackPos >= offset && playbackPos - offset < width) {
                canvas.drawLine(playbackPos - offset, 0, playbackPos - offset, height, playbackPaint);
            }
        } else {
            canvas.drawLine(0, center, width, center, centerPaint);
        }
        if (listener != null) {
            listener.onWaveformDraw();
        }
    }
}
