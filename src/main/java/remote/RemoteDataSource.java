/*
 * Implements Repository by forwarding each call unchanged to ApiService and returning its Flowable
 * as is, with no caching, retry or mapping. With Retrofit's RxJava2 adapter the HTTP request runs
 * only when the returned Flowable is subscribed, so the threading and error handling are chosen by
 * the subscriber.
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

import javax.inject.Inject;

/**
 * Repository over the Retrofit ApiService.
 */
public class RemoteDataSource implements Repository {
    public final ApiService apiService;

    /**
     * The injector supplies the ApiService, for example the proxy that NetworkModule builds with
     * retrofit.create, so every call shares that Retrofit's base URL and client timeouts.
     */
    @Inject
    public RemoteDataSource(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Flowable<UserInfoResponse> fetchUserInfo() {
        return apiService.fetchUserInfo();
    }

    @Override
    public Flowable<UpdateResponse> fetchUpdateInfo() {
        return apiService.fetchUpdateInfo();
    }

    @Override
    public Flowable<ApiResult> fetchAppConfig() {
        return apiService.fetchAppConfig();
    }

    @Override
    public Flowable<MemberInfoResponse> login(String openId, int platformId, String nickname, String headUrl) {
        // platformId is an int, and Retrofit sends it as its decimal string in the form field.
        return apiService.login(openId, platformId, nickname, headUrl);
    }

    @Override
    public Flowable<MembershipResponse> fetchMembershipInfo() {
        return apiService.fetchMembershipInfo();
    }

    @Override
    public Flowable<AlipayOrderResult> requestVerifyCode(String token, String phone, String codeType, String deviceId) {
        return apiService.requestVerifyCode(token, phone, codeType, deviceId);
    }

    @Override
    public Flowable<OrderResult> requestOrder(String token, String phone, String orderNo, String deviceId) {
        return apiService.requestOrder(token, phone, orderNo, deviceId);
    }

    @Override
    public Flowable<MemberInfoResponse> requestLoginByCode(String token, String phone, String code, String deviceId) {
        return apiService.requestLoginByCode(token, phone, code, deviceId);
    }

    @Override
    public Flowable<MemberInfoResponse> requestLoginByPassword(String token, String phone, String password, String deviceId) {
        return apiService.requestLoginByPassword(token, phone, password, deviceId);
    }

    @Override
    public Flowable<MemberInfoResponse> requestAccountInfo(String code) {
        return apiService.requestAccountInfo(code);
    }

    @Override
    public Flowable<TaskResponse> createAiTask(String authIdSc, String usedCount) {
        // usedCount is passed as a String, so the caller decides its exact textual form before it
        // is posted.
        return apiService.createAiTask(authIdSc, usedCount);
    }

    @Override
    public Flowable<UsageResponse> queryUsage(String authIdSc, String usedCount) {
        return apiService.queryUsage(authIdSc, usedCount);
    }

    @Override
    public Flowable<AiAudioResponse> uploadAudioFile(MultipartBody.Part file, Map<String, RequestBody> fields) {
        // The file part and each map entry go out as separate multipart parts. The map's keys
        // become the part names, so the field names are set by the caller.
        return apiService.uploadAudioFile(file, fields);
    }

    @Override
    public Flowable<ResponseBody> downloadFile(String audioFolder, String fileName) {
        // The raw ResponseBody comes back undecoded. The subscriber must read and close it, and
        // must tell file bytes from a JSON refusal itself.
        return apiService.downloadFile(audioFolder, fileName);
    }

    @Override
    public Flowable<WxTokenResponse> fetchWechatAccessToken(String url) {
        // With @Url, an absolute url replaces the configured base URL entirely, while a relative
        // one is resolved against it.
        return apiService.fetchWechatAccessToken(url);
    }

    @Override
    public Flowable<WxUserInfoResponse> fetchWechatUserInfo(String url) {
        return apiService.fetchWechatUserInfo(url);
    }
}
