/*
 * Handles startup trial and membership state. stopTrial turns the trial flag off in DataManager.
 * checkMembership runs on its own thread: it publishes the device id to AppConfig, decrypts the
 * stored start and end times, and sets the RecordCounter recording flag. When membership is not
 * active it also clears the stored membership dates.
 */
package app.presenter;

import android.text.TextUtils;

import com.alredex.vocalremover.ui.base.BasePresenter;
import com.mediajni.AudioMixJni;

import common.MvpView;
import contract.SplashPresenter;

import config.AppConfig;

import data.DataManager;

import app.media2.RecordCounter;
import app.media2.RsaCrypto;

public class TrialPresenter<V extends MvpView> extends BasePresenter<V> implements SplashPresenter<V> {
    public TrialPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void stopTrial() {
        getDataManager().setTrialEnabled(false);
    }

    @Override
    public void checkMembership() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The device id is copied into AppConfig before the membership check, on this
                // background thread.
                AppConfig.setDeviceId(getDataManager().getDeviceId());
                // The later of the stored server time and the device clock is used, e.g. server
                // 1000 and device 2000 give 2000.
                long currentTime = Math.max(getDataManager().getServerTime(), System.currentTimeMillis());

                String startTimeEnc = getDataManager().getEncryptedStartTime();
                String endTimeEnc = getDataManager().getEncryptedEndTime();
                long startTimeStamp = TextUtils.isEmpty(startTimeEnc) ? 0 : Long.parseLong(RsaCrypto.rsaDecrypt(startTimeEnc, AudioMixJni.getInstance().arpkn()));
                long endTimeStamp = TextUtils.isEmpty(endTimeEnc) ? 0 : Long.parseLong(RsaCrypto.rsaDecrypt(endTimeEnc, AudioMixJni.getInstance().arpkn()));

                // Both bounds are strict. Empty stored values decode as 0, which always fails the
                // upper bound.
                if (startTimeStamp < currentTime && currentTime < endTimeStamp) {
                    RecordCounter.setRecordingFlags(true);
                } else {
                    // 会员过期或未购买
                    getDataManager().setMemberStartDate("");
                    getDataManager().setMemberEndDate("");
                    RecordCounter.setRecordingFlags(false);
                }
            }
        }.start();
    }
}
