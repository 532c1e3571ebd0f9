package common;

import ui.dialog.Presenter;

/**
 * The presenter contract under the name presenters and screens import: ui.dialog.Presenter, with
 * attachView/detachView as the names most screens call for attach/detach.
 */
public interface MvpPresenter<V extends MvpView> extends Presenter<V> {

    default void attachView(V mvpView) {
        attach(mvpView);
    }

    default void detachView() {
        detach();
    }
}
