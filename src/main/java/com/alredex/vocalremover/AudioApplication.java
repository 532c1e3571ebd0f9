/*
 * Sets up process-wide state when the app starts: onCreate stores this instance and its context in
 * static fields, builds the dependency component from an AppModule, pre-initialises analytics and
 * installs the Rx error handler. The WX API client is created lazily on the first getWxApi call,
 * which relies on appContext having been set by onCreate.
 */
package com.alredex.vocalremover;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import app.di.CoreComponent;
import app.di.CoreComponentFactory;

import app.media2.AnalyticsConfig;
import app.media2.DebugLog;

import module.AppModule;

public class AudioApplication extends Application {
    public static Context appContext;
    public static AudioApplication instance;
    public CoreComponent component;

    public CoreComponent getComponent() {
        return this.component;
    }

    public IWXAPI getWxApi() {
        // A failed registration leaves wxApi null, so callers may receive null and each later call
        // retries registration.
        if (this.wxApi == null) {
            registerWxApi();
        }
        return this.wxApi;
    }

    public IWXAPI wxApi;

    public void init() {
    }

    public final void registerWxApi() {
        try {
            wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Undeliverable Rx errors are only printed instead of crashing the app.
    public final void initRxErrorHandler() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudioApplication.appContext = this;
        AudioApplication.instance = this;
        DebugLog.setDebugEnabled(false);
        // getComponent returns null until this line has run in onCreate.
        this.component = CoreComponentFactory.builder().appModule(new AppModule(this)).build();
        AnalyticsConfig.preInitAnalytics(this);
        initRxErrorHandler();
    }
}
