/*
 * Implements DataManager by passing backend calls unchanged to the Repository, media-library calls
 * to the MediaSource, and stored values to one private SharedPreferences file. Many interface
 * methods are aliases: each group of setters writes one key and each matching getter reads that
 * key back, so setMemberEndDate, saveMemberEndDate and setEncryptedExpireTime all feed
 * getEncryptedEndTime, getEncryptedEndDate and getEncryptedExpireTime. Missing strings read as ""
 * and missing numbers as 0 or false. The scanning flag lives only in memory, and the device id is
 * made on first use and then persisted.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;


import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import api.ApiClient;
import app.media.MediaSource;
import bean.AiAudioResponse;
import bean.TaskResponse;
import bean.UsageResponse;
import io.reactivex.Flowable;
import model.AudioItem;
import model.VideoModel;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import remote.Repository;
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
 * DataManager over the backend Repository, the MediaSource and the app's SharedPreferences, so
 * stored values survive a restart.
 */
public class LocalDataManager implements DataManager {
    /**
     * Name of the preferences file; changing it makes every stored value read as its default,
     * since the old values stay in the old file.
     */
    public static final String PREFS = "vocal_data";
    /**
     * One key backs the account id, the access token and the limit flag: any of setAuthId,
     * saveAuthId or setEncryptedLimitFlag overwrites what the other two wrote.
     */
    public static final String KEY_AUTH_ID = "auth_id_sc";
    public static final String KEY_MEMBER_START = "member_start";
    public static final String KEY_MEMBER_END = "member_end";
    /**
     * Shared by the three server-time setters and the four long getters, including getExpireTime
     * and getLocalTimeMillis.
     */
    public static final String KEY_SERVER_TIME = "server_time";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_PORTRAIT = "portrait_url";
    public static final String KEY_MAX_FREE_COUNT = "max_free_count";
    /**
     * Written with putInt, unlike the string and long keys, so reading it through getLong would
     * throw ClassCastException.
     */
    public static final String KEY_USED_COUNT = "used_count";
    /**
     * Backs both setUsageQueried and isQuotaExhausted, so one boolean answers both.
     */
    public static final String KEY_USAGE_QUERIED = "usage_queried";
    public static final String KEY_LAST_AI_TIME = "last_ai_time";
    public static final String KEY_CAN_USE_AD = "can_use_ad";
    public static final String KEY_AUDIO_PATH = "audio_path";
    public static final String KEY_TEMP_AUDIO_PATH = "temp_audio_path";
    public static final String KEY_TRIAL = "trial_enabled";
    public static final String KEY_SEARCH = "search_key";
    /**
     * Holds the id made by getDeviceId; removing it makes the next call generate a new one.
     */
    public static final String KEY_DEVICE_ID = "device_id";

    public final Context context;
    public final MediaSource mediaSource;
    public final ApiClient apiClient;
    /**
     * Target of every backend method below; no response is cached or altered here.
     */
    public final Repository repository;
    /**
     * Opened once in the constructor and reused by every read and write.
     */
    public final SharedPreferences prefs;
    /**
     * In memory only and never written to prefs, so it starts false for each new instance;
     * volatile makes a write on one thread visible to reads on others.
     */
    public volatile boolean scanning;

