/*
 * Song tab view: receives the song list, refresh requests, and status and result messages passed
 * as ints.
 */
package contract;

import java.util.List;

import model.AudioItem;

public interface SongListView extends PlayLimitView {
    void showSongs(List<AudioItem> songs);

    void refreshSongs();

    void showStatus(int message);

    void showResult(int message);
}
