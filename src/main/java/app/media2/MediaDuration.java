/*
 * Gets a media file's length by running ffmpeg with only an input and reading the Duration line
 * from its log text, then turning hh:mm:ss.xx into milliseconds.
 */
package app.media2;

import android.text.TextUtils;

import com.arthenica.ffmpegkit.FFmpegKit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对音视频进行时长计算/获取
 */

public class MediaDuration {

    /**
     * 获取文件时长
     * @return 时长毫秒数
     */
    public static long getDurationMillis(String filePath) {
        return parseDurationMillis(extractDuration(FFmpegKit.executeWithArguments(FfmpegArgs.buildSingleInputArgs(filePath)).getOutput()));
    }

    /**
     * 将 hh:mm:ss.xx 格式的时长字符串转换为毫秒数
     */
    public static long parseDurationMillis(String output) {
        double millis = 0;
        if (!TextUtils.isEmpty(output)) {
            String[] parts = output.split(":");
            // "00:04:32.57" gives 4*60000 + 32570 = 272570; with the two-digit hours the regex
            // allows, the int product stays below 99*3600000.
            millis = Integer.parseInt(parts[0]) * 3600000 +
                    Integer.parseInt(parts[1]) * 60000 +
                    Math.round(Double.parseDouble(parts[2]) * 1000);
        }
        return (long) millis;
    }

    /**
     * 从 ffmpeg 的输出文本中提取时长字符串（如 00:04:32.57）
     */
    public static String extractDuration(String output) {
        Pattern pattern = Pattern.compile("Duration:\\s(\\d{2}:\\d{2}:\\d{2}.\\d+)");
        Matcher matcher = pattern.matcher(output);
        // "" when there's no match, which parseDurationMillis turns into 0.
        return matcher.find() ? matcher.group(1) : "";
    }
}
