/*
 * Keeps process-wide service permission state in static fields and turns the cloud permission
 * response into that state. queryServicePermission maps the response Observable. On code 200 it
 * reports country changes, saves the response through ServicePermissionManager, applies the
 * political view and signals the activity's view model. It then throws ServicePermissionException
 * if permission is denied. Other codes lead to the debug skip defaults, a network error, or
 * handling of forbidden scopes. The political view spreads to MapHelper, config row 1002, the tile
 * and offline caches and the manager. Country codes resolve from the override first, then the
 * account, then network, SIM and locale.
 */
package com.huawei.maps.businessbase.servicepermission;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.maps.app.common.grs.CountryCode;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.tile.TileCache;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.offline.utils.OfflineUpdateUtil;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.util.CommentBIReportUtil;
import com.huawei.maps.businessbase.servicepermission.helper.AppPermissionHelper;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.businessbase.ui.BaseAppCompatActivity;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.GrsSiteUtil;
import com.huawei.maps.businessbase.utils.StartUpInitEventReportUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.grs.Config;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

public class ServicePermission {
    public static final String PRIVACY_READ = "PrivacyRead";

    public static final String FIRST_USE_MAP_APP = "first_use_map_app";

    public static final String ALL_TIPS_HAS_SHOW = "all_tips_has_show";

    private static final String TAG = "ServicePermission";

    /**
     * The ERROR ordinal marks "not yet computed". The getters below fill these fields from
     * GrsSiteUtil on first use.
     */
    private static int sOperationTypeFromGrsSite = NetworkConstant.OperationType.ERROR.ordinal();
    private static int sOperationTypeFromCountry = NetworkConstant.OperationType.ERROR.ordinal();
    /**
     * Cleared only when forbidden scopes contain 1. setAllEnable and savePermissionCacheData can
     * set it back to true.
     */
    private static boolean sAllEnable = true;
    private static boolean sPrivacyRead = false;
    private static boolean sCloudControlSuccess = false;
    private static String sPrivacyCountryCode = "";
    private static String sPoliticalView;

    /**
     * Precedence: a non-empty override country wins, then the account's service country if it is
     * exactly two characters, then the device lookup. For example, with no override and an account
     * service code of "DE", the result is "DE". With a service code of "", the lookup falls
     * through to network, SIM and locale.
     */
    public static String getCountryCode(Account account) {
        if (!TextUtils.isEmpty(getOtCountryCode())) {
            return getOtCountryCode();
        }

        if (account == null) {
            return getCountryCode();
        }

        return getCountryCode(account.getServiceCountryCode());
    }

    /**
     * The cache is not final. If GrsSiteUtil itself returns the ERROR ordinal, the next call
     * queries it again.
     */
    public static int getOperationTypeFromCountry() {
        if (sOperationTypeFromCountry == NetworkConstant.OperationType.ERROR.ordinal()) {
            sOperationTypeFromCountry = GrsSiteUtil.getServiceCountryGroup();
        }
        return sOperationTypeFromCountry;
    }

    public static int getOperationTypeFromGrsSite() {
        if (sOperationTypeFromGrsSite == NetworkConstant.OperationType.ERROR.ordinal()) {
            sOperationTypeFromGrsSite = GrsSiteUtil.getDefaultCountryGroup();
        }
        return sOperationTypeFromGrsSite;
    }

    public static String getPrivacyCountryCode() {
        return sPrivacyCountryCode;
    }

    /**
     * Same precedence as the Account overload, but works on a raw code. A blank code goes straight
     * to the device lookup.
     */
    public static String getPrivacyCountryCode(String countryCode) {
        if (!TextUtils.isEmpty(getOtCountryCode())) {
            return getOtCountryCode();
        }

        if (ValidateUtil.isBlank(countryCode)) {
            return getCountryCode();
        }

        return getCountryCode(countryCode);
    }

    /**
     * Removes the stored config rows of types 1001 and 1003. These are the same types
     * skipCloudPermission writes as "true" and "1".
     */
    private static void handlPermissionFalse() {
        MapConfigDataTools.getInstance().deleteDataByType(1001);
        MapConfigDataTools.getInstance().deleteDataByType(1003);
    }

