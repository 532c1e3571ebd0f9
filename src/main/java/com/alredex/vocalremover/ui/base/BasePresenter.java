/*
 * Base presenter holding the DataManager, the attached view and one screen's RxJava subscriptions.
 * attach sets the view, and addDisposable collects subscriptions. detach clears the view and
 * disposes every collected subscription, after which getView returns null. handleError maps
 * failure types to message resources on the view. isAttached reports whether a stored access token
 * decrypts to a non-empty value.
 */
package com.alredex.vocalremover.ui.base;

import android.text.TextUtils;

import common.MvpPresenter;
import common.MvpView;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.data.network.exception.ApiError;
import com.mediajni.AudioMixJni;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import data.DataManager;

import retrofit2.HttpException;

import app.media2.DebugLog;
import app.media2.RsaCrypto;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    public final DataManager dataManager;
    public V view;
    /**
     * Created on the first addDisposable call and null until then.
     */
    public CompositeDisposable disposables;

    public BasePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attach(V mvpView) {
        view = mvpView;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public V getView() {
        return view;
    }

    /**
     * getView is used without a null check, so this must run while a view is attached, or it
     * throws NullPointerException.
     */
    public void handleError(Throwable e) {
        if (e instanceof ApiError) {
            // ApiError is not reported here
        } else if (e instanceof HttpException) {
            getView().showMessageCode(R.string.C);
            DebugLog.logErrorWithTag("okhttp", e.getMessage());
        }else if(e instanceof SocketTimeoutException) {
            getView().showMessageCode(R.string.e1);
            DebugLog.logErrorWithTag("okhttp", e.getMessage());
        } else if(e instanceof ConnectException) {
            getView().showMessageCode(R.string.h0);
            DebugLog.logErrorWithTag("okhttp", e.getMessage());
        } else if(e instanceof SocketException) {
            getView().showMessageCode(R.string.b0);
            DebugLog.logErrorWithTag("okhttp", e.getMessage());
        }  else if(e instanceof Exception) {
            getView().showMessageCode(R.string.h0);
            DebugLog.logErrorWithTag("okhttp", e.getMessage());
        }else {
            getView().showMessageCode(R.string.G1);
        }
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void clearDisposables() {
        if (disposables != null) {
            // clear disposes the held subscriptions but keeps the container, so addDisposable
            // still works after detach.
            disposables.clear();
        }
    }

    @Override
    public void detach() {
        view = null;
        clearDisposables();
    }


    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("向Presenter请求数据之前，请先调用Presenter的onAttach(MvpView)方法");
        }
    }

    @Override
    public boolean isAttached() {
        // Returns true only when the stored token is non-empty and decrypts, with a key from
        // AudioMixJni, to a non-empty string; an empty stored token yields false without
        // decrypting.
        String at = getDataManager().getAccessToken();
        String token = "";
        if(!TextUtils.isEmpty(at)) {
            String key =  AudioMixJni.getInstance().arpkn();
            token = RsaCrypto.rsaDecrypt(at, key);
        }

        return !TextUtils.isEmpty(token);
    }
}
