/*
 * Holds under data the parameters a WeChat pay request needs, plus outTradeNoWx, the order's trade
 * number.
 */
package response;

import com.google.gson.annotations.SerializedName;

import bean.ResponseBean;

/**
 * WeChat order answer, the fields of a WeChat pay request.
 */
public class OrderResult extends ResponseBean {
    public WxOrder data;

    public static class WxOrder {
        public String outTradeNoWx;
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * The JSON key is package, a Java keyword, so the field takes another name and
         * SerializedName maps it back.
         */
        @SerializedName("package")
        public String wxpackage;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
