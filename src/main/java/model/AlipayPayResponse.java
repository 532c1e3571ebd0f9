package model;

/**
 * The "result" JSON of an Alipay app payment: {"alipay_trade_app_pay_response": {"out_trade_no": ..., "total_amount": ...}, "sign": ...}.
 */
public class AlipayPayResponse {
    public TradeAppPayResponse alipay_trade_app_pay_response;

    public static class TradeAppPayResponse {
        public String out_trade_no;
        public String total_amount;
    }
}
