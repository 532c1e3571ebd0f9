// Stand-in for FFmpegKit's FFmpegSessionCompleteCallback.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
