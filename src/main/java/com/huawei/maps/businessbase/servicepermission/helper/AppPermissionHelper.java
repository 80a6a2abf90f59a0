/*
 * Static helpers that build and send the app's permission and privacy-statement requests, and that
 * decide whether the user falls under the China operation type. Each request method appends an API
 * key to a path on the site API host and fills a request DTO from device, locale, SIM, vendor and
 * version data. It then serializes the DTO with Gson as UTF-8 JSON and passes it to a
 * PermissionService endpoint through MapNetUtils. The China checks combine the operation type held
 * by ServicePermission, the account's service country code, a stored PrivacyRead flag and the GRS
 * issue country code. The class keeps no state of its own.
 */
package com.huawei.maps.businessbase.servicepermission.helper;

import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.grs.CountryCode;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.servicepermission.PermissionService;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.servicepermission.dto.AppServicePermissionRequest;
import com.huawei.maps.businessbase.servicepermission.dto.PrivacyStatementRequest;
import com.huawei.maps.businessbase.servicepermission.dto.ServicePermissionRequest;
import com.huawei.maps.businessbase.servicepermission.dto.ServicePermissionResponse;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.device.cloudservice.CloudServiceStrategy;
import com.huawei.maps.utils.MapSharedPreUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AppPermissionHelper {
    public static final int WEAK_PROMPT = 4;

    public static final int NORMAL_PROMPT = 3;

    public static final int STRONG_PROMPT = 2;

    /**
     * Compared with equals against account and GRS country codes, so the match is case-sensitive
     * and a null code never matches.
     */
    public static final String CHINA = "CN";

    private static final String TAG = "AppPermissionHelper";

    /**
     * Request AppServicePermission.
     *
     * @param observer the network request observer which is listening to callback
     */
    public static void getAppServicePermissions(DefaultObserver observer) {
        // Uses the key from MapApiKeyClient, whereas getServicePermissions takes its key from the
        // caller.
        String url = MapAppNetworkUtil.appendApiKey(MapHttpClient.getSiteApiPoiHostAddress() +
                "/mapApp/v2/appService/getVersionPermission", MapApiKeyClient.getMapApiKey());
        AppServicePermissionRequest requestBody = new AppServicePermissionRequest();
        // The app version code is sent as its decimal string, for example version code 100 becomes
        // "100".
        requestBody.setAppVersion(String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8",
                GsonUtil.toJson(requestBody).getBytes(NetworkConstant.UTF_8));
        Observable result = MapNetUtils.getInstance()
                .getApi(PermissionService.class).getPermission(url, body);

        // The request is started here and its result goes to the given observer; nothing is
        // returned to the caller.
        MapNetUtils.getInstance().request(result, observer);
    }

    public static void getPrivacyStatement(int fileType,
                                           Observer<Response<String>> observer) {
        String url = MapAppNetworkUtil.appendApiKey(MapHttpClient.getSiteApiPoiHostAddress() +
                "/map/v2/mapapp/getPrivacyStatement", MapApiKeyClient.getMapApiKey());
        PrivacyStatementRequest requestBody = new PrivacyStatementRequest();
        requestBody.setFileType(fileType);
        requestBody.setDeviceLocaleCountry(CountryCode.getLocaleCountry());
        requestBody.setLanguage(SystemUtil.getLanguageTag());
        requestBody.setSimCardCountry(CountryCode.getSimCountryCode());
        requestBody.setVendorCountry(new CloudServiceStrategy().getCountryCode());
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8",
                GsonUtil.toJson(requestBody).getBytes(NetworkConstant.UTF_8));
        // The call runs on Schedulers.io() and the response is delivered on the Android main
        // thread, so the observer may update views directly.
        MapNetUtils.getInstance().getApi(PermissionService.class, 1)
                .getPrivacyStatement(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Request ServicePermission.
     *
     * @param serviceType request service type
     * @param apiKey      map api key
     * @return ServicePermission result
     */
    public static Observable<ServicePermissionResponse> getServicePermissions(
            int serviceType,
            String apiKey,
            Account account) {
        // Builds the URL with the apiKey the caller passes in rather than the shared map key.
        String url = MapAppNetworkUtil.appendApiKey(MapHttpClient.getSiteApiPoiHostAddress() +
                "/mapApp/v2/appService/getServicePermission", apiKey);
        ServicePermissionRequest requestBody = new ServicePermissionRequest();
        CloudServiceStrategy cloudServiceStrategy = new CloudServiceStrategy();
        requestBody.setVendorCountry(cloudServiceStrategy.getCountryCode());
        requestBody.setEmuiVersion(cloudServiceStrategy.getAppPermissionValue());
        requestBody.setServiceType(serviceType);
        requestBody.setNetworkCountry(CountryCode.getNetworkCountryCode());
        requestBody.setSimCardCountry(CountryCode.getSimCountryCode());
        requestBody.setDeviceLocaleCountry(CountryCode.getLocaleCountry());
        // A null account, or an account with an empty service country code, sends an empty account
        // country instead of null.
        String accountCountryCode = account != null && !TextUtils.isEmpty(account.getServiceCountryCode())
                ? account.getServiceCountryCode() : "";
        requestBody.setAccountCountry(accountCountryCode);
        requestBody.setVersion(String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
        requestBody.setDeviceModel(DeviceInfoUtils.getModel());

        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8",
                GsonUtil.toJson(requestBody).getBytes(NetworkConstant.UTF_8));
        Observable result = MapNetUtils.getInstance()
                .getApi(PermissionService.class).getServicePermission(url, body);
        // Unlike getAppServicePermissions, no observer is attached here; the observable from
        // resultObservable is returned to the caller.
        return MapNetUtils.getInstance().resultObservable(result);
    }

    /**
     * Get the UserCountry data based on Account.
     *
     * @return boolean
     */
    public static boolean isChinaOperationTypeFromAccount() {
        // Once the PrivacyRead preference is true, this returns false without checking the account
        // or local info; if the key is absent it reads as false.
        if (MapSharedPreUtil.getBoolean("PrivacyRead", false, CommonUtil.getContext())) {
            return false;
        }
        Account homeCountry = AccountFactory.getAccountApi().getAccount();
        if (homeCountry != null) {
            // Only an exact "CN" counts, so a signed-in account with an empty or null service
            // country code gives false here, unlike in isChinaOperationTypeFromAccountOrLocalInfo.
            return CHINA.equals(homeCountry.getServiceCountryCode());
        } else {
            return isChinaOperationTypeFromLocalInfo();
        }
    }

    /**
     * Get the CompositeAccountCountry data based on Account or get
     * the CompositeAccountCountry data based on LocalInfo.
     *
     * @return boolean
     */
    public static boolean isChinaOperationTypeFromAccountOrLocalInfo() {
        Account homeCountry = AccountFactory.getAccountApi().getAccount();
        if (homeCountry != null) {
            // An account with an empty or null service country code is treated as China: code ""
            // gives true, while "FR" gives false.
            return TextUtils.isEmpty(homeCountry.getServiceCountryCode())
                    || CHINA.equals(homeCountry.getServiceCountryCode());
        } else {
            return isChinaOperationTypeFromLocalInfo();
        }
    }

    /**
     * Get the CompositeAccountCountry data based on LocalInfo.
     *
     * @return boolean
     */
    public static boolean isChinaOperationTypeFromLocalInfo() {
        String countryCode = GrsApp.getInstance().getIssueCountryCode(CommonUtil.getContext());
        // A missing issue country (null) defaults to China; an empty string is not null, so it
        // does not equal CN and gives false.
        if (countryCode == null) {
            return true;
        } else {
            return CHINA.equals(countryCode);
        }
    }

    /**
     * Check if the UserCountry is China.
     *
     * @return boolean
     */
    public static boolean isChinaOperationType() {
        // Both conditions must hold: the operation type from ServicePermission must equal the
        // CHINA ordinal, and the account or local info must also point to China. Any other
        // operation type gives false without reading the account.
        if (ServicePermission.getOperationType() == NetworkConstant.OperationType.CHINA.ordinal()) {
            return AppPermissionHelper.isChinaOperationTypeFromAccountOrLocalInfo();
        }
        return false;
    }
}
