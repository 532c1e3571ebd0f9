package contract;

/**
 * Paged video list from the media store.
 */
public interface StorePresenterContract<V extends StoreContract> extends DownloadContract<V> {
    void loadVideos(String keyword, int page, int size);

    void setSearchKey(String key);

    void deleteVideo(String path);
}