    /**
     * An empty view changes nothing. "TW", "IN", or any view while the operation type is China, is
     * replaced by "CN" before it is stored. So "IN" becomes "CN", and "FR" stays "FR" outside the
     * China operation type.
     */
    private static void handlPoliticalView(ResponseData data) {
        String politicalView = data.getPoliticalView();
        if (!TextUtils.isEmpty(politicalView)) {
            LogM.logDebug(TAG, "isChinaOperationType ? " + AppPermissionHelper.isChinaOperationType());
            if ("TW".equals(politicalView) || "IN".equals(politicalView) || AppPermissionHelper.isChinaOperationType()) {
                politicalView = "CN";
            }

            sPoliticalView = politicalView;
            MapHelper.getInstance().setPoliticalView(politicalView);

            handlPoliticalView(politicalView);
        } else {
            LogM.logInfo(TAG, "get PoliticalView is empty");
        }
    }

    /**
     * Tries the network country, then the SIM country, keeping each only if it is non-null and two
     * characters long. The locale country is the last resort and is not length-checked. The result
     * is uppercased in English, and null becomes "". For example, network "" and SIM "de" give
     * "DE".
     */
    private static String getCountryCode() {
        String countryCode = CountryCode.getNetworkCountryCode();

        if (!checkCountryCodeVlid(countryCode)) {
            countryCode = CountryCode.getSimCountryCode();
        }

        if (!checkCountryCodeVlid(countryCode)) {
            countryCode = CountryCode.getLocaleCountry();
        }

        return countryCode == null ? "" : countryCode.toUpperCase(Locale.ENGLISH);
    }

    /**
     * The manager's stored view is compared before setPoliticalView at the end overwrites it, so
     * the comparison sees the previous value. A change clears the tile cache.
     */
    private static void handlPoliticalView(String politicalView) {
        LogM.logInfo(TAG, "handlView: " + politicalView);
        if (!TextUtils.isEmpty(politicalView) && !politicalView.equals(
                ServicePermissionManager.INSTANCE.getPoliticalView())) {
            try {
                LogM.logDebug(TAG, "PoliticalView deleteTileCache");
                // A failure to clear is only logged, and the remaining steps still run.
                TileCache.getInstance().clearCache(CommonUtil.getContext());
            } catch (IOException e) {
                LogM.logWarning(TAG, "setValue deleteCache error");
            }
        } else {
            LogM.logDebug(TAG, "get the same political view");
        }

        // Separately compares against the value stored under config type 1002. A difference
        // deletes the offline cache. The callback returns nothing and is not waited on here.
        MapConfigDataTools.getInstance().getValue(1002, pv -> {
            if (!TextUtils.isEmpty(politicalView) && !politicalView.equals(pv)) {
                LogM.logInfo(TAG, "political value change need delete offline cache.");
                OfflineUpdateUtil.deleteOfflineCache();
            }
        });

        long preStartMills = System.currentTimeMillis();
        OfflineUpdateUtil.checkOfflineSwitchStatus();
        LogM.logInfo(TAG,
                "offlineSwitchStatus init cost time : " + (System.currentTimeMillis() - preStartMills) + " ms");

        // Persists the new view under type 1002 and in the manager. A later call therefore sees no
        // change unless the view differs again.
        setDataToDb(politicalView, 1002);
        ServicePermissionManager.INSTANCE.setPoliticalView(politicalView);
    }

    private static String getCountryCode(String countryCode) {
        if (checkCountryCodeVlid(countryCode)) {
            return countryCode;
        }

        return getCountryCode();
    }

    /**
     * Only null and length are checked, so any two-character string passes.
     */
    private static boolean checkCountryCodeVlid(String countryCode) {
        return countryCode != null && countryCode.length() == 2;
    }

    /**
     * Always returns the CHINA ordinal, whatever has been stored through setOpetationType.
     */
    public static int getOperationType() {
        return NetworkConstant.OperationType.CHINA.ordinal();
    }

    public static String getOtCountryCode() {
        return ServicePermissionManager.INSTANCE.getOtCountry();
    }

