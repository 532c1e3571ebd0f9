/*
 * Lists, deletes and searches stored videos, and inherits the mp3 conversion flow by extending
 * DownloadPresenter. loadVideos queries one page from DataManager on a new thread and passes the
 * list to showItems from that same thread, as no observeOn is applied. deleteVideo and
 * setSearchKey call DataManager directly on the caller's thread.
 */
package app.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.StoreContract;
import contract.StorePresenterContract;

import data.DataManager;

import model.VideoModel;

public class VideoListPresenter<V extends StoreContract> extends DownloadPresenter<V> implements StorePresenterContract<V> {
    /**
     * Lowercase video extensions as keys, each mapped to 0, filled once by the static block.
     */
    public static final Map<String, Integer> videoExtensions = new HashMap<>();
    static {
        videoExtensions.put("mp4", 0);
        videoExtensions.put("rmvb", 0);
        videoExtensions.put("3gp", 0);
        videoExtensions.put("avi", 0);
        videoExtensions.put("mov", 0);
        videoExtensions.put("rm", 0);
        videoExtensions.put("flv", 0);
        videoExtensions.put("wmv", 0);
        videoExtensions.put("mkv", 0);
        videoExtensions.put("h264", 0);
        videoExtensions.put("mpeg", 0);
        videoExtensions.put("asf", 0);
    }

    public VideoListPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void loadVideos(String keyword, int index, int size) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                // keyword, index and size are passed unchanged to queryVideoPage; paging rules
                // live in DataManager.
                List<VideoModel> videos = getDataManager().queryVideoPage(keyword, index, size);
                if (isViewAttached()) {
                    // The list is delivered only if the view is still attached when the query
                    // finishes.
                    getView().showItems(videos);
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    @Override
    public void deleteVideo(String path) {
        // Runs synchronously on the caller's thread, unlike loadVideos.
        getDataManager().deleteVideo(path);
    }

    @Override
    public void setSearchKey(String key) {
        getDataManager().saveSearchKey(key);
    }
}
