package contract;

/**
 * The injector's name for the presenter of the stored-video list. V only tags the injection point.
 */
public interface StoreVideoMvpPresenter<V> extends StorePresenterContract<StoreContract> {
}
