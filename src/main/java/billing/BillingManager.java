/*
 * Lazily builds one Play Billing client on the application context of the first activity that
 * connects. Every connect call then starts a connection and reports the setup result to that
 * caller's listener, and isConnected asks the client whether it is ready.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * One Play Billing connection for the app. Purchases are not taken here: updates are ignored, so
 * nothing is ever reported as paid.
 */
public class BillingManager {
    private static BillingManager instance;
    private BillingClient billingClient;

    public interface ConnectionListener {
        void onSetupFinished(BillingResult billingResult);
    }

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public boolean isConnected() {
        return billingClient != null && billingClient.isReady();
    }

    public void connect(Activity activity, ConnectionListener listener) {
        if (billingClient == null) {
            // The application context is used, not the activity, so the client can outlive that
            // activity.
            billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                    .setListener((billingResult, purchases) -> { })
                    .enablePendingPurchases()
                    .build();
        }
        // Runs on every call, even when a client already exists.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                listener.onSetupFinished(billingResult);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
