package account;

import app.media2.DebugLog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import contract.LoginView;

/**
 * Listener of a QQ SDK request made for the login sheet. Subclasses handle onComplete; an error
 * or a cancel ends the request's loading state, and an error shows the SDK's message.
 */
public class QqCallback implements IUiListener {
    public final LoginView view;
    public final String request;

    public QqCallback(LoginView view) {
        this(view, "login");
    }

    public QqCallback(LoginView view, String request) {
        this.view = view;
        this.request = request;
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
        DebugLog.logErrorWithTag("qq", request + ": " + error.errorMessage);
        if (view != null) {
            view.hideLoading();
            view.onError(error.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
