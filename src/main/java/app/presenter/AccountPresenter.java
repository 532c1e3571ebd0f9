/*
 * Handles the network side of the pay and login dialog: sending verification codes, querying
 * orders, and logging in by code or by password. Each request reads the stored token from
 * DataManager at call time, shows loading, and passes its typed response to the view when the code
 * is 0; any other code shows the server message. The two login paths store the auth id, user name,
 * portrait URL, membership dates and server time from the response. They then compare the
 * decrypted end time with the server time from that same response and set the RecordCounter
 * recording flag. Every subscription is handed to addDisposable.
 */
package app.presenter;

import android.text.TextUtils;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BasePresenter;
import com.mediajni.AudioMixJni;

import rx.ResponseObserver;
import rx.RxSchedulers;

import contract.AccountContract;
import contract.PayDialogView;

import data.DataManager;

import response.AlipayOrderResult;
import response.MemberInfoResponse;
import response.OrderResult;

import app.media2.RecordCounter;
import app.media2.RsaCrypto;

public class AccountPresenter<V extends PayDialogView> extends BasePresenter<V> implements AccountContract<V> {
    public AccountPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void sendVerifyCode(String phone, String codeType, String deviceId) {
        getView().showLoading();
        String deviceToken = getDataManager().getToken();
        // The whole AlipayOrderResult is passed to onSendCodeSuccess, so the view decides what to
        // read from it.
        addDisposable(getDataManager().requestVerifyCode(deviceToken, phone, codeType, deviceId)
                .compose(RxSchedulers.<AlipayOrderResult>applySchedulers())
                .subscribeWith(new ResponseObserver<AlipayOrderResult>(getView()) {
                    @Override
                    public void onNext(AlipayOrderResult response) {
                        // Only code 0 counts as success. Any other code is shown as the server's
                        // message and does not reach onSendCodeSuccess.
                        if (response.getCode() == 0) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().onSendCodeSuccess(response);
                            }
                        } else {
                            getView().showToast(response.getMessage());
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleError(e);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void queryOrder(String phone, String orderNo, String deviceId) {
        getView().showLoading();
        String deviceToken = getDataManager().getToken();
        // Same flow as sendVerifyCode, with the OrderResult passed to onOrderResult on success.
        addDisposable(getDataManager().requestOrder(deviceToken, phone, orderNo, deviceId)
                .compose(RxSchedulers.<OrderResult>applySchedulers())
                .subscribeWith(new ResponseObserver<OrderResult>(getView()) {
                    @Override
                    public void onNext(OrderResult response) {
                        if (response.getCode() == 0) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().onOrderResult(response);
                            }
                        } else {
                            getView().showToast(response.getMessage());
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleError(e);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void loginWithCode(String phone, String verificationCode, String deviceIdHash) {
        getView().showLoading();
        // The token is read inline from DataManager, so whatever token is stored at call time is
        // sent with the code login.
        addDisposable(getDataManager().requestLoginByCode(getDataManager().getToken(), phone, verificationCode, deviceIdHash)
                .compose(RxSchedulers.<MemberInfoResponse>applySchedulers())
                .subscribeWith(new ResponseObserver<MemberInfoResponse>(getView()) {
                    @Override
                    public void onNext(MemberInfoResponse response) {
                        if (response.getCode() == 0) {
                            // All profile and membership fields are stored before the expiry
                            // check, because the encrypted start and end times are read back from
                            // DataManager right after.
                            getDataManager().setAuthId(response.data.authIdSc);
                            getDataManager().setUserName(response.data.uName);
                            getDataManager().setPortraitUrl(response.data.uPortraitUrl);
                            getDataManager().setMemberStartDate(response.data.memStartDateStr);
                            getDataManager().setMemberEndDate(response.data.memEndDateStr);
                            getDataManager().setServerTime(response.data.curServerTime);
                            // curTime comes directly from the response rather than the device
                            // clock, so the check uses the server's time.
                            long curTime = response.data.curServerTime;
                            String startDateEnc = getDataManager().getEncryptedStartTime();
                            String endDateEnc = getDataManager().getEncryptedEndTime();
                            long endTimeStamp = TextUtils.isEmpty(startDateEnc) ? 0 : Long.parseLong(RsaCrypto.rsaDecrypt(startDateEnc, AudioMixJni.getInstance().arpkn()));
                            // An empty or null encrypted end time becomes 0, which makes curTime <
                            // expireTime false and the membership expired.
                            long expireTime = TextUtils.isEmpty(endDateEnc) ? 0 : Long.parseLong(RsaCrypto.rsaDecrypt(endDateEnc, AudioMixJni.getInstance().arpkn()));

                            // Only the end bound is compared here, e.g. curTime 3000 with
                            // expireTime 5000 is valid whatever the start time is.
                            if (curTime < expireTime) {
                                // 会员有效
                                RecordCounter.setRecordingFlags(true);
                                getView().showToast(response.getMessage());
                            } else {
                                // 会员过期
                                RecordCounter.setRecordingFlags(false);
                                // An expired membership shows an error resource, but the login
                                // itself still completes, because onLoginSuccess below runs in
                                // both branches.
                                getView().showError(R.string.A1);
                            }

                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().onLoginSuccess();
                            }
                        } else {
                            // On a non-zero code the view's login state is reset before the
                            // message is shown, so the dialog can be used again.
                            if (isViewAttached()) {
                                getView().resetLoginState();
                                getView().showToast(response.getMessage());
                                getView().hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures also reset the login state, matching the
                        // non-zero code branch.
                        super.onError(e);
                        handleError(e);
                        if (isViewAttached()) {
                            getView().resetLoginState();
                            getView().hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void loginWithPassword(String phone, String password, String deviceIdHash) {
        getView().showLoading();
        // Identical to loginWithCode except that the password is sent instead of a verification
        // code.
        addDisposable(getDataManager().requestLoginByPassword(getDataManager().getToken(), phone, password, deviceIdHash)
                .compose(RxSchedulers.<MemberInfoResponse>applySchedulers())
                .subscribeWith(new ResponseObserver<MemberInfoResponse>(getView()) {
                    @Override
                    public void onNext(MemberInfoResponse response) {
                        if (response.getCode() == 0) {
                            getDataManager().setAuthId(response.data.authIdSc);
                            getDataManager().setUserName(response.data.uName);
                            getDataManager().setPortraitUrl(response.data.uPortraitUrl);
                            getDataManager().setMemberStartDate(response.data.memStartDateStr);
                            getDataManager().setMemberEndDate(response.data.memEndDateStr);
                            getDataManager().setServerTime(response.data.curServerTime);
                            long curTime = response.data.curServerTime;
                            getDataManager().getEncryptedStartTime();
                            String endDateEnc = getDataManager().getEncryptedEndTime();
                            // As in loginWithCode, an empty end value gives 0, so membership
                            // counts as expired.
                            long expireTime = TextUtils.isEmpty(endDateEnc) ? 0 : Long.parseLong(RsaCrypto.rsaDecrypt(endDateEnc, AudioMixJni.getInstance().arpkn()));

                            // Only the end time decides validity, using the server time returned
                            // in this response.
                            if (curTime < expireTime) {
                                // 会员有效
                                RecordCounter.setRecordingFlags(true);
                                getView().showToast(response.getMessage());
                            } else {
                                // 会员过期
                                RecordCounter.setRecordingFlags(false);
                                // The error is shown for an expired membership, yet onLoginSuccess
                                // still follows.
                                getView().showError(R.string.A1);
                            }

                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().onLoginSuccess();
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().resetLoginState();
                                getView().showToast(response.getMessage());
                                getView().hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleError(e);
                        if (isViewAttached()) {
                            getView().resetLoginState();
                            getView().hideLoading();
                        }
                    }
                }));
    }
}
