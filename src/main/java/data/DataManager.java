package data;

import java.util.List;

import model.AudioItem;
import model.VideoModel;
import remote.Repository;

/**
 * The one data source presenters use: the backend calls (Repository), the media library, and the
 * values stored on the device. Setters and getters listed together share one stored value.
 */
public interface DataManager extends Repository {
    // Media library
    List<VideoModel> queryVideos(String keyword);

    List<VideoModel> queryVideoPage(String keyword, int page, int size);

    List<AudioItem> queryAudioItems(String keyword);

    AudioItem findSongByPath(String path);

    void addVideo(String path);

    void deleteVideo(String path);

    void deleteAudio(String path);

    // Account id (encrypted): set/save/setEncryptedLimitFlag - readAuthIdSc/getAccessToken/getEncryptedLimitFlag
    void setAuthId(String authIdSc);

    void saveAuthId(String authIdSc);

    void setEncryptedLimitFlag(String authIdSc);

    String readAuthIdSc();

    String getAccessToken();

    String getEncryptedLimitFlag();

    // Membership start (encrypted)
    void setMemberStartDate(String date);

    void saveMemberStartDate(String date);

    String getEncryptedStartTime();

    // Membership end (encrypted)
    void setMemberEndDate(String date);

    void saveMemberEndDate(String date);

    void setEncryptedExpireTime(String date);

    String getEncryptedEndTime();

    String getEncryptedEndDate();

    String getEncryptedExpireTime();

    // Last known server time (ms)
    void setServerTime(long time);

    void saveServerTime(long time);

    void setCurServerTime(long time);

    long getServerTime();

    long getLastSyncTime();

    long getLocalTimeMillis();

    long getExpireTime();

    // User name
    void setUserName(String name);

    void saveUserName(String name);

    String getUserName();

    // Portrait url
    void setPortraitUrl(String url);

    void savePortraitUrl(String url);

    void setUserPortrait(String url);

    String getUserPortrait();


    // Free-use limit (encrypted)
    void setMaxLimitTimeSc(String count);

    void setEncryptedMaxFreeCount(String count);

    String getEncryptedMaxFreeCount();

    // AI quota
    void setUsedCount(int count);

    int getUsedCount();

    void setUsageQueried(boolean queried);

    boolean isQuotaExhausted();

    void setUploadTime(long time);

    long getLastAiTime();

    // Values stored for later use
    void setCanUseAd(boolean canUseAd);

    void saveAudioPath(String path);

    void setTempAudioPath(String path);

    void setTrialEnabled(boolean enabled);

    void saveSearchKey(String key);

    // Video scan in progress
    void setScanning(boolean scanning);

    boolean isScanning();

    // Device
    String getToken();

    String getDeviceId();
}
