package contract;

/**
 * Song tab presenter: loads the library filtered by a query, and rescans storage.
 */
public interface SongPresenter<V extends SongListView> extends MusicPresenter<V> {
    void loadSongs(String condition);

    void scanAndCopyFiles();
}
