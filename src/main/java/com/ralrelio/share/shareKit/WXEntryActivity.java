/*
 * Receives the result of a request sent through the opensdk, passes it on inside the app and
 * closes. onCreate creates an IWXAPI with the app id from WeChatShareHandler and hands it the
 * launching intent. The API then calls back onReq or onResp on this activity, and onResp sends the
 * outcome as a "ShareResult" broadcast before finishing.
 */
package com.ralrelio.share.shareKit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WeChatShareHandler;

/**
 * 微信返回Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.api = WXAPIFactory.createWXAPI(this, WeChatShareHandler.getAppId(), false);
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent wechatIntent = new Intent("ShareResult");
        // Restricts delivery to receivers in this app's own package.
        wechatIntent.setPackage(getPackageName());
        // Only a SendAuth response with errCode 0 adds a "code" extra; share responses and
        // failures are broadcast without it.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            wechatIntent.putExtra("code", sendResp.code);
        }
        wechatIntent.putExtra("requestCode", 0);
        wechatIntent.putExtra("resultCode", resp.errCode);
        sendBroadcast(wechatIntent);

        finish();
    }
}
