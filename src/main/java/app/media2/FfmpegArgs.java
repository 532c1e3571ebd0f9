/*
 * Builds ffmpeg argument arrays; each starts with -y so an existing output file is overwritten
 * without a prompt.
 */
package app.media2;

/**
 * ffmpeg 命令参数的构造
 */
public class FfmpegArgs {
    /**
     * 构造 ffmpeg 转换参数
     */
    public static String[] buildPairArgs(String file1, String file2) {
        // Same array as buildInputArgs: ffmpeg picks the output format from file2's extension.
        return new String[]{
                "-y",
                "-i", file1,
                file2
        };
    }

    /**
     * 构造 ffmpeg 转换参数
     */
    public static String[] buildInputArgs(String inputFile, String outputFile) {
        return new String[]{
                "-y",
                "-i", inputFile,
                outputFile
        };
    }

    /**
     * 构造只有输入文件的 ffmpeg 参数
     */
    public static String[] buildSingleInputArgs(String input) {
        return new String[]{
                "-y",
                "-i", input
        };
    }
}