    @Inject
    public LocalDataManager(Context context, MediaSource mediaSource, ApiClient apiClient, Repository repository) {
        this.context = context;
        this.mediaSource = mediaSource;
        this.apiClient = apiClient;
        this.repository = repository;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for an absent key, so callers test isEmpty() rather than null, as getDeviceId
     * does.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value; a null value removes the key, which then reads back as "".
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Returns 0 for an absent key, so a zero time means nothing was stored.
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Each backend method here returns the Repository's Flowable as is; subscribing, threading and
     * error handling stay with the caller.
     */
    @Override
    public Flowable<UserInfoResponse> fetchUserInfo() {
        return repository.fetchUserInfo();
    }

    @Override
    public Flowable<UpdateResponse> fetchUpdateInfo() {
        return repository.fetchUpdateInfo();
    }

    @Override
    public Flowable<ApiResult> fetchAppConfig() {
        return repository.fetchAppConfig();
    }

    @Override
    public Flowable<MemberInfoResponse> login(String openId, int platformId, String nickname, String headUrl) {
        return repository.login(openId, platformId, nickname, headUrl);
    }

    @Override
    public Flowable<MembershipResponse> fetchMembershipInfo() {
        return repository.fetchMembershipInfo();
    }

    @Override
    public Flowable<AlipayOrderResult> requestVerifyCode(String token, String phone, String codeType, String deviceId) {
        return repository.requestVerifyCode(token, phone, codeType, deviceId);
    }

    @Override
    public Flowable<OrderResult> requestOrder(String token, String phone, String orderNo, String deviceId) {
        return repository.requestOrder(token, phone, orderNo, deviceId);
    }

    @Override
    public Flowable<MemberInfoResponse> requestLoginByCode(String token, String phone, String code, String deviceId) {
        return repository.requestLoginByCode(token, phone, code, deviceId);
    }

    @Override
    public Flowable<MemberInfoResponse> requestLoginByPassword(String token, String phone, String password, String deviceId) {
        return repository.requestLoginByPassword(token, phone, password, deviceId);
    }

    @Override
    public Flowable<MemberInfoResponse> requestAccountInfo(String code) {
        return repository.requestAccountInfo(code);
    }

    @Override
    public Flowable<TaskResponse> createAiTask(String authIdSc, String usedCount) {
        return repository.createAiTask(authIdSc, usedCount);
    }

    @Override
    public Flowable<UsageResponse> queryUsage(String authIdSc, String usedCount) {
        return repository.queryUsage(authIdSc, usedCount);
    }

    @Override
    public Flowable<AiAudioResponse> uploadAudioFile(MultipartBody.Part file, Map<String, RequestBody> fields) {
        return repository.uploadAudioFile(file, fields);
    }

    @Override
    public Flowable<ResponseBody> downloadFile(String audioFolder, String fileName) {
        return repository.downloadFile(audioFolder, fileName);
    }

    @Override
    public Flowable<WxTokenResponse> fetchWechatAccessToken(String url) {
        return repository.fetchWechatAccessToken(url);
    }

    @Override
    public Flowable<WxUserInfoResponse> fetchWechatUserInfo(String url) {
        return repository.fetchWechatUserInfo(url);
    }

    /**
     * The names cross over: queryVideos maps to MediaSource.listVideos (whole list), while
     * queryVideoPage maps to MediaSource.queryVideos (one page).
     */
    @Override
    public List<VideoModel> queryVideos(String keyword) {
        return mediaSource.listVideos(keyword);
    }

    @Override
    public List<VideoModel> queryVideoPage(String keyword, int page, int size) {
        return mediaSource.queryVideos(keyword, page, size);
    }

    @Override
    public List<AudioItem> queryAudioItems(String keyword) {
        return mediaSource.listAudio(keyword);
    }

    @Override
    public AudioItem findSongByPath(String path) {
        return mediaSource.getAudioByPath(path);
    }

    /** Enters a video file found on storage into the media library. */
    @Override
    public void addVideo(String path) {
        mediaSource.addVideo(path);
    }

    @Override
    public void deleteVideo(String path) {
        mediaSource.deleteVideo(path);
    }

    /** Takes a deleted work out of the media library. */
    @Override
    public void deleteAudio(String path) {
        mediaSource.deleteAudio(path);
    }

    @Override
    public void setAuthId(String authIdSc) {
        putString(KEY_AUTH_ID, authIdSc);
    }

    @Override
    public void saveAuthId(String authIdSc) {
        putString(KEY_AUTH_ID, authIdSc);
    }

    @Override
    public void setEncryptedLimitFlag(String authIdSc) {
        putString(KEY_AUTH_ID, authIdSc);
    }

    /**
     * All three getters below return the same stored string, "" before any setter has run.
     */
    @Override
    public String readAuthIdSc() {
        return getString(KEY_AUTH_ID);
    }

    @Override
    public String getAccessToken() {
        return getString(KEY_AUTH_ID);
    }

    @Override
    public String getEncryptedLimitFlag() {
        return getString(KEY_AUTH_ID);
    }

    /**
     * Both start setters write KEY_MEMBER_START, and getEncryptedStartTime reads it back.
     */
    @Override
    public void setMemberStartDate(String date) {
        putString(KEY_MEMBER_START, date);
    }

    @Override
    public void saveMemberStartDate(String date) {
        putString(KEY_MEMBER_START, date);
    }

    @Override
    public String getEncryptedStartTime() {
        return getString(KEY_MEMBER_START);
    }

    /**
     * Three end-date setters share KEY_MEMBER_END, so the last writer wins and the three end
     * getters never disagree.
     */
    @Override
    public void setMemberEndDate(String date) {
        putString(KEY_MEMBER_END, date);
    }

    @Override
    public void saveMemberEndDate(String date) {
        putString(KEY_MEMBER_END, date);
    }

    @Override
    public void setEncryptedExpireTime(String date) {
        putString(KEY_MEMBER_END, date);
    }

    @Override
    public String getEncryptedEndTime() {
        return getString(KEY_MEMBER_END);
    }

    @Override
    public String getEncryptedEndDate() {
        return getString(KEY_MEMBER_END);
    }

    @Override
    public String getEncryptedExpireTime() {
        return getString(KEY_MEMBER_END);
    }

    /**
     * Milliseconds, per DataManager's comment; each of the three setters replaces the one stored
     * value.
     */
    @Override
    public void setServerTime(long time) {
        putLong(KEY_SERVER_TIME, time);
    }

    @Override
    public void saveServerTime(long time) {
        putLong(KEY_SERVER_TIME, time);
    }

    @Override
    public void setCurServerTime(long time) {
        putLong(KEY_SERVER_TIME, time);
    }

    /**
     * getServerTime, getLastSyncTime, getLocalTimeMillis and getExpireTime all return this one
     * long: after setCurServerTime(1000L) each returns 1000, and before any write each returns 0.
     */
    @Override
    public long getServerTime() {
        return getLong(KEY_SERVER_TIME);
    }

    @Override
    public long getLastSyncTime() {
        return getLong(KEY_SERVER_TIME);
    }

    @Override
    public long getLocalTimeMillis() {
        return getLong(KEY_SERVER_TIME);
    }

    @Override
    public long getExpireTime() {
        return getLong(KEY_SERVER_TIME);
    }

    @Override
    public void setUserName(String name) {
        putString(KEY_USER_NAME, name);
    }

    @Override
    public void saveUserName(String name) {
        putString(KEY_USER_NAME, name);
    }

    @Override
    public String getUserName() {
        return getString(KEY_USER_NAME);
    }

    /**
     * Three portrait setters share KEY_PORTRAIT; getUserPortrait reads it, "" when unset.
     */
    @Override
    public void setPortraitUrl(String url) {
        putString(KEY_PORTRAIT, url);
    }

    @Override
    public void savePortraitUrl(String url) {
        putString(KEY_PORTRAIT, url);
    }

    @Override
    public void setUserPortrait(String url) {
        putString(KEY_PORTRAIT, url);
    }

    @Override
    public String getUserPortrait() {
        return getString(KEY_PORTRAIT);
    }

    /**
     * The free-use limit is kept as a string: both setters write it unparsed and the getter
     * returns it exactly as stored.
     */
    @Override
    public void setMaxLimitTimeSc(String count) {
        putString(KEY_MAX_FREE_COUNT, count);
    }

    @Override
    public void setEncryptedMaxFreeCount(String count) {
        putString(KEY_MAX_FREE_COUNT, count);
    }

    @Override
    public String getEncryptedMaxFreeCount() {
        return getString(KEY_MAX_FREE_COUNT);
    }

    /**
     * getUsedCount returns 0 until the first write.
     */
    @Override
    public void setUsedCount(int count) {
        prefs.edit().putInt(KEY_USED_COUNT, count).apply();
    }

    @Override
    public int getUsedCount() {
        return prefs.getInt(KEY_USED_COUNT, 0);
    }

    @Override
    public void setUsageQueried(boolean queried) {
        prefs.edit().putBoolean(KEY_USAGE_QUERIED, queried).apply();
    }

    /**
     * Returns the flag written by setUsageQueried, false until it is first set to true.
     */
    @Override
    public boolean isQuotaExhausted() {
        return prefs.getBoolean(KEY_USAGE_QUERIED, false);
    }

    /**
     * setUploadTime and getLastAiTime share KEY_LAST_AI_TIME; 0 means no time was recorded.
     */
    @Override
    public void setUploadTime(long time) {
        putLong(KEY_LAST_AI_TIME, time);
    }

    @Override
    public long getLastAiTime() {
        return getLong(KEY_LAST_AI_TIME);
    }

    @Override
    public void setCanUseAd(boolean canUseAd) {
        prefs.edit().putBoolean(KEY_CAN_USE_AD, canUseAd).apply();
    }

    @Override
    public void saveAudioPath(String path) {
        putString(KEY_AUDIO_PATH, path);
    }

    @Override
    public void setTempAudioPath(String path) {
        putString(KEY_TEMP_AUDIO_PATH, path);
    }

    @Override
    public void setTrialEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_TRIAL, enabled).apply();
    }

    @Override
    public void saveSearchKey(String key) {
        putString(KEY_SEARCH, key);
    }

    /**
     * Only changes the in-memory flag; nothing is persisted, so a new instance reports false.
     */
    @Override
    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    /**
     * The token is the device id, so it stays the same across launches once generated.
     */
    @Override
    public String getToken() {
        return getDeviceId();
    }

    /** A random id made on first use and kept from then on. */
    @Override
    public synchronized String getDeviceId() {
        // synchronized makes the read, check and write one step per instance, so two threads
        // calling the same object at once cannot each store a different id; the lock does not span
        // separate instances.
        String id = getString(KEY_DEVICE_ID);
        // First call: the stored value is "", so a fresh random UUID string is made; later calls
        // find the stored id and skip this block.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            // Because apply() updates memory at once, the next call finds this id even before the
            // disk write ends.
            putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
