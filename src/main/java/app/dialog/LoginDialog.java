/*
 * Bottom-sheet login chooser with several sign-in paths, each ending in a call on the injected
 * login presenter. In one path an auth task runs on a worker thread and posts its result map to
 * the handler, which checks the status fields before calling login. In another, a local broadcast
 * carrying a code is received by a receiver that is registered in onStart and removed in onStop. A
 * third path goes through AccountManager's session check. dismiss detaches the presenter, then
 * clears and nulls the handler so that late worker results are dropped.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import account.AccountManager;
import account.QqCallback;
import app.di.AppInjector;
import broadcast.LocalBroadcastHub;
import com.alipay.sdk.app.AuthTask;
import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import contract.LoginPresenterContract;
import contract.LoginView;
import payment.AuthResult;
import response.ApiResult;
import ui.dialog.BaseDialog;

public class LoginDialog extends BaseDialog implements LoginView, View.OnClickListener {

    public TextView alipayLoginView;
    public TextView wechatLoginView;
    public TextView otherLoginView;
    public TextView phoneLoginView;
    /**
     * Assigned in initData; registerWxReceiver uses it without a null check, so initData has to
     * run before onStart registers the receiver.
     */
    public LocalBroadcastHub localBroadcastManager;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 2) {
                AuthResult authResult = new AuthResult((Map) message.obj, true);
                // Login goes ahead only when both the status and the code match; any other pair
                // shows the auth_failed message.
                if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    presenter.login(authResult.getAuthCode(), 2, "", "");
                } else {
                    onLoadStart(R.string.auth_failed);
                }
            }
        }
    };

    public LoginPresenterContract<LoginView> presenter;

    public BroadcastReceiver wxTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action_wx_get_token action is handled, and its code extra is passed
            // straight to the presenter, which gets null if the extra is absent.
            if ("action_wx_get_token".equals(intent.getAction())) {
                String code = intent.getStringExtra("code");
                presenter.loginWithWxCode(code);
            }
        }
    };

    public LoginDialog(Context context) {
        super(context, R.style.bottom_dialog);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_default);
        // The 200 dp height is converted with dpToPx so that the sheet keeps the same physical
        // size across screen densities.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dpToPx(context, 200));
    }

    @Override
    public void initBeforeInflate() {
        super.initBeforeInflate();
        AppInjector injector = getInjector();
        if (injector != null) {
            injector.injectLogin(this);
            presenter.attachView(this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        phoneLoginView = (TextView) findViewById(R.id.login_phone);
        wechatLoginView = (TextView) findViewById(R.id.login_wechat);
        alipayLoginView = (TextView) findViewById(R.id.login_alipay);
        otherLoginView = (TextView) findViewById(R.id.login_other);
        phoneLoginView.setOnClickListener(this);
        wechatLoginView.setOnClickListener(this);
        alipayLoginView.setOnClickListener(this);
        otherLoginView.setOnClickListener(this);
        phoneLoginView.setVisibility(View.VISIBLE);
        wechatLoginView.setVisibility(View.VISIBLE);
        alipayLoginView.setVisibility(View.VISIBLE);
        otherLoginView.setVisibility(View.GONE);
    }

    @Override
    public void initWindowFlags() {
        super.initWindowFlags();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    public void initData() {
        super.initData();
        localBroadcastManager = LocalBroadcastHub.getInstance(context);
    }

    @Override
    public void onAlipayInfoLoaded(ApiResult data) {
        // The payload is cast to AuthData, so a response that carries another data type would
        // throw ClassCastException here.
        ApiResult.AuthData authData = (ApiResult.AuthData) data.data;
        authAlipay(authData.authInfo);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 17 dp at density 1.5 is 25.5, and adding 0.5 gives 26
        // instead of truncating to 25.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public void authAlipay(String info) {
        // Null or empty info skips the auth step entirely, and the user sees no message.
        if (!TextUtils.isEmpty(info)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String authInfo = info;
                    // authV2 blocks while the auth UI is open, which is why it runs on a new
                    // thread and not on the handler's thread.
                    AuthTask authTask = new AuthTask(getActivity());
                    Map<String, String> authResult = authTask.authV2(authInfo, true);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = authResult;
                    // The handler is cleared once the dialog has been dismissed
                    Handler currentHandler = LoginDialog.this.handler;
                    if (currentHandler != null) {
                        currentHandler.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    public void showDialog() {
        show();
    }

    public final void registerWxReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_wx_get_token");
        localBroadcastManager.registerReceiver(wxTokenReceiver, intentFilter);
    }

    @Override
    public void onDismissRequest() {
        // dismiss is skipped when the host activity is missing or destroyed, so no window
        // operations run against a dead activity.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        presenter.detachView();
        if (handler != null) {
            // Pending auth messages are removed and the field is nulled, so a worker that finishes
            // later finds null and sends nothing.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.dismiss();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == phoneLoginView) {
            presenter.requestAuthInfo();
        } else if (view == wechatLoginView) {
            // When the app is not installed, no request is sent and only the wx_not_installed
            // message is shown.
            if (!AudioApplication.instance.getWxApi().isWXAppInstalled()) {
                onLoadStart(R.string.wx_not_installed);
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "sample_vocal_login";
            req.transaction = "sample_vocal_wx_login";
            // No result is handled here; this dialog only receives a code later, through
            // wxTokenReceiver.
            AudioApplication.instance.getWxApi().sendReq(req);
        } else if (view == alipayLoginView) {
            AccountManager.getInstance().init();
            // With a valid session the presenter logs in directly; otherwise AccountManager's
            // login runs first and a non-null response is forwarded to the presenter.
            if (!AccountManager.getInstance().isSessionValid()) {
                AccountManager.getInstance().login(getActivity(), new QqCallback(this) {
                    @Override
                    public void onComplete(Object response) {
                        super.onComplete(response);
                        if (response != null) {
                            presenter.loginWithAuthResponse(response);
                        }
                    }
                });
            } else {
                presenter.loginWithSession();
            }
        } else if (view == otherLoginView) {
            getActivity();
            throw null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here pairs with the unregister call in onStop.
        registerWxReceiver();
    }

    @Override
    public void onStop() {
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(wxTokenReceiver);
            wxTokenReceiver = null;
        }
        super.onStop();
    }
}
