package contract;

import common.MvpPresenter;

/**
 * Orders and payment checks of a membership plan, through Alipay or WeChat.
 */
public interface AccountContract<V extends PayDialogView> extends MvpPresenter<V> {
    // The presenter's names (AccountPresenter): the arguments are the ones given below.
    void sendVerifyCode(String planId, String level, String period);

    void queryOrder(String planId, String level, String period);

    void loginWithCode(String resultInfo, String level, String period);

    void loginWithPassword(String level, String period, String outTradeNo);

    // The pay dialog's names for them.
    default void createAlipayOrder(String planId, String level, String period) {
        sendVerifyCode(planId, level, period);
    }

    default void createWxOrder(String planId, String level, String period) {
        queryOrder(planId, level, period);
    }

    default void verifyAlipayPay(String resultInfo, String level, String period) {
        loginWithCode(resultInfo, level, period);
    }

    default void queryWxPayResult(String level, String period, String outTradeNo) {
        loginWithPassword(level, period, outTradeNo);
    }
}
