/*
 * Reads a RIFF/WAVE file chunk by chunk and takes channels, sample rate and sample size from the
 * fmt chunk. It then turns the data chunk into one peak level for each 1024-sample frame. create
 * makes an instance and runs read, which passes the data chunk to readData; readData fills
 * numFrames and frameGains and asks the listener about progress as it goes. sample scales each
 * sample to the 16-bit range, and the little-endian helpers decode the header fields.
 */
package com.alredex.vocalremover.utils.soundfile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A decoded sound: the per-frame levels of a PCM WAV file (the AI screen converts every track to
 * WAV with FFmpeg first), for drawing waveforms.
 */
public class SoundFile {
    /**
     * Samples per channel in one frame, so a stereo 16-bit frame is 1024*2*2 = 4096 bytes.
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int channels;
    private int numFrames;
    private int[] frameGains;

    /** Reports decoding progress (0..1); returning false cancels the decoding. */
    public static class DecodeListener {
        /**
         * The default never cancels; a subclass overrides this to show progress or to stop
         * decoding.
         */
        public boolean reportProgress(double fractionComplete) {
            return true;
        }
    }

    /** The audio file extensions the app lists and accepts. */
    public static String[] getSupportedExtensions() {
        return new String[]{"mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "3gp", "3gpp", "wma"};
    }

    /** Decodes a WAV file; null when the listener cancels, IOException when it is no PCM WAV. */
    public static SoundFile create(String path, DecodeListener listener) throws IOException {
        SoundFile soundFile = new SoundFile();
        // read returns false only when the listener cancels, and then the partly filled instance
        // is dropped.
        return soundFile.read(new File(path), listener) ? soundFile : null;
    }

    public int sampleRate() {
        return sampleRate;
    }

    public int samplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int numFrames() {
        return numFrames;
    }

    public int channels() {
        return channels;
    }

    /** Peak level of each frame, 0..32767. */
    public int[] getFrameGains() {
        return frameGains;
    }

    private boolean read(File file, DecodeListener listener) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            byte[] id = new byte[4];
            in.readFully(id);
            if (!"RIFF".equals(new String(id, "US-ASCII"))) {
                throw new IOException("Not a WAV file: " + file);
            }
            // The RIFF size is read and ignored, and chunks are walked until the data chunk.
            readIntLE(in);
            in.readFully(id);
            if (!"WAVE".equals(new String(id, "US-ASCII"))) {
                throw new IOException("Not a WAV file: " + file);
            }
            int format = 0;
            int bits = 0;
            while (true) {
                in.readFully(id);
                String chunk = new String(id, "US-ASCII");
                // Chunk sizes are unsigned 32-bit values, so the int is masked into a long.
                long size = readIntLE(in) & 0xffffffffL;
                if ("fmt ".equals(chunk)) {
                    format = readShortLE(in);
                    channels = readShortLE(in);
                    sampleRate = readIntLE(in);
                    readIntLE(in);
                    readShortLE(in);
                    bits = readShortLE(in);
                    // The fmt chunk may be longer than the 16 bytes read here, so the rest is
                    // skipped along with a pad byte for an odd size; size 18 skips 2 and size 40
                    // skips 24.
                    skip(in, size - 16 + (size & 1));
                    // WAVE_FORMAT_EXTENSIBLE (0xFFFE) with a full 40-byte chunk is handled as
                    // integer PCM.
                    if (format == 0xFFFE && size >= 40) {
                        format = 1;
                    }
                } else if ("data".equals(chunk)) {
                    // Accepts integer PCM (1), float (3) and extensible, with whole-byte samples
                    // of 8 to 32 bits; a data chunk that comes before fmt fails here because
                    // channels and sampleRate are still 0.
                    if (channels <= 0 || sampleRate <= 0 || (format != 1 && format != 3 && format != 0xFFFE)
                            || bits % 8 != 0 || bits < 8 || bits > 32) {
                        throw new IOException("Unsupported WAV format in " + file);
                    }
                    // Decoding ends at the data chunk, and any chunk after it is never read.
                    return readData(in, size, format, bits / 8, listener);
                } else {
                    // Chunks are padded to an even size, hence the extra byte when the size is
                    // odd.
                    skip(in, size + (size & 1));
                }
            }
        } catch (EOFException e) {
            // When readFully or readInt reaches end of file, the error becomes an IOException that
            // names the file.
            throw new IOException("Truncated WAV file: " + file, e);
        }
    }

    private boolean readData(DataInputStream in, long size, int format, int bytes, DecodeListener listener)
            throws IOException {
        int frameBytes = SAMPLES_PER_FRAME * channels * bytes;
        // The size is capped to the int range, and the frame count is rounded up so a partial last
        // frame counts; 10000 bytes in 4096-byte frames gives 3 frames.
        long available = Math.min(size, 0x7fffffffL);
        numFrames = (int) ((available + frameBytes - 1) / frameBytes);
        frameGains = new int[numFrames];
        byte[] buffer = new byte[frameBytes];
        for (int frame = 0; frame < numFrames; frame++) {
            // The last frame reads only the bytes that remain.
            int length = (int) Math.min(frameBytes, available - (long) frame * frameBytes);
            int got = 0;
            while (got < length) {
                int n = in.read(buffer, got, length - got);
                if (n < 0) {
                    break;
                }
                got += n;
            }
            int peak = 0;
            for (int i = 0; i + bytes <= got; i += bytes) {
                peak = Math.max(peak, Math.abs(sample(buffer, i, format, bytes)));
            }
            // Clamped because Math.abs(-32768) is 32768.
            frameGains[frame] = Math.min(peak, 32767);
            // If the data ended early, numFrames is cut to the frames actually read, while
            // frameGains keeps its first length.
            if (got < length) {
                numFrames = frame + 1;
                break;
            }
            // Progress is reported every 64 frames, starting with frame 0, and false from the
            // listener aborts the decode.
            if (listener != null && frame % 64 == 0 && !listener.reportProgress((double) frame / numFrames)) {
                return false;
            }
        }
        return true;
    }

    /** One sample scaled to 16 bits. */
    private static int sample(byte[] b, int i, int format, int bytes) {
        // A 32-bit float sample is assembled little-endian, scaled by 32767 and clamped to the
        // 16-bit range.
        if (format == 3 && bytes == 4) {
            int raw = (b[i] & 0xff) | (b[i + 1] & 0xff) << 8 | (b[i + 2] & 0xff) << 16 | b[i + 3] << 24;
            return (int) Math.max(-32768f, Math.min(32767f, Float.intBitsToFloat(raw) * 32767f));
        }
        if (bytes == 1) {
            // 8-bit WAV is unsigned around 128, so subtracting 128 and shifting by 8 maps 0..255
            // to -32768..32512.
            return ((b[i] & 0xff) - 128) << 8;
        }
        // Little-endian signed: the two top bytes carry the 16-bit value.
        return (b[i + bytes - 1] << 8) | (b[i + bytes - 2] & 0xff);
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        // DataInputStream reads big-endian, so reversing the bytes gives the little-endian value
        // that WAV stores.
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShortLE(DataInputStream in) throws IOException {
        // Masked to 0..65535 so that format 0xFFFE compares as a positive value.
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }

    private static void skip(DataInputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            // When skip makes no progress, one byte is read instead, so end of file throws
            // EOFException rather than looping forever.
            if (skipped <= 0) {
                in.readByte();
                skipped = 1;
            }
            n -= skipped;
        }
    }
}
