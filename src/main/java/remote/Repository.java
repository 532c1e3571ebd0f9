/*
 * Declares the backend operations, each returning an RxJava Flowable that a caller subscribes to
 * and can move between threads, for instance with RxSchedulers.ioToMain. Sign-in comes in several
 * forms: third-party openId, verify code, password and redeem code. All of them answer with
 * MemberInfoResponse. Order and code requests carry a token and a deviceId alongside the phone.
 */
package remote;

import java.util.Map;
import bean.AiAudioResponse;
import bean.TaskResponse;
import bean.UsageResponse;
import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import response.ApiResult;
import response.AlipayOrderResult;
import response.MemberInfoResponse;
import response.MembershipResponse;
import response.OrderResult;
import response.UserInfoResponse;
import response.WxTokenResponse;
import response.WxUserInfoResponse;
import update.UpdateResponse;

/**
 * The backend calls the DataManager hands on; RemoteDataSource serves them from ApiService.
 */
public interface Repository {
    Flowable<UserInfoResponse> fetchUserInfo();
    Flowable<UpdateResponse> fetchUpdateInfo();
    Flowable<ApiResult> fetchAppConfig();
    Flowable<MemberInfoResponse> login(String openId, int platformId, String nickname, String headUrl);
    Flowable<MembershipResponse> fetchMembershipInfo();
    Flowable<AlipayOrderResult> requestVerifyCode(String token, String phone, String codeType, String deviceId);
    Flowable<OrderResult> requestOrder(String token, String phone, String orderNo, String deviceId);
    Flowable<MemberInfoResponse> requestLoginByCode(String token, String phone, String code, String deviceId);
    Flowable<MemberInfoResponse> requestLoginByPassword(String token, String phone, String password, String deviceId);
    Flowable<MemberInfoResponse> requestAccountInfo(String code);
    /**
     * createAiTask and queryUsage take the same two arguments: an authIdSc value like the one
     * MemberInfo carries, and the used count passed as a string.
     */
    Flowable<TaskResponse> createAiTask(String authIdSc, String usedCount);
    Flowable<UsageResponse> queryUsage(String authIdSc, String usedCount);
    /**
     * The audio travels as one multipart part, and the other form fields travel as RequestBody
     * values keyed by field name.
     */
    Flowable<AiAudioResponse> uploadAudioFile(MultipartBody.Part file, Map<String, RequestBody> fields);
    /**
     * Returns the raw ResponseBody, so the caller reads the bytes and closes the body itself.
     */
    Flowable<ResponseBody> downloadFile(String audioFolder, String fileName);
    /**
     * Both WeChat calls take a complete URL instead of parameters, so the caller builds the query.
     * Their answers are not ResponseBean subclasses.
     */
    Flowable<WxTokenResponse> fetchWechatAccessToken(String url);
    Flowable<WxUserInfoResponse> fetchWechatUserInfo(String url);
}
