package response;

import bean.ResponseBean;

/**
 * App config answer; data holds the Alipay sign-in info.
 */
public class ApiResult extends ResponseBean {
    public AuthData data;

    public static class AuthData {
        public String authInfo;
    }
}
