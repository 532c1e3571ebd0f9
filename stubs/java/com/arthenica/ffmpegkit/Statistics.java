// Stand-in for FFmpegKit's Statistics; only getTime(), the output time in milliseconds.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;

    Statistics(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
