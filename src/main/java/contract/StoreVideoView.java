package contract;

/**
 * The injector's name for the stored-video list's view (StoreContract).
 */
public interface StoreVideoView extends StoreContract {
}
