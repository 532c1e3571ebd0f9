/*
 * Keeps one process-wide QQ session for sign-in. init creates the Tencent instance lazily on the
 * application context, login reuses it and remembers the listener, and onActivityResult hands the
 * sign-in activity's result to that remembered listener.
 */
package account;

import android.app.Activity;
import android.content.Intent;

import com.alredex.vocalremover.AudioApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Holds the QQ session (a Tencent instance) for sign-in, logout and the sign-in activity result.
 */
public class AccountManager {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Created on the first getInstance call; synchronized so that two threads cannot create two
     * managers.
     */
    private static AccountManager instance;

    private Tencent session;
    private IUiListener loginListener;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void init() {
        if (session == null) {
            session = Tencent.createInstance(QQ_APP_ID, AudioApplication.appContext);
        }
    }

    public Tencent getSession() {
        return session;
    }

    public boolean isSessionValid() {
        return session != null && session.isSessionValid();
    }

    public void login(Activity activity, IUiListener listener) {
        // Makes sure session is non-null before the login call below uses it.
        init();
        // Kept so that onActivityResult can route the returned sign-in data to the same listener.
        loginListener = listener;
        session.login(activity, "all", listener);
    }

    public void logout() {
        if (session != null) {
            session.logout(AudioApplication.appContext);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any login call there is no listener, so results are dropped.
        if (loginListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }
}
