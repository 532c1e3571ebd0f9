package common;

/**
 * A presenter that can be attached to and detached from a view of type V (once ui.dialog.Presenter).
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * V is bounded by MvpView, so a presenter can make any MvpView call.
     */
    void attachView(V mvpView);

    void detachView();

    boolean isAttached();
}
