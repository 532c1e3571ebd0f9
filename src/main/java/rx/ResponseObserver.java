package rx;

import io.reactivex.subscribers.DisposableSubscriber;

import app.media2.DebugLog;

/**
 * Subscriber for one network answer. Subclasses handle onNext and may extend onError; the view is
 * the one the request was made for.
 */
public abstract class ResponseObserver<T> extends DisposableSubscriber<T> {
    private final Object view;

    public ResponseObserver(Object view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.logErrorWithTag("okhttp", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
