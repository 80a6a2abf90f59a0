/*
 * Receives callbacks from the feedback SDK: it logs initialisation and error reports and refreshes
 * the access token. haveSdkErr claims only the "accessToken" key. onSdkErr asks HmsManager to sign
 * in again from the current top activity. When that returns code "200" with a non-empty token, the
 * new token is stored in SdkProblemManager under the same key startFeedback writes.
 */
package com.huawei.lives.feedback;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

class FeedbackSdkListener implements SdkListener {
    private static final String TAG = "FeedbackManager";

    @Override
    public void onSdkInit(int result, int code, String msg) {
        Logger.debugObject(TAG, "onSdkInit(), result: " + result + ", code: " + code + ", msg: " + msg);
    }

    @Override
    public boolean haveSdkErr(String key) {
        Logger.warn(TAG, "haveSdkErr(), key = " + key);
        // Returns true only for "accessToken"; every other key is logged and left to the SDK.
        return "accessToken".equals(key);
    }

    @Override
    public void onSdkErr(String key, String value) {
        // The check skips building the log string when debug logging is off.
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "onSdkErr(), key: " + key + ", value: " + value);
        }

        // The top activity is cast to BaseActivity through ClassCastUtils before it is handed to
        // resignIn.
        BaseActivity activity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
        HmsManager.getInstance().resignIn(activity).whenComplete(new Consumer<Promise.Result<String>>() {
            @Override
            public void accept(Promise.Result<String> result) {
                // A missing result maps to "-1", which fails the "200" check below and leaves the
                // stored token unchanged.
                final String code = PromiseUtils.getResult2(result, "-1");
                if (!"200".equals(code)) {
                    Logger.warn(TAG, "updateAccessToken failed, code = " + code);
                    return;
                }
                // An empty token is never saved, so the SDK keeps whatever value it held before.
                if (StringUtils.isEmpty(HmsManager.getAccessToken())) {
                    Logger.warn(TAG, "newAccessToken is empty");
                    return;
                }
                SdkProblemManager.getSdk().saveSdk("accessToken", HmsManager.getAccessToken());
            }
        });
    }
}
