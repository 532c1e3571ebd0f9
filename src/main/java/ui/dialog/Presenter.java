package ui.dialog;

/**
 * A presenter that can be attached to and detached from a view of type V.
 */
public interface Presenter<V extends BaseView> {

    /**
     * V is bounded by BaseView, so a presenter can make any BaseView call.
     */
    void attach(V mvpView);

    void detach();

    boolean isAttached();
}
