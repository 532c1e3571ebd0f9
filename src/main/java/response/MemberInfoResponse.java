package response;

import bean.ResponseBean;

/**
 * Account answer of sign-in and redeem calls; the dates are encrypted by the server.
 */
public class MemberInfoResponse extends ResponseBean {
    public MemberInfo data;

    public static class MemberInfo {
        public String authIdSc;
        public String uName;
        public String uPortraitUrl;
        public String memStartDateStr;
        public String memEndDateStr;
        public long curServerTime;
    }
}
