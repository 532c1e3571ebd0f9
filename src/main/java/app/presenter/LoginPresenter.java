/*
 * Drives sign-in for a LoginView through QQ or WeChat and then the app's own server, and also
 * loads the app configuration. The QQ path starts in onQqTokenReceived, which stores the token in
 * the shared AccountManager session. It then runs loginWithQq to read the union id and
 * requestUserInfo to read the nickname and portrait. The WeChat path turns an authorization code
 * into a token in loginWithWechat, then into a profile in fetchWechatUserInfo. Both paths end in
 * loginToServer, which caches the returned account and membership data through the DataManager;
 * every network call is registered with addDisposable.
 */
package app.presenter;

import android.text.TextUtils;

import account.AccountManager;
import account.QqCallback;

import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BasePresenter;
import com.mediajni.AudioMixJni;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;

import rx.ResponseObserver;
import rx.RxSchedulers;

import app.media2.RecordCounter;
import app.media2.RsaCrypto;

import contract.LoginPresenterContract;
import contract.LoginView;

import data.DataManager;

import response.ApiResult;
import response.MemberInfoResponse;
import response.WxTokenResponse;
import response.WxUserInfoResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter<V extends LoginView>
        extends BasePresenter<V>
        implements LoginPresenterContract<V> {

    public LoginPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Same as calling requestUserInfo on the given presenter; openId is passed through unchanged
     * as the id that later goes to the server.
     */
    public static void loadUserInfo(LoginPresenter presenter, String openId) {
        presenter.requestUserInfo(openId);
    }

    @Override
    public void loginWithQq() {
        // Loading stays shown through the chain: requestUserInfo hides it when the profile
        // arrives, and loginToServer shows it again for the server call.
        getView().showLoading();
        // UnionInfo reads the QQ token from the session, so the session must already hold the
        // access token and open id that onQqTokenReceived stores.
        UnionInfo unionInfo = new UnionInfo(
                AudioApplication.appContext,
                AccountManager.getInstance().getSession().getQQToken()
        );
        unionInfo.getUnionId(new QqCallback(getView()) {
            @Override
            public void onComplete(Object response) {
                super.onComplete(response);
                // A null response ends the chain here without hiding the loading indicator or
                // showing an error.
                if (response != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) response;
                        // The union id, not the session's open id, becomes the account key passed
                        // to requestUserInfo and from there to loginToServer.
                        String openId = jsonObject.getString("unionid");
                        requestUserInfo(openId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showErrorResource(R.string.r);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the QQ profile for the session token, then logs in to the server as platform 4 with
     * the given id, which loginWithQq took from unionid.
     */
    public final void requestUserInfo(String openId) {
        UserInfo qqUserInfo = new UserInfo(
                AudioApplication.appContext,
                AccountManager.getInstance().getSession().getQQToken()
        );
        qqUserInfo.getUserInfo(new QqCallback(getView(), "get_simple_userinfo") {
            @Override
            public void onComplete(Object response) {
                super.onComplete(response);
                // Loading is hidden before parsing, so a parse failure below leaves neither an
                // indicator nor an error message, only a logged stack trace.
                if (isViewAttached()) {
                    getView().hideLoading();
                }
                if (response != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) response;
                        String nickname = jsonObject.getString("nickname");
                        // getString throws JSONException when nickname or figureurl_qq_2 is
                        // missing, and the catch below only logs it.
                        String portraitUrl = jsonObject.getString("figureurl_qq_2");
                        if (portraitUrl == null) {
                            portraitUrl = "";
                        }
                        // String.replace changes every occurrence, so any URL without the text
                        // https has each http in it rewritten; a portrait starting with http: thus
                        // becomes https:.
                        if (!portraitUrl.contains("https")) {
                            portraitUrl = portraitUrl.replace("http", "https");
                        }
                        // Platform id 4 marks the QQ path in the server request; the WeChat path
                        // sends 1.
                        loginToServer(openId, 4, nickname, portraitUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Exchanges the WeChat authorization code for an access token and chains to
     * fetchWechatUserInfo with the token and open id. Success leaves loading shown for the next
     * step; only an error hides it here.
     */
    @Override
    public void loginWithWechat(String code) {
        getView().showLoading();
        // The app id, secret and one-time code are placed in the query string of the token
        // endpoint.
        String url = String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code
        );
        addDisposable(
                getDataManager().fetchWechatAccessToken(url)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ResponseObserver<WxTokenResponse>(getView()) {
                            @Override
                            public void onNext(WxTokenResponse tokenResponse) {
                                fetchWechatUserInfo(tokenResponse.access_token, tokenResponse.openid);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }
                        })
        );
    }

    /**
     * Loads the WeChat profile for the token and open id, then logs in as platform 1 with the
     * profile's unionid (not the open id), its nickname and headimgurl.
     */
    public void fetchWechatUserInfo(String accessToken, String openId) {
        String url = String.format(
                "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                accessToken, openId
        );
        addDisposable(
                getDataManager().fetchWechatUserInfo(url)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ResponseObserver<WxUserInfoResponse>(getView()) {
                            @Override
                            public void onNext(WxUserInfoResponse userInfo) {
                                loginToServer(userInfo.unionid, 1, userInfo.nickname, userInfo.headimgurl);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }
                        })
        );
    }

    /**
     * A result code of 0 hands the whole ApiResult to showAppConfig; any other code shows the
     * result's message, and transport errors also go through handleError.
     */
    @Override
    public void loadAppConfig() {
        getView().showLoading();
        addDisposable(
                getDataManager().fetchAppConfig()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ResponseObserver<ApiResult>(getView()) {
                            @Override
                            public void onNext(ApiResult apiResult) {
                                if (apiResult.getCode() == 0) {
                                    if (isViewAttached()) {
                                        getView().hideLoading();
                                        getView().showAppConfig(apiResult);
                                    }
                                } else {
                                    if (isViewAttached()) {
                                        getView().showError(apiResult.getMessage());
                                        getView().hideLoading();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                handleError(throwable);
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }
                        })
        );
    }

    /**
     * Sends the encrypted id plus profile data to the server. On code 0 it caches the session and
     * membership state locally before telling the view that login succeeded.
     */
    @Override
    public void loginToServer(String unionId, int platformId, String nickname, String headUrl) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Only the RSA-encrypted form of the id, made with the key that arpkn returns, is passed
        // to the login request.
        String pureOpenId = RsaCrypto.rsaEncrypt(unionId, AudioMixJni.getInstance().arpkn());
        addDisposable(
                getDataManager().login(pureOpenId, platformId, nickname, headUrl)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ResponseObserver<MemberInfoResponse>(getView()) {
                            @Override
                            public void onNext(MemberInfoResponse response) {
                                if (response.getCode() == 0) {
                                    // The auth id, name, portrait and server time are saved before
                                    // the membership check, whatever its outcome.
                                    getDataManager().saveAuthId(response.data.authIdSc);
                                    getDataManager().saveUserName(response.data.uName);
                                    getDataManager().savePortraitUrl(response.data.uPortraitUrl);
                                    getDataManager().saveServerTime(response.data.curServerTime);

                                    long serverTime = response.data.curServerTime;
                                    String memberEndDateStr = response.data.memEndDateStr;
                                    // The end date arrives encrypted. Once decrypted it must parse
                                    // as a long to be compared with the server time, and an empty
                                    // value counts as 0, which means no membership.
                                    long endTime = TextUtils.isEmpty(memberEndDateStr)
                                            ? 0
                                            : Long.parseLong(
                                            RsaCrypto.rsaDecrypt(memberEndDateStr,
                                                    AudioMixJni.getInstance().arpkn()));

                                    // Membership counts only while the server time is strictly
                                    // before the end time. For example, server time 1000 with end
                                    // 2000 enables recording and keeps both dates, while end 1000
                                    // clears them to empty strings.
                                    if (serverTime < endTime) {
                                        RecordCounter.setRecordingFlags(true);
                                        // The start and end strings are stored exactly as
                                        // received, so the end date stays in its encrypted form.
                                        getDataManager().saveMemberStartDate(response.data.memStartDateStr);
                                        getDataManager().saveMemberEndDate(response.data.memEndDateStr);
                                    } else {
                                        RecordCounter.setRecordingFlags(false);
                                        getDataManager().saveMemberStartDate("");
                                        getDataManager().saveMemberEndDate("");
                                    }

                                    // On success the view shows the server message, hides loading
                                    // and then gets onLoginSuccess, in that order.
                                    if (isViewAttached()) {
                                        getView().showError(response.getMessage());
                                        getView().hideLoading();
                                        getView().onLoginSuccess();
                                    }
                                } else {
                                    if (isViewAttached()) {
                                        getView().showError(response.getMessage());
                                        getView().hideLoading();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                handleError(throwable);
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }
                        })
        );
    }

    /**
     * All three of access_token, expires_in and openid must be non-empty before they are stored in
     * the session and loginWithQq starts; otherwise nothing further happens and no error is shown.
     */
    @Override
    public void onQqTokenReceived(Object response) {
        try {
            JSONObject jsonObject = (JSONObject) response;
            String accessToken = jsonObject.getString("access_token");
            String expires_in = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");

            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
                AccountManager.getInstance().getSession().setAccessToken(accessToken, expires_in);
                AccountManager.getInstance().getSession().setOpenId(openId);
                loginWithQq();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing key or a response that is not a JSONObject ends up here and shows the
            // generic error string.
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showErrorResource(R.string.r);
            }
        }
    }
}
