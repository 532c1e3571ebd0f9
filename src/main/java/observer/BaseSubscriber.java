package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.media2.DebugLog;

/**
 * Observer whose callbacks do nothing by default; subclasses override the ones they need.
 */
public class BaseSubscriber<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.logErrorWithTag("rx", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
