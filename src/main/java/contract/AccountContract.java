package contract;

import common.MvpPresenter;

/**
 * Orders and payment checks of a membership plan, through Alipay or WeChat.
 */
public interface AccountContract<V extends AccountView2> extends MvpPresenter<V> {
    void createAlipayOrder(String planId, String level, String period);

    void createWxOrder(String planId, String level, String period);

    void verifyAlipayPay(String resultInfo, String level, String period);

    void queryWxPayResult(String level, String period, String outTradeNo);
}
