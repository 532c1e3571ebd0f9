/*
 * Adds no behavior to BasePresenter; it only binds a DataManager to any MvpView as an
 * ActivityPresenter.
 */
package app.presenter;

import com.alredex.vocalremover.ui.base.BasePresenter;

import contract.ActivityPresenter;

import common.MvpView;

import data.DataManager;

public class SimplePresenter<V extends MvpView> extends BasePresenter<V> implements ActivityPresenter<V> {

    public SimplePresenter(DataManager dataManager) {
        super(dataManager);
    }

}
