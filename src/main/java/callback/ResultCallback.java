package callback;

/**
 * Told the outcome of scheduling an event: null on success, else the error.
 */
public interface ResultCallback {
    void onSchedule(Exception error);
}