    /**
     * Falls back to "CN" while no view has been set, or an empty one has.
     */
    public static String getPoliticalView() {
        return TextUtils.isEmpty(sPoliticalView) ? "CN" : sPoliticalView;
    }

    public static boolean isAllEnable() {
        return sAllEnable;
    }

    public static boolean isCloudControlSuccess() {
        return sCloudControlSuccess;
    }

    public static boolean isNaviEnable() {
        return AGCSwitchUtil.isNaviSwitchOn();
    }

    public static boolean isPathEnable() {
        return AGCSwitchUtil.isPathSwitchOn();
    }

    public static boolean isPrivacyRead() {
        return sPrivacyRead;
    }

    public static boolean isPrivacyReadFromSP() {
        return ServicePermissionManager.INSTANCE.isPrivacyReadFromSP();
    }

    public static boolean isSearchEnable() {
        return AGCSwitchUtil.isSearchSwitchOn();
    }

    /**
     * Both Config flags must be on for the skip to apply.
     */
    public static boolean isSkipCloudPermission() {
        return Config.environmentSettingSwitch && Config.skipCloudPermissionSwitch;
    }

    /**
     * The success flag is set first, even when no view model is reached. A null activity falls
     * back to the lifecycle's top activity. An activity that is neither base type gets no message.
     */
    public static void postCloudControl(Activity activity) {
        LogM.logInfo(TAG, "postCloudControl");
        sCloudControlSuccess = true;
        if (activity == null) {
            activity = AppInitConfigUtil.getLifecycle().getTopActivity();
        }

        if (activity instanceof BaseActivity) {
            ServicePermissionViewModel vm = (ServicePermissionViewModel) ((BaseActivity) activity).getViewModel(ServicePermissionViewModel.class);
            sendCloudControlMsg(vm);
        }

        if (activity instanceof BaseAppCompatActivity) {
            ServicePermissionViewModel vm =
                    (ServicePermissionViewModel) ((BaseAppCompatActivity) activity).getViewModel(ServicePermissionViewModel.class);
            sendCloudControlMsg(vm);
        }
    }

    /**
     * The start time is recorded when this method is called, not on subscription. Each response
     * runs through the map function. Any ServicePermissionException thrown there reaches
     * subscribers as an error, so userInfo is emitted only on the permitted paths.
     */
    public static Observable<BaseUserInfo> queryServicePermission(BaseUserInfo userInfo, boolean requestSecond,
            String flowSource, Activity tagActivity) {
        StartUpInitEventReportUtil.INSTANCE.recordStartTime(System.currentTimeMillis());
        return AppPermissionHelper.getServicePermissions(1, flowSource, userInfo.getAccount())
                .map((Function<ResponseData, BaseUserInfo>) serviceResponseData -> {
                    StartUpInitEventReportUtil.INSTANCE.reportServicePermissionTime();
                    // On code 200 the response is saved and applied, and cloud control is posted,
                    // before the permission check. The UI is signalled even when permission is
                    // denied.
                    if (serviceResponseData.getCode() == 200) {
                        reportServiceCountryChange(userInfo, serviceResponseData);
                        reportOperationChange(userInfo);
                        MapBIDataHelper.getInstance().setFlowSource(serviceResponseData.getServiceCountry());
                        ServicePermissionManager.INSTANCE.saveServicePermissionData(userInfo.getAccount(),
                                serviceResponseData);
                        handlPoliticalView(serviceResponseData);
                        // activity 可能会为空
                        postCloudControl(tagActivity);
                        // Permission denied: clears config types 1001 and 1003 and fails with
                        // NOT_SUPPORT. sAllEnable is left unchanged on this path.
                        if (!serviceResponseData.isPermission()) {
                            handlPermissionFalse();
                            throw new ServicePermissionException(ServicePermissionException.SERVICE_PERMISSION_ERROR_NOT_SUPPORT,
                                    "skip cloud permission");
                        } else {
                            LogM.logInfo(TAG, "gsp normal ");
                            setAllEnable();
                            setOpetationType(serviceResponseData.getOperationType());
                        }
                    } else {
                        // With the debug skip on, the default state is applied and the chain still
                        // fails, with SKIP_CLOUD.
                        if (skipCloudPermission()) {
                            throw new ServicePermissionException(ServicePermissionException.SERVICE_PERMISSION_ERROR_SKIP_CLOUD,
                                    "skip cloud permission");
                        }

                        // A non-200 code with permission true counts as a network failure. Only a
                        // second request signals the UI before failing. The first attempt fails
                        // without posting cloud control.
                        if (serviceResponseData.isPermission()) {
                            if (!requestSecond) {
                                LogM.logInfo(TAG, "gsp NetworkError");
                                throw new ServicePermissionException(ServicePermissionException.SERVICE_PERMISSION_ERROR_NETWORK,
                                        "service permission fail");
                            }

                            // 二次请求网络异常，打开页面
                            postCloudControl(tagActivity);
                            throw new ServicePermissionException(ServicePermissionException.SERVICE_PERMISSION_ERROR_NETWORK,
                                    "service permission fail");
                        }

                        // A non-200 code without permission is still saved and applied. Forbidden
                        // scope 1 disables everything and fails. Any other scopes only update the
                        // operation type and restore sAllEnable.
                        handlPoliticalView(serviceResponseData);
                        ServicePermissionManager.INSTANCE.saveServicePermissionData(userInfo.getAccount(),
                                serviceResponseData);
                        // activity 可能会为空
                        postCloudControl(tagActivity);
                        if (serviceResponseData.getForbiddenScopes().contains(1)) {
                            LogM.logInfo(TAG, "gsp forbidden all");
                            sAllEnable = false;
                            handlPermissionFalse();
                            throw new ServicePermissionException(ServicePermissionException.SERVICE_PERMISSION_ERROR_NOT_SUPPORT, "gsp forbidden all");
                        } else {
                            LogM.logInfo(TAG, "gsp forbidden func");
                            setOpetationType(serviceResponseData.getOperationType());
                            setAllEnable();
                        }
                    }

                    return userInfo;
                });
    }

