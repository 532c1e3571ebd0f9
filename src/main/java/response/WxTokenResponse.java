package response;

/**
 * WeChat OAuth access-token answer.
 */
public class WxTokenResponse {
    public String access_token;
    public String openid;
}
