package model;

/**
 * The feature the user chose on the home screen.
 */
public enum InstrumentType {
    AI_OOPS, AI_VOCAL, VIDEO_AI_OOPS, VIDEO_AI_VOCAL, VIDEO_EXTRACT_AUDIO, PIANO_BASS, DRUM_OTHER, GUITAR
}
