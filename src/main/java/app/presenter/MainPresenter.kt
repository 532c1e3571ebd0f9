/*
 * Drives the account view from values kept in DataManager, several stored encrypted and read back
 * through RsaCrypto.decryptByPublicKey with the key from AudioMixJni. updateTimeLimitUi turns the
 * stored flag and expiry into one of four view states. loadUserInfo saves server values and then
 * runs initConfig and showUserInfo, and checkUpdate asks the view for an update dialog.
 * clearUserData empties the same stored fields these methods read.
 */
package app.presenter

import android.text.TextUtils
import config.AppConfig
import contract.AccountView
import contract.MainContract
import data.DataManager
import update.UpdateResponse
import response.UserInfoResponse
import rx.ResponseObserver
import rx.RxSchedulers
import app.media2.FileUtils
import app.media2.RecordCounter
import app.media2.RsaCrypto
import app.media2.TimeUtils
import com.alredex.vocalremover.ui.base.BasePresenter
import com.mediajni.AudioMixJni
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

class MainPresenter<V : AccountView>(dataManager: DataManager) :
    BasePresenter<V>(dataManager),
    MainContract<V> {
    override fun updateTimeLimitUi() {
        // 读取并解密限制标志
        val encryptedLimitFlag = dataManager.getEncryptedLimitFlag()
        // An empty stored flag stays empty and selects the not-opened branch below.
        val limitFlag = if (TextUtils.isEmpty(encryptedLimitFlag)) {
            ""
        } else {
            // Any non-empty decrypted text counts as opened; its content is not checked further.
            RsaCrypto.decryptByPublicKey(encryptedLimitFlag, AudioMixJni.getInstance().arpkn())
        }

        // 当前计时（本地时间 vs 系统时间取较大）
        val currentTimeMillis = max(
            dataManager.getLocalTimeMillis().toDouble(),
            System.currentTimeMillis().toDouble()
        ).toLong()

        // 读取并解密结束时间
        val encryptedEndTime = dataManager.getEncryptedExpireTime()
        // Now is the later of the stored local time and the system clock, so a clock set behind
        // the stored time does not move it back. An empty stored expiry gives 0, which with an
        // opened flag falls through to showExpired.
        val endTimeMillis = if (TextUtils.isEmpty(encryptedEndTime)) {
            0L
        } else {
            // A decrypted text that is not a plain integer makes toLong throw
            // NumberFormatException, which nothing here catches.
            RsaCrypto.decryptByPublicKey(encryptedEndTime, AudioMixJni.getInstance().arpkn()).toLong()
        }

        // 计算时间差
        val diffDays = TimeUtils.toDayIndex(endTimeMillis) - TimeUtils.toDayIndex(
            currentTimeMillis
        )

        // 根据时间限制状态更新视图
        if (!TextUtils.isEmpty(limitFlag)) {
            // 已开通
            if (diffDays >= 100) {
                // A day-index difference of 100 or more counts as unlimited. An expiry 150 days
                // after now takes this branch, one 10 days after now shows the remaining time, and
                // one already passed shows expired.
                view?.showUnlimitedTime()
            } else if (endTimeMillis > currentTimeMillis) {
                val formattedTime = TimeUtils.formatRemainingTime(endTimeMillis)
                view?.showRemainingTime(formattedTime)
            } else {
                view?.showExpired()
            }
            // The bar is shown in every opened state, after the state-specific text.
            view?.showTimeLimitBar()
        } else {
            // 未开通
            view?.hideTimeLimitUi()
            view?.showLoginButton()
        }
    }

    override fun clearUserData() {
        // Emptying these fields makes updateTimeLimitUi take the not-opened branch and leaves
        // initConfig with nothing to apply, so AppConfig keeps its current free limit.
        dataManager.setEncryptedLimitFlag("")
        dataManager.setEncryptedExpireTime("")
        dataManager.setUserName("")
        dataManager.setUserPortrait("")
        dataManager.setEncryptedMaxFreeCount("")
        RecordCounter.setRecordingFlags(false)
    }

    override fun showUserInfo() {
        // When isAttached() is false, the view is told to hide user info instead.
        if (isAttached()) {
            val userName = dataManager.getUserName()
            // Empty name or portrait values are skipped, so the view keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(userName)) {
                view?.showUserName(userName)
            }
            var userPortrait = dataManager.getUserPortrait()
            if (!TextUtils.isEmpty(userPortrait)) {
                view?.showUserPortrait(userPortrait)
            }
        } else {
            view?.hideUserInfo()
        }
    }

    override fun loadUserInfo() {
        addDisposable(
            dataManager.fetchUserInfo()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseObserver<UserInfoResponse>(view) {
                    override fun onNext(bean: UserInfoResponse) {
                        // Only code 0 is handled as success; any other code shows the server
                        // message.
                        if (bean.code == 0) {
                            dataManager.setMaxLimitTimeSc(bean.data.maxLimitTimeSc)
                            dataManager.setCurServerTime(bean.data.curServerTime)
                            dataManager.setCanUseAd(bean.data.canUseAd)
                            // initConfig runs on its own IO coroutine, so showUserInfo below does
                            // not wait for it.
                            initConfig()
                            showUserInfo()
                        } else {
                            view.showErrorMessage(bean.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors go straight to ResponseObserver, which was built with this view.
                        super.onError(e)
                    }
                })
        )
    }

    fun initConfig() {
        CoroutineScope(Dispatchers.IO).launch {
            // A decrypted value that is not an integer makes toInt throw inside the coroutine.
            var maxFreeCount: Int =
                dataManager.getEncryptedMaxFreeCount().let { encryptedCount ->
                    if (TextUtils.isEmpty(encryptedCount)) {
                        0
                    } else {
                        RsaCrypto.decryptByPublicKey(encryptedCount, AudioMixJni.getInstance().arpkn()).toInt()
                    }
                }
            // Zero or less, including the empty case, keeps AppConfig's current limit; a decrypted
            // "5" sets it to 5, which HomePresenter.tryShowAd then compares with the record count.
            if (maxFreeCount > 0) {
                AppConfig.setMaxFreeCount(maxFreeCount)
            }
        }
    }

    override fun checkUpdate() {
        addDisposable(
            dataManager.fetchUpdateInfo()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseObserver<UpdateResponse>(view) {
                    override fun onNext(bean: UpdateResponse) {
                        if (bean.code == 0) {
                            // Nothing is shown when code is not 0 or hasUpdate is not 1;
                            // needUpdate 1 passes true as the second argument, and any other value
                            // passes false.
                            if (bean.data.hasUpdate == 1) {
                                if (bean.data.needUpdate == 1) {
                                    view.showUpdateDialog(bean.data, true)
                                } else {
                                    view.showUpdateDialog(bean.data, false)
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        )
    }

    override fun clearCacheFiles() {
        //确保目录存在
        FileUtils.ensureDirectoryExists(AppConfig.getCacheDir())
        FileUtils.ensureDirectoryExists(AppConfig.getAudioDir())
        FileUtils.ensureDirectoryExists(AppConfig.getLogDir())
        FileUtils.ensureDirectoryExists(AppConfig.getTempAudioPath())
    }
}
