/*
 * Opens a video path with MediaMetadataRetriever, copies width, height and rotation into a
 * VideoMetadata as strings, and exposes them through getSize and getRotation; a key the file lacks
 * becomes "0".
 */
package app.media2;

import android.media.MediaMetadataRetriever;

import media.VideoMetadata;

/**
 * Reads a video's frame size and rotation with MediaMetadataRetriever.
 */
public class MediaInfoParser {
    /**
     * An unreadable file gives "0" for every value.
     */
    public static VideoMetadata readMetadata(String path) {
        VideoMetadata metadata = new VideoMetadata();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            metadata.width = valueOr(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            metadata.height = valueOr(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            metadata.rotation = valueOr(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs in finally, so the retriever is freed on success or failure;
                // exceptions from release itself are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return metadata;
    }

    private static String valueOr(String value) {
        return value == null ? "0" : value;
    }

    /**
     * Width first, then height, both as strings.
     */
    public static String[] getSize(VideoMetadata metadata) {
        return new String[]{metadata.width, metadata.height};
    }

    public static String getRotation(VideoMetadata metadata) {
        return metadata.rotation;
    }
}
