/*
 * Shows the signed-in user's cached name, portrait and membership expiry on a MembershipView, and
 * refreshes membership data from the server. The expiry comes from the end date stored in
 * encrypted form through the DataManager and decrypted with RsaCrypto. It is then compared with a
 * reference time: the server time after refreshMemberInfo, or the later of the last sync time and
 * the device clock in showExpireStatus.
 */
package app.presenter;

import android.text.TextUtils;

import com.alredex.vocalremover.ui.base.BasePresenter;
import com.mediajni.AudioMixJni;

import rx.ResponseObserver;
import rx.RxSchedulers;

import app.media2.RsaCrypto;
import app.media2.TimeUtils;

import contract.MembershipPresenterContract;
import contract.MembershipView;

import data.DataManager;

import response.MembershipResponse;

public class MembershipPresenter<V extends MembershipView>
        extends BasePresenter<V>
        implements MembershipPresenterContract<V> {

    public MembershipPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void showCachedUserName() {
        // An empty or missing cached value leaves the view as it is instead of showing a blank
        // one.
        String userName = getDataManager().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            getView().showUserName(userName);
        }
    }

    @Override
    public void showCachedPortrait() {
        // As with the name, an empty or missing portrait URL leaves the avatar untouched.
        String portraitUrl = getDataManager().getUserPortrait();
        if (!TextUtils.isEmpty(portraitUrl)) {
            getView().showAvatar(portraitUrl);
        }
    }

    /**
     * Decrypts the stored end date, treating an empty one as 0. It shows the formatted date when
     * the end lies after currentTime and hides the expiry otherwise; the decrypted text must parse
     * as a long.
     */
    public final void showExpireText(long currentTime) {
        String encryptedEndDate = getDataManager().getEncryptedEndDate();
        long endTime = TextUtils.isEmpty(encryptedEndDate)
                ? 0
                : Long.parseLong(RsaCrypto.rsaDecrypt(encryptedEndDate, AudioMixJni.getInstance().arpkn()));
        // The permanent check compares calendar years, not elapsed time: an end year 101 years
        // after the current year qualifies, while exactly 100 years does not.
        int endYear = TimeUtils.getYear(endTime);
        int currentYear = TimeUtils.getYear(currentTime);

        if (endTime > currentTime) {
            String dateText = TimeUtils.formatDate(endTime);
            // An end date more than 100 years ahead is shown as permanent
            if (endYear - currentYear > 100) {
                dateText = "永久";
            }
            getView().showExpireDate(dateText);
        } else {
            getView().hideExpireDate();
        }
    }

    @Override
    public void showExpireStatus() {
        // Taking the later of the last sync time and the device clock means a clock set back
        // before the last synced time cannot make an expired membership look active.
        long currentTime = Math.max(getDataManager().getLastSyncTime(), System.currentTimeMillis());
        String encryptedEndDate = getDataManager().getEncryptedEndDate();
        long endTime = TextUtils.isEmpty(encryptedEndDate)
                ? 0
                : Long.parseLong(RsaCrypto.rsaDecrypt(encryptedEndDate, AudioMixJni.getInstance().arpkn()));

        if (endTime > currentTime) {
            String dateText = TimeUtils.formatDate(endTime);
            if (TimeUtils.getYear(endTime) - TimeUtils.getYear(currentTime) > 100) {
                dateText = "永久";
            }
            getView().showExpireDate(dateText);
        } else {
            getView().hideExpireDate();
        }
    }

    /**
     * Fetches membership info. On code 0 the server time becomes the reference for showExpireText
     * before the data itself reaches the view.
     */
    @Override
    public void refreshMemberInfo() {
        getView().showLoading();
        addDisposable(
                getDataManager().fetchMembershipInfo()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ResponseObserver<MembershipResponse>(getView()) {
                            @Override
                            public void onNext(MembershipResponse response) {
                                if (response.getCode() == 0) {
                                    // The server time is saved even when the view has already
                                    // detached.
                                    getDataManager().saveServerTime(response.data.curServerTime);
                                    if (isViewAttached()) {
                                        showExpireText(response.data.curServerTime);
                                        getView().showMembershipInfo(response.data);
                                        getView().hideLoading();
                                    }
                                } else {
                                    if (isViewAttached()) {
                                        getView().showError(response.getMessage());
                                        getView().hideLoading();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                handleError(throwable);
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }
                        })
        );
    }

    /**
     * Static shortcut that runs showExpireText on the given presenter with the given reference
     * time.
     */
    public static void updateExpireDisplay(MembershipPresenter presenter, long currentTime) {
        presenter.showExpireText(currentTime);
    }
}
