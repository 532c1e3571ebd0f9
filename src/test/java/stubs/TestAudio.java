package stubs;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes test WAV files: 16-bit PCM at 44.1 kHz, a different tone in each channel over a shared one. */
public final class TestAudio {
    private TestAudio() {
    }

    public static File stereoWav(File file, double seconds) throws IOException {
        int rate = 44100;
        int frames = (int) (rate * seconds);
        int dataSize = frames * 4;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataSize));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 4));
            out.writeShort(Short.reverseBytes((short) 4));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataSize));
            for (int i = 0; i < frames; i++) {
                double t = (double) i / rate;
                double centre = 0.3 * Math.sin(2 * Math.PI * 330 * t);
                out.writeShort(Short.reverseBytes((short) (8000 * (centre + 0.3 * Math.sin(2 * Math.PI * 440 * t)))));
                out.writeShort(Short.reverseBytes((short) (8000 * (centre + 0.3 * Math.sin(2 * Math.PI * 660 * t)))));
            }
        }
        return file;
    }
}
