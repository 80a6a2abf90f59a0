/*
 * Singleton, held eagerly in InstanceHolder, that prepares and starts the feedback SDK.
 * buildFeedbackParams assembles a Builder from fixed channel, region and log settings plus the
 * current language tag, app version, access token and device id. startFeedback first checks that
 * the activity is alive. It then stores the language and access token in SdkProblemManager and
 * opens the feedback screen.
 */
package com.huawei.lives.feedback;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.FaqDeviceUtils;
import com.huawei.phoneservice.feedback.utils.SdkFeedbackProblemManager;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.LanguageUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.UUID;

public class FeedbackManager {
    private static final String TAG = "FeedbackManager";

    private FeedbackManager() {
    }

    /**
     * getInstance
     *
     * @return FeedbackManager
     */
    public static FeedbackManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each call builds a new Builder, reading the access token and device id at call time rather
     * than caching them.
     */
    public Builder buildFeedbackParams() {
        return new Builder()
                .set("channel", "1013")
                .set("country", "CN")
                .set("language", getLanguageTag())
                .set("appVersion",
                        PackageUtils.getAppVersionName(ContextUtils.getAppContext()))
                .set("accessToken", HmsManager.getAccessToken())
                .set("logServerAppId", "8001")
                .set("logServerPath", "feedbacklogs")
                .set("Type", "2")
                .set("shaSN", getDeviceId())
                .set("romVersion", FaqDeviceUtils.getSpecialEmuiVersion())
                .set("osVersion", FaqDeviceUtils.getAndroidVersion())
                .set("countryCode", "460");
    }

    public final String getDeviceId() {
        String udid = ApInterfaceProxy.getInstance().getUdid();
        // Without a UDID a fresh random id is made on every call, so shaSN differs between builds
        // in that case.
        return TextUtils.isEmpty(udid) ? generateRandomId() : udid;
    }

    public final String generateRandomId() {
        // A UUID string is 36 characters with four dashes, so this is always 32 hex characters.
        // The first branch therefore runs and keeps the first 16.
        String randomUUID = UUID.randomUUID().toString().replace("-", "");
        int targetLength = 16;
        if (randomUUID.length() > targetLength - 1) {
            randomUUID = randomUUID.substring(0, targetLength);
        } else {
            randomUUID = ("0000000000000000".substring(targetLength - 1 - randomUUID.length()) + randomUUID);
        }
        return randomUUID;
    }

    public final String getLanguageTag() {
        String languageCountry = LanguageUtils.getLanguageCountryLower();
        // Underscores become hyphens, so a value such as "zh_cn" turns into "zh-cn".
        return languageCountry.replace("_", "-");
    }

    /**
     * start
     *
     * @param activity activity
     */
    public void startFeedback(Activity activity) {
        // A dead or finishing activity returns before any SDK state is written.
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.warn(TAG, "start(), the activity is invalid");
            return;
        }
        // Language and token are saved before gotoFeedback so the screen opens with current
        // values.
        SdkProblemManager.getSdk().saveSdk("language", getLanguageTag());
        SdkProblemManager.getSdk().saveSdk("accessToken", HmsManager.getAccessToken());
        SdkFeedbackProblemManager.getManager().gotoFeedback(activity, null, -1);
        Logger.info(TAG, "start(), success");
    }

    /**
     *
     * Param Key
     *
     */
    public static class ArgsKey {
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static final FeedbackManager instance = new FeedbackManager();

        public static FeedbackManager getInstance() {
            return instance;
        }
    }
}
