/*
 * Receives results from the WeChat SDK and reports payment outcomes. onCreate builds an IWXAPI
 * with the configured app id and passes it the launching intent, and onNewIntent passes later
 * intents to the same api. The SDK then calls onReq or onResp on this activity. onResp sends a pay
 * response to handlePayResult, which maps its errCode to a status code reported against the
 * prepayId, and then the activity finishes.
 */
package com.huawei.lives.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import yedemo.AppLogger;
import yedemo.PayConfig;
import yedemo.PayStatusReporter;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private static final String TAG = "WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception is only logged, which leaves api null; this is why onNewIntent checks it
        // before use.
        try {
            String wxAppId = PayConfig.getWxAppId();
            api = WXAPIFactory.createWXAPI(this, wxAppId);
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            AppLogger.error(TAG, "catch for sDos: "
                    + Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the latest one rather than the
        // launch intent.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG,"onPayFinish, errCode = " + req.toString());
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        if (resp == null) {
            AppLogger.warn(TAG, "resp is null!");
        } else {
            AppLogger.info(TAG, "onPayFinish, type: " + resp.getType());
            // 5: 微信支付
            if (resp.getType() == 5) {
                if (resp != null && resp instanceof PayResp) {
                    PayResp payResp = (PayResp) resp;
                    handlePayResult(payResp);
                } else {
                    AppLogger.warn(TAG, "resp error!");
                }
            }
            // Runs after any non-null response, whatever its type. A null response is only logged,
            // and the activity stays open.
            finish();
        }
    }
    /**
     * 处理微信支付结果
     */
    private void handlePayResult(PayResp payResp) {
        String prepayId = payResp.prepayId;
        // Without a prepayId there is nothing to report a result against, so the response is
        // dropped.
        if (TextUtils.isEmpty(prepayId)) {
            AppLogger.warn(TAG, "unknow prepayId!");
            return;
        }
        // 0: 成功, -1: 错误, -2: 用户取消
        if (payResp.errCode == 0) {
            // errCode 0 reports 11, -1 reports 13 and -2 reports 19. Any other errCode reports
            // nothing.
            PayStatusReporter.getInstance().reportPayResult(prepayId, 11);
        } else if (-1 == payResp.errCode) {
            PayStatusReporter.getInstance().reportPayResult(prepayId, 13);
        } else if (-2 == payResp.errCode) {
            PayStatusReporter.getInstance().reportPayResult(prepayId, 19);
        }
    }
}
