/*
 * Static injection helpers that set a VideoListActivity's videoPresenter, a FileScanContract over
 * FileScanView, and its layoutManager by writing the activity's public fields directly.
 */
package app.video;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alredex.vocalremover.ui.video.VideoListActivity;

import contract.FileScanContract;
import contract.FileScanView;

public final class VideoListFieldSetter {
    public static void setPresenter(VideoListActivity instance, FileScanContract<FileScanView> p) {
        instance.videoPresenter = p;
    }

    public static void setLayoutManager(VideoListActivity instance, LinearLayoutManager mgr) {
        instance.layoutManager = mgr;
    }
}
