package synchronization;

/**
 * Runs a piece of work under the store's lock and returns its result.
 */
public interface WorkGuard {
    <T> T runGuarded(Work<T> work);

    interface Work<T> {
        T execute();
    }
}
