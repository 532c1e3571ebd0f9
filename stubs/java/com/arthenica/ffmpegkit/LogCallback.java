// Stand-in for FFmpegKit's LogCallback: the app only ever passes null, so no member is written.
package com.arthenica.ffmpegkit;

public interface LogCallback {
}
