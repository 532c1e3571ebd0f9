package contract;

/**
 * The injector's name for the presenter of the song list. V only tags the injection point.
 */
public interface SongListMvpPresenter<V> extends SongPresenter<SongListView> {
}
