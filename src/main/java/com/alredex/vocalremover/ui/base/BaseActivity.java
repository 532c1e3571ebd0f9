/*
 * Base for the app's screens: it answers the MvpView callbacks with toasts, a ProgressDialog kept
 * in progressDialog, and a LoadingDialog kept in loader. onCreate fixes the startup order: content
 * view from getLayoutId, then the injector built from an ActivityModule for this activity plus the
 * application's component, then status bar styling, then initViews, initListeners and initData.
 * attachBaseContext runs before onCreate and applies the app locale to the context the whole
 * screen uses.
 */
package com.alredex.vocalremover.ui.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import common.LocaleWrapper;
import common.MvpView;

import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;

import app.di.AppInjector;
import app.di.AppInjectorFactory;
import app.media2.DialogHelper;
import utils.KeyboardUtils;
import app.media2.LocaleUtils;
import app.media2.ScreenUtils;
import app.media2.ToastUtils;

import module.ActivityModule;

import widget.LoadingDialog;

/**
 * 函数功能描述: Activity基础
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {
    /**
     * Holds one progress dialog at a time; showProgress and onStopView cancel a showing one before
     * replacing it, and onDestroy cancels it.
     */
    public ProgressDialog progressDialog;
    public LoadingDialog loader;
    /**
     * Null until onCreate builds it, so getActivityComponent returns a usable injector only from
     * the subclass hooks onward.
     */
    public AppInjector activityComponent;

    public void onPreCreate(){
    }

    public void onMessage(String message){
    }

    /**
     * 功能描述：
     * 动态申请系统权限
     */
    @TargetApi(23)
    public void requestPermission(String[] permission, int requestCode){
        // The outcome arrives through the activity's onRequestPermissionsResult carrying the same
        // requestCode.
        requestPermissions(permission, requestCode);
    }

    public void showToastText(String message) {
        showToast(message);
    }


    @Override
    public void onStopView() {
        dismissLoading();
        this.progressDialog = DialogHelper.createLoadingDialog(this);
    }

    @Override
    public void onResumeView() {
        DialogHelper.showErrorDialog(this, null);
    }

    @Override
    public void onLoadStart(int resId) {
        ToastUtils.showCenteredShortResource(resId);
    }

    @Override
    public void showNotice(int resId) {
       ToastUtils.showLongResource(resId);
    }

    @Override
    public void showProgress(int resId) {
        dismissLoading();
        this.progressDialog = DialogHelper.createLoadingDialogWithText(this, resId);
    }

    /**
     * Wraps the base context with the app locale and keeps that configuration
     * when an override configuration is applied.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Context context = LocaleWrapper.wrapWithLocale(
                newBase,
                LocaleUtils.getAppLocale()
        );
        // Captured so the wrapper below can copy it over any override configuration; otherwise a
        // later override would replace the locale set by the wrapper.
        Configuration configuration = context.getResources().getConfiguration();
        super.attachBaseContext(new ContextThemeWrapper(context, R.style.a) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                // A null override is passed on to the superclass unchanged.
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    @Override
    public void showMessageCode(int resId) {
        ToastUtils.showCenteredShortResource(resId);
    }

    @Override
    public void showTitle(String title) {
        if(!isFinishing()) {
            // runOnUiThread lets callers on any thread use this; nothing is shown once the
            // activity is finishing.
            runOnUiThread(() -> showToast(title));
        }
    }

    public static void showToast(String title){
        ToastUtils.showLongMessage(title);
    }

    public static void showToastRes(int resId){
        ToastUtils.showCenteredShortResource(resId);
    }

    @Override
    public void showText(String item) {
        ToastUtils.showCenteredShortMessage(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The cast requires the Application to be AudioApplication; any other Application class
        // throws ClassCastException here.
        this.activityComponent = AppInjectorFactory.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(((AudioApplication) getApplication()).getComponent())
                .build();
        ScreenUtils.setStatusBarColor(this, R.color.w);
        ScreenUtils.setStatusBarLightMode(this, true);
        // The hooks run after the injector exists, so initViews, initListeners and initData can
        // all use getActivityComponent.
        initViews();
        initListeners();
        initData();
    }

    @Override
    public void onDestroy() {
        // A loading dialog still showing would outlive this activity's window.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void dismissLoading() {
        // Only a dialog still on screen is cancelled; a null or hidden one is left alone, so
        // repeated calls do nothing.
        if(this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showCenteredShortMessage(message);
    }

    // MvpView.showDialog(int) is met by Activity's final showDialog(int); dialogs hosted here put
    // their wait dialog into loader.
    @Override
    public void updateProgress(int resId) {
        // A null or hidden loader ignores the update.
        if (loader != null && loader.isShowing()) loader.updateText(resId);
    }

    @Override
    public void cancelDialog() {
        if (loader != null && loader.isShowing()) {
            loader.cancel();
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public AppInjector getActivityComponent() {
        return this.activityComponent;
    }

    @Override
    public void runOnUiThreadCode(int resId){
        if(!isFinishing()) {
            this.runOnUiThread(() -> showToastRes(resId));
        }
    }

    @TargetApi(23)
    public boolean hasPermission(String permission){
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void hideKeyboard() {
        // KeyboardUtils is called only while some view holds focus.
        if (this.getCurrentFocus() != null) {
            KeyboardUtils.hideSoftInput(this);
        }
    }
}
