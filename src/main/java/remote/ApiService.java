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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app backend's HTTP API, relative to the base URL setting. Form posts carry their arguments
 * as fields named like the parameters; every JSON answer has code (0 = success), message, data.
 */
public interface ApiService {
    /** data: maxLimitTimeSc (encrypted free-use count), curServerTime (ms), canUseAd. */
    @GET("api/user/info")
    Flowable<UserInfoResponse> fetchUserInfo();

    /** data: hasUpdate, needUpdate (1 = yes), info, updateUrl, updateVersion. */
    @GET("api/app/update")
    Flowable<UpdateResponse> fetchUpdateInfo();

    /** data: authInfo (Alipay sign-in string). */
    @GET("api/app/config")
    Flowable<ApiResult> fetchAppConfig();

    /** Sign-in with a third-party account; data: authIdSc, uName, uPortraitUrl, memStartDateStr, memEndDateStr, curServerTime. */
    @FormUrlEncoded
    @POST("api/user/login")
    Flowable<MemberInfoResponse> login(@Field("openId") String openId, @Field("platformId") int platformId,
                                       @Field("nickname") String nickname, @Field("headUrl") String headUrl);

    /** data: curServerTime, defaultVip, openIntro, membershipList[memId, memTime, name, price, level, period, planId]. */
    @GET("api/membership/list")
    Flowable<MembershipResponse> fetchMembershipInfo();

    /** Answers with an Alipay order; data: outTradeNoAlipay, orderInfo. */
    @FormUrlEncoded
    @POST("api/user/verify_code")
    Flowable<AlipayOrderResult> requestVerifyCode(@Field("token") String token, @Field("phone") String phone,
                                                  @Field("codeType") String codeType, @Field("deviceId") String deviceId);

    /** Answers with a WeChat order; data: outTradeNoWx, appid, partnerid, prepayid, package, noncestr, timestamp, sign. */
    @FormUrlEncoded
    @POST("api/user/order")
    Flowable<OrderResult> requestOrder(@Field("token") String token, @Field("phone") String phone,
                                       @Field("orderNo") String orderNo, @Field("deviceId") String deviceId);

    /** Payment check answered with the account (as login). */
    @FormUrlEncoded
    @POST("api/user/login_code")
    Flowable<MemberInfoResponse> requestLoginByCode(@Field("token") String token, @Field("phone") String phone,
                                                    @Field("code") String code, @Field("deviceId") String deviceId);

    /** Payment check answered with the account (as login). */
    @FormUrlEncoded
    @POST("api/user/login_password")
    Flowable<MemberInfoResponse> requestLoginByPassword(@Field("token") String token, @Field("phone") String phone,
                                                        @Field("password") String password, @Field("deviceId") String deviceId);

    /** Redeem code; answered with the account (as login). */
    @FormUrlEncoded
    @POST("api/user/redeem")
    Flowable<MemberInfoResponse> requestAccountInfo(@Field("code") String code);

    /** AI config; data: audioLongestDuration (ms), obtainIntervalsTime (s), aiIntro (HTML). */
    @FormUrlEncoded
    @POST("api/ai/config")
    Flowable<TaskResponse> createAiTask(@Field("authIdSc") String authIdSc, @Field("usedCount") String usedCount);

    /** AI uses counted for authIdSc; data: count. */
    @FormUrlEncoded
    @POST("api/ai/usage")
    Flowable<UsageResponse> queryUsage(@Field("authIdSc") String authIdSc, @Field("usedCount") String usedCount);

    /** Part "file" plus text fields authIdSc, aiTypeString; data: audioFolder, accFileName, vocalFileName. */
    @Multipart
    @POST("api/ai/upload")
    Flowable<AiAudioResponse> uploadAudioFile(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> fields);

    /** The result file's bytes, or a JSON {message} as text/html;charset=utf-8 when refused. */
    @GET("api/ai/download")
    Flowable<ResponseBody> downloadFile(@Query("audioFolder") String audioFolder, @Query("fileName") String fileName);

    @GET
    Flowable<WxTokenResponse> fetchWechatAccessToken(@Url String url);

    @GET
    Flowable<WxUserInfoResponse> fetchWechatUserInfo(@Url String url);
}
