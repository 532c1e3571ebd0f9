/*
 * Carries, under data, the order string for an Alipay payment and its trade number
 * outTradeNoAlipay.
 */
package response;

import bean.ResponseBean;

/**
 * Alipay order answer.
 */
public class AlipayOrderResult extends ResponseBean {
    public AlipayOrder data;

    public static class AlipayOrder {
        public String outTradeNoAlipay;
        public String orderInfo;
    }
}