    /**
     * Reports only for a logged-in account where both codes are non-empty. The flag is "0" when
     * the account country equals its service country, and "1" otherwise.
     */
    private static void reportOperationChange(BaseUserInfo userInfo) {
        if (!AccountFactory.getAccountApi().isLoggedIn()) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        if (userInfo.getAccount() == null) {
            return;
        }

        Account account = userInfo.getAccount();

        String serviceCode = account.getServiceCountryCode();
        String counryCode = account.getCountryCode();
        String isSuccess = Objects.equals(counryCode, serviceCode) ? "0" : "1";

        if (TextUtils.isEmpty(serviceCode) || TextUtils.isEmpty(counryCode)) {
            return;
        }

        CommentBIReportUtil.reportOperationEntityCode(counryCode, serviceCode, isSuccess);
    }

    /**
     * Compares the response's service country with the one stored on the account. For example, old
     * "FR" and new "DE" give flag "1". Nothing is reported if either code is empty or the user is
     * not logged in.
     */
    private static void reportServiceCountryChange(BaseUserInfo userInfo, ResponseData serviceResponseData) {
        if (!AccountFactory.getAccountApi().isLoggedIn()) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        if (userInfo.getAccount() == null) {
            return;
        }

        if (serviceResponseData == null) {
            return;
        }

        Account account = userInfo.getAccount();

        String serviceCode = serviceResponseData.getServiceCountry();
        String oldServiceCode = account.getServiceCountryCode();
        String isSuccess = Objects.equals(serviceCode, oldServiceCode) ? "0" : "1";

        if (TextUtils.isEmpty(serviceCode) || TextUtils.isEmpty(oldServiceCode)) {
            return;
        }

        CommentBIReportUtil.reportServiceCountryChange(oldServiceCode, serviceCode, isSuccess);
    }

    /**
     * Restores state from the manager's cache without a network call. sAllEnable changes only when
     * the cached permission is false and scopes are present. A cached permitted state leaves it as
     * it was.
     */
    public static void savePermissionCacheData() {
        MapBIDataHelper.getInstance().setFlowSource(ServicePermissionManager.INSTANCE.getServiceCountry());
        LogM.logInfo(TAG, "startServicePermission -- second request , show ui");
        setOpetationType(ServicePermissionManager.INSTANCE.getOperationType());
        setPoliticalView(ServicePermissionManager.INSTANCE.getPoliticalView());
        if (!ServicePermissionManager.INSTANCE.isPermission() && ServicePermissionManager.INSTANCE.getForbiddenScopes() != null) {
            sAllEnable = !ServicePermissionManager.INSTANCE.getForbiddenScopes().contains(1);
        }
    }

