/*
 * Bottom-sheet payment chooser for a single membership plan. showOrder stores the plan and shows
 * the sheet. Tapping a payment option records payType and asks the presenter to create an order,
 * and the order comes back through onWxOrderLoaded or onAlipayOrderLoaded. The WeChat order is
 * handed to the SDK and can later be checked with queryWxPayResult. The Alipay order is paid on a
 * worker thread and posted to the handler, then checked against the stored trade number and price,
 * and finally verified by the presenter.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.di.AppInjector;
import app.media2.ClickThrottle;
import app.media2.ScreenUtil;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import contract.AccountContract;
import contract.PayDialogView;
import model.AlipayPayResponse;
import payment.PayResult;
import response.AlipayOrderResult;
import response.MembershipResponse;
import response.OrderResult;
import ui.dialog.BaseDialog;

public class PayDialog extends BaseDialog implements PayDialogView, View.OnClickListener {

    public RelativeLayout wechatOption;
    public RelativeLayout alipayOption;
    public TextView cancelView;
    public TextView amountView;

    /**
     * Marked volatile so that a write on one thread is visible to reads on another; each stays
     * empty until an order response arrives.
     */
    public volatile String alipayOutTradeNo = "";
    public volatile String wxOutTradeNo = "";
    /**
     * Set in onClick to 0 when nothing has been chosen, 1 for WeChat and 2 for Alipay;
     * resetPayType returns it to 0.
     */
    public int payType = 0;
    public MembershipResponse.MembershipData.MembershipPlan selectedOrder;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                PayResult payResult = new PayResult((Map) message.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only status 9000 goes on to local verification and the presenter; 6001 shows a
                // fixed text, and any other status shows pay_failed.
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (verifyAlipayResult(resultInfo)) {
                        // The presenter's server check runs only after verifyAlipayResult confirms
                        // the trade number and the amount.
                        presenter.verifyAlipayPay(resultInfo, PayDialog.this.selectedOrder.getLevel(), PayDialog.this.selectedOrder.getPeriod());
                    } else {
                        onLoadStart(R.string.pay_failed);
                    }
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    showText("支付取消");
                } else {
                    onLoadStart(R.string.pay_failed);
                }
            }
        }
    };

    public AccountContract<PayDialogView> presenter;

    public PayDialog(Context context) {
        super(context, R.style.bottom_dialog);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_default);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 350.0f));
    }

    @Override
    public void initBeforeInflate() {
        super.initBeforeInflate();
        AppInjector injector = getInjector();
        if (injector != null) {
            injector.injectPay(this);
            presenter.attachView(this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        amountView = (TextView) contentView.findViewById(R.id.pay_amount);
        alipayOption = (RelativeLayout) contentView.findViewById(R.id.pay_alipay);
        wechatOption = (RelativeLayout) contentView.findViewById(R.id.pay_wechat);
        cancelView = (TextView) contentView.findViewById(R.id.pay_cancel);
        alipayOption.setOnClickListener(this);
        wechatOption.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay;
    }

    public void showOrder(MembershipResponse.MembershipData.MembershipPlan order) {
        // A null plan keeps the previous selection and does not show the dialog.
        if (order == null) {
            return;
        }
        selectedOrder = order;
        amountView.setText("¥ " + order.getPrice());
        show();
    }

    @Override
    public void resetPayType() {
        payType = 0;
    }

    @Override
    public void onWxOrderLoaded(OrderResult data) {
        OrderResult orderResult = data;
        // The trade number is stored before the payment is launched so that queryWxPayResult can
        // later ask the presenter about this order.
        wxOutTradeNo = ((OrderResult.WxOrder) orderResult.data).outTradeNoWx;
        PayReq req = new PayReq();
        req.appId = ((OrderResult.WxOrder) orderResult.data).appid;
        req.partnerId = ((OrderResult.WxOrder) orderResult.data).partnerid;
        req.prepayId = ((OrderResult.WxOrder) orderResult.data).prepayid;
        req.packageValue = ((OrderResult.WxOrder) orderResult.data).wxpackage;
        req.nonceStr = ((OrderResult.WxOrder) orderResult.data).noncestr;
        req.timeStamp = ((OrderResult.WxOrder) orderResult.data).timestamp;
        req.sign = ((OrderResult.WxOrder) orderResult.data).sign;
        AudioApplication.instance.getWxApi().sendReq(req);
    }

    @Override
    public void onAlipayOrderLoaded(AlipayOrderResult data) {
        AlipayOrderResult orderResult = data;
        alipayOutTradeNo = ((AlipayOrderResult.AlipayOrder) orderResult.data).outTradeNoAlipay;
        startAlipayPay(((AlipayOrderResult.AlipayOrder) orderResult.data).orderInfo);
    }

    public void startAlipayPay(String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String orderSpec = orderInfo;
                PayTask payTask = new PayTask(getActivity());
                // payV2 blocks until the payment UI finishes, so it runs off the main thread, and
                // the result map is posted back with what == 1.
                Map<String, String> result = payTask.payV2(orderSpec, true);
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                // The field is read once into a local, so dismiss cannot null it between the check
                // and the send; after dismiss the result is dropped.
                Handler handler2 = PayDialog.this.handler;
                if (handler2 != null) {
                    handler2.sendMessage(message);
                }
            }
        }).start();
    }

    public boolean verifyAlipayResult(String result) {
        // The result JSON must carry the trade number stored from the order response and a total
        // equal to the plan price when both are parsed as floats, so "9.90" and "9.9" match.
        AlipayPayResponse alipayResultParams = new Gson().fromJson(result, AlipayPayResponse.class);
        try {
            if (!((String) alipayOutTradeNo).equals(alipayResultParams.alipay_trade_app_pay_response.out_trade_no)) {
                return false;
            }
            return Float.parseFloat(selectedOrder.getPrice()) == Float.parseFloat(alipayResultParams.alipay_trade_app_pay_response.total_amount);
        } catch (Exception ignored) {
            return false;
        }
    }

    public void queryWxPayResult() {
        // The query runs only when WeChat was chosen and a trade number has been stored; otherwise
        // the call does nothing.
        if (payType == 1 && !TextUtils.isEmpty(wxOutTradeNo)) {
            presenter.queryWxPayResult(selectedOrder.getLevel(), selectedOrder.getPeriod(), wxOutTradeNo);
        }
    }

    @Override
    public void onDismissRequest() {
        dismiss();
    }

    @Override
    public void dismiss() {
        presenter.detachView();
        // Queued results are removed and the handler is nulled, so a payment thread that finishes
        // later sends nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view == alipayOption) {
            // A tap that ClickThrottle reports as too fast is ignored before any order is created.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            payType = 2;
            presenter.createAlipayOrder(selectedOrder.getPlanId(), selectedOrder.getLevel(), selectedOrder.getPeriod());
        } else if (view == wechatOption) {
            // When the app is not installed, payType is left unchanged and no order is requested.
            if (!AudioApplication.instance.getWxApi().isWXAppInstalled()) {
                onLoadStart(R.string.wx_not_installed);
                return;
            }
            payType = 1;
            presenter.createWxOrder(selectedOrder.getPlanId(), selectedOrder.getLevel(), selectedOrder.getPeriod());
        } else if (view == cancelView) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
