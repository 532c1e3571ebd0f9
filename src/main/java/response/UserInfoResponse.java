package response;

import bean.ResponseBean;

/**
 * User config answer: the encrypted free-use limit, the server clock and the ad switch.
 */
public class UserInfoResponse extends ResponseBean {
    public UserInfo data;

    public static class UserInfo {
        public String maxLimitTimeSc;
        public long curServerTime;
        public boolean canUseAd;
    }
}
