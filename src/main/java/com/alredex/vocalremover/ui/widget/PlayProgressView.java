/*
 * A compact audio player bar. After XML inflation it inflates its own layout and binds a seek bar,
 * play and mode buttons, two time labels and two waveform visualizers. Host screens drive these
 * through the setters. The waveMode attribute decides which visualizer is attached to the shared
 * AudioPlayer's MediaPlayer, and both visualizers are released when the view leaves the window.
 * Several methods cast the context to Activity or BaseActivity, so the view must be hosted
 * directly by such an activity.
 */
package com.alredex.vocalremover.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;
import com.alredex.vocalremover.ui.widget.visualizer.BarVisualizer;
import com.alredex.vocalremover.ui.widget.visualizer.HLineVisualizer;

import app.audio.AudioPlayer;

import util.DensityUtil;

public class PlayProgressView extends FrameLayout {
    public ConstraintLayout container;

    /**
     * Read from the styleable attribute and defaults to 0. A value of 1 selects barVisualizer; any
     * other value selects hLineVisualizer.
     */
    public int waveMode;
    public BarVisualizer barVisualizer;
    public HLineVisualizer hLineVisualizer;

    public SeekBar seekBar;
    public ImageButton audioPlayButton;
    public ImageButton playModeButton;
    public TextView playDurationView;
    public TextView totalDurationView;

    public PlayProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reading the attributes in the constructor sets waveMode before onFinishInflate calls
        // setWaveMediaPlayer.
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.d, 0, 0);
        waveMode = typedArray.getInt(R.styleable.d_waveMode, 0);
        typedArray.recycle();
    }

    public void releaseVisualizers() {
        // The null checks cover a view built in code, where onFinishInflate never runs and the
        // visualizer fields stay null.
        if (barVisualizer != null) barVisualizer.release();
        if (hLineVisualizer != null) hLineVisualizer.release();
    }

    @Override
    public void onDetachedFromWindow() {
        releaseVisualizers();
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // With attachToRoot set to true, the layout's children are added under this FrameLayout,
        // so every findViewById below searches them.
        LayoutInflater.from(getContext()).inflate(R.layout.L, this, true);
        container = findViewById(R.id.z);
        seekBar = findViewById(R.id.P0);
        audioPlayButton = findViewById(R.id.S);
        playModeButton = findViewById(R.id.W);
        playDurationView = findViewById(R.id.L1);
        totalDurationView = findViewById(R.id.h1);
        barVisualizer = findViewById(R.id.p0);
        hLineVisualizer = findViewById(R.id.Q);

        barVisualizer.setDensity(90.f);
        barVisualizer.setColor(ContextCompat.getColor(getContext(), R.color.p));
        barVisualizer.setAverageColor(ContextCompat.getColor(getContext(), R.color.b));
        hLineVisualizer.setDensity(90.f);
        hLineVisualizer.setAverageColor(ContextCompat.getColor(getContext(), R.color.p));
        // Connects the visualizers to the player right away; if AudioPlayer has no player yet,
        // setWaveMediaPlayer returns without changing anything.
        setWaveMediaPlayer(AudioPlayer.getInstance().getPlayer());
    }

    public void setAudioPlayImageResource(int imageResId) {
        audioPlayButton.setImageResource(imageResId);
    }

    public void setAudioPlayListener(OnClickListener listener) {
        audioPlayButton.setOnClickListener(listener);
    }

    public void setAudioPlayVisible(int visible) {
        audioPlayButton.setVisibility(visible);
    }

    public void setMarginBottom(int marginBottomDp) {
        // Builds fresh params, so any width, gravity or other margins the container had are
        // replaced. The argument is in dp and is converted with DensityUtil.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtil.dpToPx(marginBottomDp);
        container.setLayoutParams(params);
    }

    public void setPaddingBottom(int paddingBottomDp) {
        int paddingBottom = DensityUtil.dpToPx(paddingBottomDp);
        // Only the bottom padding changes; the other three sides are carried over.
        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), paddingBottom);
    }

    /**
     * 设置播放时间
     */
    public void setPlayDuration(String playDuration) {
        // The cast requires the context to be an Activity, and updates are skipped while that
        // activity is finishing.
        if (getContext() == null || ((Activity) getContext()).isFinishing()) return;
        if (playDuration == null) return;

        playDurationView.setText(playDuration);
    }

    public void setPlayModeImageResource(int imageResId) {
        playModeButton.setImageResource(imageResId);
    }

    public void setPlayModeListener(OnClickListener listener) {
        playModeButton.setOnClickListener(listener);
    }

    public void setPlayModeVisible(int visible) {
        playModeButton.setVisibility(visible);
    }

    /**
     * 设置是否显示播放器
     */
    public void setPlayViewVisibility(int visibility) {
        if (getContext() == null) return;

        // Returns early when the view is already VISIBLE or already GONE, so a view that is
        // INVISIBLE and asked to hide plays the slide-down again. Values other than the three
        // visibility constants are ignored.
        if (visibility == VISIBLE) {

            if (getVisibility() == VISIBLE) return;

            // Y moves from 1.0 to 0.0 of the view's own height over 500 ms, so the bar slides up
            // into place from below; the hide animation runs in reverse.
            TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            showAnimation.setDuration(500);
            startAnimation(showAnimation);
            setVisibility(visibility);

        } else if (visibility == GONE || visibility == INVISIBLE) {

            if (getVisibility() == GONE) return;

            TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            hideAnimation.setDuration(500);
            startAnimation(hideAnimation);
            setVisibility(visibility);

        }
    }

    public void setSeekBarProgress(int progress) {
        // Same Activity cast and finishing check as setPlayDuration.
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            seekBar.setProgress(progress);
        }
    }

    public void setSeekBarProgressListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setSeekBarProgressMax(int max) {
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            seekBar.setMax(max);
        }
    }

    public void setTotalDuration(String totalDuration) {
        if (totalDuration == null) return;

        totalDurationView.setText(totalDuration);
    }

    public void setWaveMediaPlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) return;
        // The bar visualizer is released before reattaching, even when the permission check below
        // then hides it.
        barVisualizer.release();
        BaseActivity baseActivity = (BaseActivity) getContext();

        // Audio-session visualizers require RECORD_AUDIO, so without it both wave views are
        // hidden.
        if (baseActivity.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            try {
                if (waveMode == 1) {
                    barVisualizer.setPlayer(mediaPlayer.getAudioSessionId());
                    hLineVisualizer.setVisibility(GONE);
                } else {
                    hLineVisualizer.setPlayer(mediaPlayer.getAudioSessionId());
                    hLineVisualizer.setVisibility(VISIBLE);
                    barVisualizer.setVisibility(GONE);
                }
            } catch (Exception e) {
                barVisualizer.setVisibility(GONE);
                hLineVisualizer.setVisibility(GONE);
            }
        } else {
            barVisualizer.setVisibility(GONE);
            hLineVisualizer.setVisibility(GONE);
        }
    }

    public void setWaveVisible(int visible) {
        BaseActivity baseActivity = (BaseActivity) getContext();

        // Hiding is always applied, but showing is refused without RECORD_AUDIO. Only
        // barVisualizer is affected; hLineVisualizer keeps its visibility.
        if (visible == VISIBLE && !baseActivity.hasPermission(Manifest.permission.RECORD_AUDIO)) return;

        barVisualizer.setVisibility(visible);
    }
}
