/*
 * Stored-video list view: receives a page of videos, plus DownloadView's calls.
 */
package contract;

import java.util.List;

import model.VideoModel;

public interface StoreContract extends DownloadView {
    void showItems(List<VideoModel> videos);
}
