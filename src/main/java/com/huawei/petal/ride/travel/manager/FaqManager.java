/*
 * Sets up the FAQ/feedback SDK with a device, app and country profile, tracks whether it is ready,
 * and opens its FAQ category screen. initFaqSdk picks a country (account, then service permission,
 * then the argument), fills a Builder and hands sdkListener to SdkProblemManager. The listener's
 * onSdkInit sets ready and notifies readyListener, while onSdkErr only clears initializing and may
 * resend the access token. isReady drops the ready flag when the stored country is empty or
 * differs from the account's, so callers must run initFaqSdk again after an account or country
 * change.
 */
package com.huawei.petal.ride.travel.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.framework.common.PackageUtils;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.JudgeChinaVersionUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.app.common.utils.applog.AppLogManager;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.grs.Config;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;
import com.huawei.secure.android.common.util.SafeString;

import java.util.Locale;
import java.util.UUID;

/**
 * The type Faq manager
 */
public class FaqManager {
    /**
     * Cleared to false by both onSdkErr and onSdkInit, whatever the outcome.
     */
    public boolean initializing;

    /**
     * Becomes true only when onSdkInit reports result code 0; isReady can turn it back to false.
     */
    public boolean ready;

    /**
     * Country the SDK was last initialized with; isReady compares it against the account's current
     * country code.
     */
    public String country;

    /**
     * Optional; when null a successful init just sets ready without notifying anyone.
     */
    public FaqReadyListener readyListener;

    /**
     * Passed to SdkProblemManager.init and also called directly by initFaqSdk with module
     * "initSDK" when no country could be found.
     */
    public SdkListener sdkListener = new SdkListener() {
        @Override
        public boolean haveSdkErr(String errModule) {
            // Returns true for every module name.
            return true;
        }

        @Override
        public void onSdkErr(String sdkErrModule, String sdkErrCode) {
            initializing = false;
            // The China version stops after clearing initializing, so it never refreshes the
            // access token.
            if (JudgeChinaVersionUtil.isChinaVersion()) {
                return;
            }
            if (!TextUtils.isEmpty(sdkErrModule)) {
                // Use access tokens for account authentication.
                if ("accessToken".equals(sdkErrModule) && Config.IS_FAQ_ACCESS_ENABLED) {
                    // Only an "accessToken" error re-saves the account's current token; the direct
                    // "initSDK" call from initFaqSdk matches neither branch and only clears
                    // initializing.
                    SdkProblemManager.getSdk().saveSdk("accessToken", AccountFactory.getAccountApi().getAccessToken());
                }
            }
        }

        @Override
        public void onSdkInit(int requestId, int fResultCode, String fResultDesc) {
            LogM.logInfo("FaqManager", "onSdkInit:" + fResultCode);
            initializing = false;
            // Any code other than 0 shows the "operating frequently" toast and leaves ready
            // unchanged.
            if (fResultCode == 0) {
                ready = true;
                if (readyListener != null) {
                    readyListener.onReady();
                }
            } else {
                ToastUtil.showShort(CommonUtil.getContext().getResources()
                        .getString(R.string.navi_err_operating_frequently));
            }
        }
    };

    /**
     * Private so the only instance is the one held by InnerHolder.
     */
    private FaqManager() {

    }

    /**
     * Get instance
     */
    public static FaqManager getInstance() {
        return FaqManager.InnerHolder.getInstance();
    }

    /**
     * Clear data
     */
    public void clearData() {
        LogM.logInfo("FaqManager", "clean data");
        // An empty country makes the next isReady call return false.
        country = "";
    }

    /**
     * Open help page
     */
    public void openHelp(Activity activity) {
        if (activity == null) {
            return;
        }
        // Repeated taps within DoubleClickUtil's window for this group id are ignored.
        if (DoubleClickUtil.isKeyDoubleClick("HELP_CLICK_GROUP_ID")) {
            return;
        }

        // Pass the access token to the FAQ SDK when enabled
        if (Config.IS_FAQ_ACCESS_ENABLED) {
            LogM.logInfo("FaqManager", "clickHelp SdkProblemManager saveSdk FaqConstants.FAQ_ACCESS");
            // A blank token is only logged; the FAQ screen still opens without it.
            if (!ValidateUtil.isBlank(AccountFactory.getAccountApi().getAccessToken())) {
                SdkProblemManager.getSdk().saveSdk("accessToken", AccountFactory.getAccountApi().getAccessToken());
            } else {
                LogM.logInfo("FaqManager", "token is null.");
            }
        }
        // Opens whether or not the SDK has reported ready.
        SdkFaqManager.getManager().goToFaqCateActivity(activity);
    }

