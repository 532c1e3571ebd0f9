// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), whose native build cannot load on a JVM: the same
// arguments are handed to Debian's ffmpeg binary (on PATH, or -Dffmpeg.path), which really does the work.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegKit {

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession();
        run(arguments, session, null);
        return session;
    }

    /**
     * The log callback is never called in this stub, unlike FFmpegKit, which hands it log entries
     * while the session runs. Here the log only ends up in the session's output.
     */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
                                                          FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback,
                                                          StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession();
        Thread thread = new Thread(() -> {
            run(arguments, session, statisticsCallback);
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        }, "ffmpeg-kit");
        thread.start();
        return session;
    }

    /** Runs ffmpeg; progress comes from "-progress pipe:1" on stdout, the log from stderr. */
    private static void run(String[] arguments, FFmpegSession session, StatisticsCallback statisticsCallback) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        command.addAll(Arrays.asList("-nostdin", "-nostats", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).start();
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            Thread logReader = new Thread(() -> copy(process.getErrorStream(), log));
            logReader.start();
            BufferedReader progress = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = progress.readLine()) != null) {
                // out_time_us is in microseconds; N/A before the first frame.
                if (line.startsWith("out_time_us=") && statisticsCallback != null) {
                    try {
                        statisticsCallback.apply(new Statistics(Long.parseLong(line.substring(12)) / 1000.0));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            int exit = process.waitFor();
            logReader.join();
            session.output = log.toString(StandardCharsets.UTF_8.name());
            session.returnCode = new ReturnCode(exit);
        } catch (Exception e) {
            session.output = String.valueOf(e);
            session.returnCode = new ReturnCode(1);
        }
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception ignored) {
        }
    }
}
