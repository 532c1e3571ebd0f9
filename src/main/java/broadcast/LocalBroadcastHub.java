/*
 * Wraps one LocalBroadcastManager for the process, so intents reach only receivers registered in
 * this app; each receiver a caller registers must be unregistered by that caller.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts (AndroidX LocalBroadcastManager), e.g. the WeChat sign-in code for the
 * login sheet.
 */
public class LocalBroadcastHub {
    private static LocalBroadcastHub instance;
    private final LocalBroadcastManager manager;

    private LocalBroadcastHub(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static synchronized LocalBroadcastHub getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to the first
            // caller's activity.
            instance = new LocalBroadcastHub(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        // Returns false when no registered receiver matches the intent.
        return manager.sendBroadcast(intent);
    }
}
