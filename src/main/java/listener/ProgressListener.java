package listener;

import android.widget.SeekBar;

/**
 * A SeekBar listener where only progress changes matter.
 */
public abstract class ProgressListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
