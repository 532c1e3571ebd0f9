package response;

/**
 * WeChat user profile answer.
 */
public class WxUserInfoResponse {
    public String unionid;
    public String nickname;
    public String headimgurl;
}