    /**
     * Writes one config row, with key used as the business type and data as its value.
     */
    public static void setDataToDb(String data, final int key) {
        MapConfigData mcd = new MapConfigData();
        mcd.setBusinessData(data);
        mcd.setBusinessType(key);
        MapConfigDataTools.getInstance().put(mcd);
    }

    public static void setOpetationType(int data) {
        ServicePermissionManager.INSTANCE.setOperationType(data);
    }

    public static void setPoliticalView(String politicalView) {
        sPoliticalView = politicalView;
    }

    public static void setPrivacyCountryCode(String countryCode) {
        sPrivacyCountryCode = countryCode;
    }

    /**
     * Only the exact string "1" counts as read, and a null state throws NullPointerException. The
     * raw state is persisted under type 1 either way.
     */
    public static void setPrivacyRead(String state) {
        setsPrivacyRead(state.equals("1"));
        LogM.logInfo(TAG, "setPrivacyRead -- state：" + state.equals("1"));
        MapConfigData mcd = new MapConfigData();
        mcd.setBusinessType(1);
        mcd.setBusinessData(state);
        MapConfigDataTools.getInstance().put(mcd);
    }

    /**
     * Does nothing when the value is unchanged, so the tile disk cache is initialised only on a
     * false-to-true change.
     */
    public static void setsPrivacyRead(boolean privacyRead) {
        if (sPrivacyRead == privacyRead) {
            return;
        }
        sPrivacyRead = privacyRead;

        if (privacyRead) {
            TileCache.initDiskCache(CommonUtil.getContext());
        }
    }

    /**
     * Applies Config.defaultPoliticalView without the "CN" remapping used for responses. It then
     * stores 1001="true" and 1003="1" and sets operation type 1, before returning true.
     */
    private static boolean skipCloudPermission() {
        LogM.logInfo(TAG, "skipCloudPermission skip=" + isSkipCloudPermission());
        if (isSkipCloudPermission()) {
            String politicalView = Config.defaultPoliticalView;
            setPoliticalView(politicalView);
            handlPoliticalView(politicalView);
            setDataToDb(String.valueOf(true), 1001);
            setAllEnable();
            setDataToDb(String.valueOf(1), 1003);
            setOpetationType(1);
            return true;
        }
        return false;
    }

    /**
     * Posts the update to the UI thread, so this method can be called from the network thread that
     * runs the map function.
     */
    private static void sendCloudControlMsg(ServicePermissionViewModel vm) {
        ExecutorUtils.runOnUiThread(() -> vm.getCloudControl().setValue(true));
    }

    private static void setAllEnable() {
        sAllEnable = true;
    }

    public static void setCloudControlSuccess(boolean cloudControlSuccess) {
        sCloudControlSuccess = cloudControlSuccess;
    }

    /**
     * Immutable wrapper around an account. The report helpers treat a null account as "skip
     * reporting".
     */
    public static class BaseUserInfo {
        private final Account account;

        public BaseUserInfo(Account account) {
            this.account = account;
        }

        public Account getAccount() {
            return account;
        }
    }

    /**
     * The single-argument constructor leaves errorCode at 0, which matches none of the constants.
     * Within this class, the map function throws codes -1, -2 and -3.
     */
    public static class ServicePermissionException extends RuntimeException {
        public static final int SERVICE_PERMISSION_ERROR_SKIP_CLOUD = -1;

        public static final int SERVICE_PERMISSION_ERROR_NOT_SUPPORT = -2;

        public static final int SERVICE_PERMISSION_ERROR_NETWORK = -3;

        public static final int SERVICE_PERMISSION_NO_NETWORK = -4;

        private int errorCode;

        public ServicePermissionException(String message) {
            super(message);
        }

        public ServicePermissionException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
