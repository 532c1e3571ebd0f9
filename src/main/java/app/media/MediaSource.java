/*
 * Declares the media operations callers rely on: keyword listing and paged search of videos, audio
 * listing, audio lookup by path, registering a file path, and deletion by path.
 */
package app.media;

import android.net.Uri;

import java.util.List;

import model.AudioItem;
import model.VideoModel;

public interface MediaSource {
    List<AudioItem> listAudio(String kw);
    List<VideoModel> listVideos(String kw);
    List<VideoModel> queryVideos(String keyword, int page, int pageSize);
    AudioItem getAudioByPath(String filePath);
    Uri addAudio(String filePath);
    Uri addVideo(String filePath);
    void deleteAudio(String filePath);
    void deleteVideo(String filePath);
}