    /**
     * Init faq sdk
     *
     * @param country Country code
     */
    public void initFaqSdk(String country) {
        String versionNumber = SystemUtil.getDeviceBuildId();
        String productName = Build.MODEL;
        String logServerSecretKey = MapApiKeyClient.getLogServerSecretKey();
        // The China version replaces the key from MapApiKeyClient with the one in Config.
        if (JudgeChinaVersionUtil.isChinaVersion()) {
            logServerSecretKey = Config.mapChinaFaqSecretKey;
        }
        Locale locale = Locale.getDefault();
        String version = PackageUtils.getVersionName(CommonUtil.getContext());
        // Brackets in the version name become a dot and nothing, e.g. "1.2(3)" becomes "1.2.3".
        version = SafeString.replace(version, "(", ".");
        version = SafeString.replace(version, ")", "");

        this.country = AccountFactory.getAccountApi().getCountryCode();
        if (ValidateUtil.isBlank(this.country)) {
            // Fallback order: if the account country is blank and the service country is "FR",
            // "FR" is used and the argument is ignored.
            this.country = ServicePermissionManager.INSTANCE.getServiceCountry();
            LogM.logInfo("FaqManager", "use permission country");
        }
        if (ValidateUtil.isBlank(this.country)) {
            this.country = country;
            LogM.logInfo("FaqManager", "use service country");
        }
        String logServerPath = AppLogManager.getInstance().getLogServerPath();
        Builder builder = new Builder();
        // With no country from any source the SDK is not initialized; the listener's error path
        // runs and a toast is shown instead.
        if (!TextUtils.isEmpty(this.country)) {
            // The language tag joins the locale language and the lower-cased country, e.g. "en"
            // and "GB" give "en-gb"; shaSN uses the pending settings value when non-blank,
            // otherwise a new random UUID on each call.
            builder.set("channel", "1034")
                    .set("country", this.country)
                    .set("language", locale.getLanguage() + "-" + this.country.toLowerCase(locale))
                    .set("defaultCountry", "GB")
                    .set("defaultLanguage", "en-gb")
                    .set("appVersion", version)
                    .set("logServerAppId", "1029")
                    .set("logServerSecretKey", logServerSecretKey)
                    .set("Type", "2")
                    .set("model", productName)
                    .set("romVersion", versionNumber)
                    .set("shaSN", ValidateUtil.isBlank(SettingUtil.getInstance().getPendingSettings())
                            ? UUID
                            .randomUUID().toString() : SettingUtil.getInstance().getPendingSettings())
                    .set("logServerPath", logServerPath)
                    .set("typeCode", "SF-10044866-3");

            if (Config.IS_FAQ_ACCESS_ENABLED) {
                LogM.logInfo("FaqManager", "set FAQ_ACCESS");
                if (!ValidateUtil.isBlank(AccountFactory.getAccountApi().getAccessToken())) {
                    builder.set("accessToken", AccountFactory.getAccountApi().getAccessToken());
                } else {
                    LogM.logInfo("FaqManager", "Acctoken is null.");
                }
            }
            // emuiVersion is sent as the Android release string only when isNonEmuiDevice returns
            // false.
            if (!EnvironmentUtil.isNonEmuiDevice(CommonUtil.getContext())) {
                builder.set("emuiVersion", Build.VERSION.RELEASE);
            }
            LogM.logInfo("FaqManager", "initFaqSdk init");
            // The cast requires CommonUtil.getContext to return the Application object; any other
            // context type throws ClassCastException.
            SdkProblemManager.getSdk().init(
                    (Application) CommonUtil.getContext(),
                    builder,
                    sdkListener);
        } else {
            sdkListener.onSdkErr("initSDK", "FAIL");
            ToastUtil.showShort(R.string.navi_err_operating_frequently);
        }
    }

    /**
     * Is ready
     */
    public boolean isReady() {
        // If the stored country is "DE" and the account now reports "FR", ready is reset; an empty
        // account country keeps the stored one valid.
        if (TextUtils.isEmpty(country)
                || (!TextUtils.isEmpty(AccountFactory.getAccountApi().getCountryCode())
                && !country.equals(AccountFactory.getAccountApi().getCountryCode()))) {
            ready = false;
            LogM.logInfo("FaqManager", "service country changed");
        }
        return ready;
    }

    /**
     * Call back when faq sdk is ready
     */
    public interface FaqReadyListener {
        void onReady();
    }

    /**
     * Save accessToken
     */
    public void saveAccessToken() {
        // Unlike openHelp and initFaqSdk, this sends the token without checking the config flag or
        // whether it is blank.
        SdkProblemManager.getSdk().saveSdk("accessToken", AccountFactory.getAccountApi().getAccessToken());
    }

    /**
     * The instance is created when the holder class is first initialized, i.e. on the first
     * getInstance call.
     */
    public static class InnerHolder {
        public static FaqManager instance = new FaqManager();

        public static FaqManager getInstance() {
            return instance;
        }
    }
}
