// Stand-in for FFmpegKit's FFmpegSession: the result of one ffmpeg run (see FFmpegKit).
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    volatile ReturnCode returnCode;
    volatile String output = "";

    /** null while an async run is still going, as in FFmpegKit. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Everything ffmpeg logged (its stderr). */
    public String getOutput() {
        return output;
    }
}
