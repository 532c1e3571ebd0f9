/*
 * Gates app start behind a storage-access check and a short countdown before opening the main
 * screen. initListeners injects and starts the presenter, then either starts the countdown at once
 * when access is already held or shows a dialog whose positive button starts it and whose negative
 * button closes the splash. startCountdownTimer initializes the application and analytics, reports
 * a version upgrade to the presenter, and runs a timer whose finish opens MainActivity. The skip
 * button or logo can open it earlier. onDestroy detaches the presenter and cancels the timer so no
 * late finish fires.
 */
package com.alredex.vocalremover.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.media2.AnalyticsConfig;
import app.media2.AppInfo;
import app.media2.LocaleUtils;
import app.media2.RecordCounter;

import dialog.MessageDialog;

import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;
import com.alredex.vocalremover.ui.main.MainActivity;

import contract.SplashPresenter;

import config.AppConfig;

import common.MvpView;

import ui.dialog.BaseView;

public class SplashActivity extends BaseActivity implements BaseView, View.OnClickListener {
    /**
     * Injected by injectSplash in initListeners; it stays null if the activity finishes early
     * because it is not the task root.
     */
    public SplashPresenter<MvpView> presenter;
    public Button skipButton;
    /**
     * Null until startCountdownTimer runs, which happens only once storage access is held or the
     * dialog's positive button is pressed.
     */
    public CountDownTimer countDownTimer;
    public ImageView logoView;
    public FrameLayout adContainer;
    public ImageView languageImage;

    @Override
    public void initListeners() {
        // A splash that is not the root of its task, for example one launched again into an
        // already running task, finishes without injecting, starting the presenter or showing
        // anything.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        getActivityComponent().injectSplash(this);
        presenter.attach(this);
        presenter.start();

        // 根据系统版本判断权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            // 检查全部文件访问权限
            if (Environment.isExternalStorageManager()) {
                startCountdownTimer();
            } else {
                requestStoragePermission();
            }
        } else {
            // Android 10 及以下，检查传统的存储权限
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startCountdownTimer();
            } else {
                requestStoragePermission();
            }
        }

        // 根据语言设置选择图片
        if (AppConfig.language.startsWith("zh") ||
              (TextUtils.isEmpty(AppConfig.language) && LocaleUtils.getSystemLanguage().toLowerCase().startsWith(
                    "zh"))) {
            // Image t is used when the configured language starts with "zh", or when no language
            // is configured and the lower-cased system language starts with "zh"; any other case,
            // such as "en", falls to image u.
            languageImage.setImageResource(R.mipmap.t);
        } else {
            languageImage.setImageResource(R.mipmap.u);
        }
    }

    public final void startCountdownTimer() {
        AudioApplication.instance.init();
        AnalyticsConfig.initAnalytics(this);

        // The label starts at "3" before any tick arrives; ticks overwrite it.
        skipButton.setText(String.format(getResources().getString(R.string.k1), "3"));
        // A stored value below the current version code, for example 5 against 6, resets the
        // counter in the background and tells the presenter about the upgrade; equal or higher
        // values skip both.
        if (AppInfo.getVersionCode() > RecordCounter.getSavedValue()) {
            RecordCounter.resetAsync();
            presenter.onVersionUpgraded();
        }
        // The timer runs 600 ms in total with a 600 ms interval. A tick computes (int)
        // millisUntilFinished / 1000 + 1 with integer division, so the first tick, with 600 ms
        // left, shows 600 / 1000 + 1 = 1.
        countDownTimer = new CountDownTimer(3 * 200, 600) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 更新倒计时 UI
                skipButton.setText(
                      String.format(getResources().getString(R.string.k1), String.valueOf((int) millisUntilFinished / 1000 + 1)));
            }

            @Override
            public void onFinish() {
                // Skips navigation when a click has already opened the main screen and the
                // activity is finishing.
                if (!isFinishing()) {
                    openMainActivity();
                }
            }
        };
        startTimer();
    }

    @Override
    public void initData() {
        // Both views must already be set by initViews; onClick treats them as the same skip
        // action.
        skipButton.setOnClickListener(this);
        logoView.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        skipButton = findViewById(R.id.p);
        languageImage = findViewById(R.id.m0);
        adContainer=findViewById(R.id.H);
        logoView=findViewById(R.id.l0);
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing after the start removes the splash from the back stack, so back from
        // MainActivity does not return here.
        finish();
    }

    public final void requestStoragePermission() {
        MessageDialog messageDialog = MessageDialog.newInstance();
        messageDialog.setTitleResId(R.string.s1);
        messageDialog.setContentResId(R.string.r1);
        messageDialog.setNegativeResId(R.string.j);
        messageDialog.setPositiveResId(R.string.k0);
        // Back presses and outside taps can't dismiss the dialog, leaving its two buttons as the
        // way out.
        messageDialog.setCancelable(false);
        messageDialog.setDialogListener(new MessageDialog.OnDialogListener() {
            @Override
            public void onPositiveClick() {
                // The positive button starts the countdown without checking storage access again.
                startCountdownTimer();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
        messageDialog.showDialog(getSupportFragmentManager());
    }

    public final void startTimer() {
        // Guards against a call before startCountdownTimer has created the timer.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.g;
    }

    @Override
    public void onClick(View v) {
        // The isFinishing check stops a second MainActivity launch when a click lands after the
        // timer or an earlier click already navigated.
        if ((v == logoView || v == skipButton) && !isFinishing()) {
            openMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        // Null when initListeners returned early for a non-root task.
        if (presenter != null) {
            presenter.detach();
        }

        if (countDownTimer != null) {
            // Cancelling keeps onFinish from starting MainActivity after the splash is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
