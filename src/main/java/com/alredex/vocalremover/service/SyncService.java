/*
 * Android service that, when created, builds the sync injection component on the application's
 * core component so that component fills its DataManager; it offers no binding.
 */
package com.alredex.vocalremover.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alredex.vocalremover.AudioApplication;

import app.di.SyncComponentFactory;
import data.DataManager;

/**
 * Background service that receives the app's DataManager from its own injection component.
 */
public class SyncService extends Service {
    /**
     * Set by injectSyncService during onCreate and null until then.
     */
    public DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        SyncComponentFactory.builder()
                .setCoreComponent(((AudioApplication) getApplication()).getComponent())
                .build()
                .injectSyncService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
