/*
 * Checks how PayDialog handles an Alipay success message. If the trade number or the amount
 * differs from the pending order, the presenter must not be called. If both match, verifyAlipayPay
 * must receive the raw result string, the plan's level and its period.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alredex.vocalremover.ui.splash.TestActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contract.AccountContract;
import response.MembershipResponse;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    @Test
    @SuppressWarnings("unchecked")
    public void alipayResultIsVerifiedOnlyWhenTradeNumberAndAmountMatch() {
        PayDialog dialog = new PayDialog(Robolectric.buildActivity(TestActivity.class).setup().get());
        List<Object[]> verified = new ArrayList<>();
        // The proxy presenter keeps the arguments of every verifyAlipayPay call and returns null
        // for all methods.
        dialog.presenter = (AccountContract) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AccountContract.class},
                (p, m, a) -> {
                    if (m.getName().equals("verifyAlipayPay")) {
                        verified.add(a);
                    }
                    return null;
                });
        MembershipResponse.MembershipData.MembershipPlan plan = new MembershipResponse.MembershipData.MembershipPlan();
        plan.price = "30";
        plan.level = "1";
        plan.period = "12";
        // showOrder fixes the plan at price 30, and the expected trade number T1 is then set on
        // the field directly.
        dialog.showOrder(plan);
        dialog.alipayOutTradeNo = "T1";

        // Each of these differs in one thing: T2 has the wrong trade number, and 31.00 the wrong
        // amount against price 30. The third call passes with 30.00, so the amounts compare as
        // numbers, not as text.
        payResult("T2", "30.00", dialog);
        payResult("T1", "31.00", dialog);
        assertEquals(0, verified.size());

        String matching = payResult("T1", "30.00", dialog);
        assertEquals(1, verified.size());
        assertEquals(matching, verified.get(0)[0]);
        assertEquals("1", verified.get(0)[1]);
        assertEquals("12", verified.get(0)[2]);
    }

    /** Hands the dialog an Alipay "9000" answer as PayTask.payV2 gives it. */
    private static String payResult(String outTradeNo, String amount, PayDialog dialog) {
        // The JSON nests out_trade_no and total_amount under alipay_trade_app_pay_response. It is
        // returned so the test can compare it with the first verified argument.
        String result = "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + outTradeNo
                + "\",\"total_amount\":\"" + amount + "\"}}";
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        answer.put("result", result);
        // A message with what 1 goes to the dialog's handler, and idle() runs it on the main
        // looper before the caller asserts.
        dialog.handler.obtainMessage(1, answer).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }
}
