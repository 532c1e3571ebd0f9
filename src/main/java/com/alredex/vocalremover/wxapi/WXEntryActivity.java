package com.alredex.vocalremover.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import broadcast.LocalBroadcastHub;

import com.alredex.vocalremover.AudioApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat opens this activity (package name + ".wxapi.WXEntryActivity") with its answer. A granted
 * sign-in sends its code as the local broadcast "action_wx_get_token" that LoginDialog listens to.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.instance.getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent("action_wx_get_token");
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            LocalBroadcastHub.getInstance(this).sendBroadcast(intent);
        }
    }
}
