/*
 * Ends a scan by taking the decoded display text as an order code, opening ExpressResultActivity
 * with it and closing the scanner. Without a network connection the scan is ignored and the
 * scanner stays open.
 */
package com.huawei.lifeservice.services.express;

import com.google.zxing.client.result.ParsedResult;
import com.huawei.lifeservice.services.express.api.ScanningResult;
import com.huawei.lives.ui.ExpressResultActivity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

public class ExpressScanLifeActivity extends CaptureActivity {

    private static final String TAG = "ExpressScanLifeActivity";

    @Override
    public void handleResult(ScanningResult result) {
        // 网络连接异常，不处理扫描的结果
        if (!NetworkUtils.isConnectedToNetwork()) {
            return;
        }

        String orderCode = extractResultText(result);
        orderCode = StringUtils.trimToEmpty(orderCode);
        // An empty code is only logged. The result screen still starts with it.
        if (StringUtils.isEmpty(orderCode)) {
            Logger.error(TAG, "scan result is Null.");
        }

        ExpressResultActivity.startExpressResult(ExpressScanLifeActivity.this, orderCode);
        finish();
    }

    /**
     * Returns the parsed result's display text, or null when the scan result or its parsed form is
     * missing.
     */
    private String extractResultText(ScanningResult scanInfo) {
        if (null == scanInfo) {
            return null;
        }

        ParsedResult parsedResult = scanInfo.getParsedResult();
        if (null == parsedResult) {
            return null;
        }

        return parsedResult.getDisplayResult();
    }
}
