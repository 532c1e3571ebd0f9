package com.alredex.vocalremover.utils.soundfile;

/**
 * Sound arithmetic for decoded SoundFiles.
 */
public class SoundUtils {
    /** Whole seconds spanned by numFrames frames of samplesPerFrame samples at sampleRate. */
    public static int durationSeconds(int sampleRate, int samplesPerFrame, int numFrames) {
        if (sampleRate <= 0) {
            return 0;
        }
        return (int) ((long) numFrames * samplesPerFrame / sampleRate);
    }
}
