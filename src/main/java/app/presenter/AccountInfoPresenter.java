/*
 * Fetches the account record for a device and refreshes the local membership state from it. On a
 * zero response code it stores the returned membership start and end date strings through
 * DataManager. Only after those setters run does it read back the encrypted start and end times
 * and the stored server time. The outcome sets the global RecordCounter recording flag and a
 * toast, and the loading indicator is hidden on every path that finds the view still attached. The
 * subscription is handed to addDisposable.
 */
package app.presenter;

import android.text.TextUtils;

import com.alredex.vocalremover.ui.base.BasePresenter;
import com.mediajni.AudioMixJni;

import rx.ResponseObserver;
import rx.RxSchedulers;

import contract.AccountInfoContract;
import contract.AccountInfoView;

import data.DataManager;

import response.MemberInfoResponse;

import app.media2.RecordCounter;
import app.media2.RsaCrypto;

public class AccountInfoPresenter<V extends AccountInfoView> extends BasePresenter<V> implements AccountInfoContract<V> {
    public AccountInfoPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void loadAccountInfo(String deviceId) {
        getView().showLoading();
        addDisposable(getDataManager().requestAccountInfo(deviceId)
                .compose(RxSchedulers.<MemberInfoResponse>applySchedulers())
                .subscribeWith(new ResponseObserver<MemberInfoResponse>(getView()) {
                    @Override
                    public void onNext(MemberInfoResponse response) {
                        if (response.getCode() == 0) {
                            getDataManager().setMemberStartDate(response.data.memStartDateStr);
                            getDataManager().setMemberEndDate(response.data.memEndDateStr);
                            long curTime = getDataManager().getServerTime();
                            String startDateEnc = getDataManager().getEncryptedStartTime();
                            String endDateEnc = getDataManager().getEncryptedEndTime();
                            // An empty or null encrypted value counts as 0. Otherwise the text
                            // decrypted with the key from AudioMixJni must parse as a long, or
                            // Long.parseLong throws inside onNext.
                            long startTimeStamp = TextUtils.isEmpty(startDateEnc) ? 0 : Long.parseLong(RsaCrypto.rsaDecrypt(startDateEnc, AudioMixJni.getInstance().arpkn()));
                            long endTimeStamp = TextUtils.isEmpty(endDateEnc) ? 0 : Long.parseLong(RsaCrypto.rsaDecrypt(endDateEnc, AudioMixJni.getInstance().arpkn()));

                            // Both bounds are strict, e.g. start 1000 and end 5000 make curTime
                            // 3000 valid but curTime 5000 expired. With nothing stored the end is
                            // 0, so membership is never valid.
                            if (startTimeStamp < curTime && curTime < endTimeStamp) {
                                // 会员有效
                                RecordCounter.setRecordingFlags(true);
                                getView().showToast(response.getMessage());
                            } else {
                                // 会员过期
                                RecordCounter.setRecordingFlags(false);
                                getView().showToast("时间有误！");
                            }

                            // The view is checked again before closing the dialog because the
                            // response can arrive after the view has detached.
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().onInfoLoaded();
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
                        // The base ResponseObserver handling runs first, then handleError, and the
                        // loading indicator is cleared only while a view is attached.
                        super.onError(e);
                        handleError(e);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                }));
    }
}
