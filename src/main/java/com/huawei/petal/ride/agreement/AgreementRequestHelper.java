/*
 * Builds, sends and stores agreement data: version queries, sign-record queries and signing.
 * Request bodies come from two static config lists, agreementConfigs for queries and signConfigs
 * for signing. Successful replies replace the static lists versionInfos, historyVersions and
 * signatureStatuses, which later calls read. getMatchedVersion and buildJumpUrl give version 0
 * until a query has filled versionInfos. Sign records and last-version data are written to the
 * encrypted MapConfigDataTools store, keyed by business type. Signing runs signAgreement,
 * requestSignAgreement, saveSignRecord, the store read callback, updateSignRecordList and then
 * saveSignRecords.
 */
package com.huawei.petal.ride.agreement;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.tmsservice.bean.TmsServiceResp;
import com.huawei.maps.businessbase.utils.LanguageUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.petal.ride.account.AccountUtil;
import com.huawei.petal.ride.agreement.bean.AgreementVersionConfig;
import com.huawei.petal.ride.agreement.bean.BaseAgreementContentConfig;
import com.huawei.petal.ride.agreement.bean.dto.request.AgreementQueryResp;
import com.huawei.petal.ride.agreement.bean.dto.request.AgreementSignRecordReq;
import com.huawei.petal.ride.agreement.bean.dto.request.AgreementVersionReq;
import com.huawei.petal.ride.agreement.bean.dto.request.SignAgreementReq;
import com.huawei.petal.ride.agreement.bean.dto.response.AgreementInformationResponse;
import com.huawei.petal.ride.agreement.bean.dto.response.AgreementSignRecordResp;
import com.huawei.petal.ride.agreement.bean.model.AgreementInfo;
import com.huawei.petal.ride.agreement.bean.model.AgreementInformationRequest;
import com.huawei.petal.ride.agreement.bean.model.AgreementLastVersion;
import com.huawei.petal.ride.agreement.bean.model.AgreementSignRecord;
import com.huawei.petal.ride.agreement.bean.model.SignatureInfo;
import com.huawei.petal.ride.agreement.bean.model.UserSignatureStatus;
import com.huawei.petal.ride.agreement.bean.model.VersionInfo;
import com.huawei.petal.ride.agreement.callback.LastVersionCallBack;
import com.huawei.petal.ride.agreement.callback.NetStatusCallBack;
import com.huawei.petal.ride.agreement.callback.SignRecordCallBack;
import com.huawei.petal.ride.grs.MapHttpClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AgreementRequestHelper {

    /**
     * Starts empty. A successful queryHistoryAgreement that returns history replaces the whole
     * list.
     */
    public static List<AgreementInformationResponse> historyVersions = new ArrayList<>();

    /**
     * Replaced on every successful querySignRecordByService, by an empty list when the reply has
     * no sign info.
     */
    public static List<UserSignatureStatus> signatureStatuses = new ArrayList<>();

    /**
     * Read by getMatchedVersion. Both query methods replace it only when their reply carries
     * version info.
     */
    public static List<VersionInfo> versionInfos = new ArrayList<>();

    /* 所有协议 version config */
    public static List<AgreementVersionConfig> agreementConfigs = new ArrayList<AgreementVersionConfig>() {
        {
            // Double-brace initialisation fills this anonymous ArrayList subclass when the class
            // loads. Every query builder iterates it in this order: user config, then privacy
            // config.
            add(AgreementConfig.RIDE_AGREEMENT_USER_CONFIG.getAgreementConfig());
            add(AgreementConfig.RIDE_AGREEMENT_PRIVACY_CONFIG.getAgreementConfig());
        }
    };

    // 需要签署的协议 version config
    public static List<AgreementVersionConfig> signConfigs = new ArrayList<AgreementVersionConfig>() {
        {
            // Starts as a separate list holding the same two configs. createDefaultSignRecord and
            // initSignConfigs can replace it, and buildSignatureInfos reads it.
            add(AgreementConfig.RIDE_AGREEMENT_USER_CONFIG.getAgreementConfig());
            add(AgreementConfig.RIDE_AGREEMENT_PRIVACY_CONFIG.getAgreementConfig());
        }
    };

    public static AgreementSignRecord createDefaultSignRecord() {
        // Points signConfigs at the agreementConfigs list object itself, so afterwards the two
        // names share one list.
        signConfigs = agreementConfigs;

        AgreementSignRecord defaultSignRecord = new AgreementSignRecord();
        defaultSignRecord.setAgree(false);
        defaultSignRecord.setCountryCode(AgreementConstant.COUNTRY_CN);
        return defaultSignRecord;
    }

    /**
     * Wraps one SignatureInfo per entry of signConfigs, so the request signs as many agreements as
     * signConfigs holds.
     */
    public static SignAgreementReq buildSignRequest(AgreementSignRecord agreementSignRecord) {
        SignAgreementReq signAgreementReq = new SignAgreementReq();
        List<SignatureInfo> signatureInfos = buildSignatureInfos(agreementSignRecord);
        signAgreementReq.setSignInfo(signatureInfos);

        return signAgreementReq;
    }

    /**
     * Every item takes the record's country code and agree flag. Only the agreement type and
     * branch differ per config.
     */
    public static List<SignatureInfo> buildSignatureInfos(AgreementSignRecord agreementSignRecord) {
        List<SignatureInfo> signatureInfos = new ArrayList<>();
        for (AgreementVersionConfig config : signConfigs) {
            SignatureInfo signatureInfoItem = new SignatureInfo();
            signatureInfoItem.setAgrType(config.getAgrType());
            signatureInfoItem.setCountry(agreementSignRecord.getCountryCode());
            signatureInfoItem.setAgree(agreementSignRecord.hasAgree());
            String language = LanguageUtil.getLocaleString(agreementSignRecord.getCountryCode());

            // Lowercasing with Locale.ENGLISH keeps the language code the same whatever the device
            // locale is, for example in a Turkish locale where "I" would otherwise lowercase to a
            // dotless i.
            signatureInfoItem.setLanguage(language.toLowerCase(Locale.ENGLISH));
            signatureInfoItem.setBranchId(config.getBranch());

            signatureInfos.add(signatureInfoItem);
        }

        return signatureInfos;
    }

    /**
     * Sends two lists built from agreementConfigs, the current agreement infos and the history
     * requests, both with the country fixed to CN.
     */
    public static AgreementVersionReq buildVersionRequest() {
        AgreementVersionReq agreementVersionReq = new AgreementVersionReq();
        List<AgreementInfo> agreementInfos = buildAgreementInfos();
        agreementVersionReq.setAgrInfo(agreementInfos);

        List<AgreementInformationRequest> historyVersionRequests = buildHistoryVersionRequests();
        agreementVersionReq.setHistoryVersionRequest(historyVersionRequests);

        return agreementVersionReq;
    }

    public static AgreementSignRecordReq buildSignRecordRequest() {
        AgreementSignRecordReq signRecordReq = new AgreementSignRecordReq();

        List<AgreementInfo> agreementInfos = buildAgreementInfos();
        signRecordReq.setAgrInfo(agreementInfos);
        // The obtain-version flag is always set. querySignRecordByService reads version info from
        // the reply whenever the reply contains it.
        signRecordReq.setObtainVersion(true);
        return signRecordReq;
    }

    /**
     * Builds one history request per configured agreement type. Unlike buildAgreementInfos, it
     * sets no branch.
     */
    public static List<AgreementInformationRequest> buildHistoryVersionRequests() {
        List<AgreementInformationRequest> historyVersionRequests = new ArrayList<>();
        for (AgreementVersionConfig config : agreementConfigs) {
            AgreementInformationRequest request = new AgreementInformationRequest();
            request.setAgrType(config.getAgrType());
            request.setCountry(AgreementConstant.COUNTRY_CN);
            historyVersionRequests.add(request);
        }

        return historyVersionRequests;
    }

    public static List<AgreementInfo> buildAgreementInfos() {
        List<AgreementInfo> agreementInfos = new ArrayList<>();
        for (AgreementVersionConfig config : agreementConfigs) {
            AgreementInfo agreementInfoItem = new AgreementInfo();
            agreementInfoItem.setAgrType(config.getAgrType());
            agreementInfoItem.setCountry(AgreementConstant.COUNTRY_CN);
            agreementInfoItem.setBranchId(config.getBranch());

            agreementInfos.add(agreementInfoItem);
        }

        return agreementInfos;
    }

    /**
     * Returns the sign business type of the first config whose agreement type matches. It falls
     * back to BUSINESS_SIGN_COMMON_PRIVACY when the list is empty or no config matches.
     */
    public static int getSignBusinessType(int agreementType) {
        if (ValidateUtil.isEmptyCollection(agreementConfigs)) {
            return AgreementConstant.BUSINESS_SIGN_COMMON_PRIVACY;
        }

        for (AgreementVersionConfig config : agreementConfigs) {
            if (config.getAgrType() == agreementType) {
                return config.getSignBusinessType();
            }
        }

        return AgreementConstant.BUSINESS_SIGN_COMMON_PRIVACY;
    }

    /**
     * Returns the matched version of the first VersionInfo with this agreement type, or 0 when
     * versionInfos is empty or has no match.
     */
    public static long getMatchedVersion(int agreementType) {
        if (ValidateUtil.isEmptyCollection(versionInfos)) {
            return 0L;
        }

        for (VersionInfo versionInfo : versionInfos) {
            if (versionInfo.getAgrType() == agreementType) {
                return versionInfo.getMatchedVersion();
            }
        }

        return 0L;
    }

    public static String getVersionUrl() {
        String commonServerUrl = MapHttpClient.getAgreementCommonApiAddress();
        // The check looks for the application path anywhere in the base address. A base containing
        // "/agreementservice/common" just gets "/user/getVersion" appended, while a base x becomes
        // "x/agreementservice/common/user/getVersion".
        if (commonServerUrl.contains("/" + AgreementConstant.URL_TAGET_APPLICATION)) {
            return commonServerUrl + "/" + AgreementConstant.URL_TARGET_VERSION;
        } else {
            return commonServerUrl + "/" + AgreementConstant.URL_TAGET_APPLICATION + "/"
                    + AgreementConstant.URL_TARGET_VERSION;
        }
    }

    public static Observable<Response<AgreementQueryResp>> buildQueryVersionObservable() {
        String versionUrl = getVersionUrl();
        // The version request JSON is posted as-is under a form-urlencoded media type and carries
        // no access token, unlike the sign and sign-record calls.
        String request = GsonUtil.toJson(buildVersionRequest());

        RequestBody body = RequestBodyProviders.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"),
                request);
        return MapNetUtils.getInstance().getApi(AgreementTmsService.class).queryVersions(versionUrl, body);
    }

    public static Observable<Response<TmsServiceResp>> requestSignAgreement(AgreementSignRecord signRecord) {

        String serverUrl = MapHttpClient.getAgreementUserAddress();

        String requestJson = GsonUtil.toJson(buildSignRequest(signRecord));
        // Both the token and the JSON are Uri.encode'd, so any '&' or '=' inside them cannot split
        // the form fields of nsp_svc=as.user.sign&access_token=...&request=....
        String atk = Uri.encode(AccountFactory.getAccountApi().getAccessToken());
        String req = Uri.encode(requestJson);

        StringBuilder toSend = new StringBuilder();
        toSend.append("nsp_svc=").append(AgreementConstant.URL_TARGET_SERVICE_SIGN)
                .append("&access_token=").append(atk)
                .append("&request=").append(req);
        RequestBody body = RequestBodyProviders.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"),
                toSend.toString());

        return MapNetUtils.getInstance()
                .getApi(AgreementTmsService.class)
                .signAgreement(serverUrl, body);
    }

    public static void queryLastVersion(int agreementType, LastVersionCallBack callBack) {
        // A null callback returns at once, without reading the store.
        if (callBack == null) {
            return;
        }

        // The store key is the agreement type passed in. The callback receives whatever list the
        // store yields for that key.
        MapConfigDataTools.getEncryptedInstance()
                .<AgreementLastVersion>getArrayValue(agreementType, AgreementLastVersion.class,
                        list -> dispatchLastVersion(callBack, list));
    }

    public static void querySignRecord(int agreementType, final SignRecordCallBack callBack) {
        MapConfigDataTools.getEncryptedInstance()
                .<AgreementSignRecord>getArrayValue(agreementType, AgreementSignRecord.class,
                        list -> dispatchSignRecord(callBack, list));
    }

    public static void dispatchLastVersion(LastVersionCallBack callBack, List<AgreementLastVersion> list) {
        callBack.onLastVersionLoaded(list);
    }

    /**
     * Delivers the first record that belongs to the current account. When the list is null, empty
     * or has no match, the callback receives null instead.
     */
    public static void dispatchSignRecord(SignRecordCallBack callBack, List<AgreementSignRecord> list) {
        for (int i = 0; list != null && i < list.size(); i++) {
            AgreementSignRecord agreementSignRecord = list.get(i);
            Account account = AccountFactory.getAccountApi().getAccount();
            if (AccountUtil.isSameAccount(account, agreementSignRecord)) {
                callBack.onSignRecordLoaded(agreementSignRecord);
                return;
            }
        }

        callBack.onSignRecordLoaded(null);
    }

    public static void saveSignRecord(AgreementSignRecord signRecord) {
        // Nothing is stored without a record or a logged-in uid. A record whose agree flag is
        // false is also skipped, so a refusal is never persisted.
        if (signRecord == null || TextUtils.isEmpty(AccountFactory.getAccountApi().getUid())) {
            return;
        }

        if (!signRecord.hasAgree()) {
            return;
        }

        // The storage key comes from the record's privacy agreement type, mapped through the
        // configs. An unknown type falls back to BUSINESS_SIGN_COMMON_PRIVACY.
        int businessType = getSignBusinessType(signRecord.getPrivacyAgrType());

        MapConfigDataTools.getEncryptedInstance().<AgreementSignRecord>getArrayValue(businessType, AgreementSignRecord.class,
                list -> updateSignRecordList(signRecord, businessType, list));
    }

    /**
     * Read-modify-write of the stored list: the current account's earlier record is replaced and
     * the records of other accounts are kept. For example, with [A(other), B(current)], B is
     * removed and the new record is appended, giving [A, new].
     */
    public static void updateSignRecordList(AgreementSignRecord signRecord, int businessType, List<AgreementSignRecord> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        for (int i = 0; i < list.size(); i++) {
            AgreementSignRecord temp = list.get(i);
            Account account = AccountFactory.getAccountApi().getAccount();
            if (AccountUtil.isSameAccount(account, temp)) {
                // Only the first matching record is removed, so any later duplicates for the same
                // account remain in the list.
                list.remove(i);
                break;
            }
        }

        // The timestamp is set at save time, not when the user agreed.
        signRecord.setTimesTamp(System.currentTimeMillis());
        list.add(signRecord);
        saveSignRecords(list, businessType);
    }

    public static void signAgreement(final AgreementSignRecord signRecord, final NetStatusCallBack callBack) {
        LogM.logWarning("AgreementRequestHelper", "signAgreement");

        MapNetUtils.getInstance()
                .request(requestSignAgreement(signRecord), new DefaultObserver<TmsServiceResp>() {
                    @Override
                    public void onSuccess(TmsServiceResp agreementSignResp) {
                        // A null reply is reported as error code -1000, and a non-zero error code
                        // as itself. Both go through the same onFail as network failures.
                        if ((agreementSignResp == null) || (agreementSignResp.getErrorCode() != 0)) {
                            int errorCode =
                                    (agreementSignResp == null ? -1000 : agreementSignResp.getErrorCode());
                            onFail(errorCode, agreementSignResp, "");
                            return;
                        }

                        // A non-empty nspStatus other than "0" also counts as failure, even when
                        // the error code is 0.
                        if (!TextUtils.isEmpty(agreementSignResp.getNspStatus()) && !"0".equals(
                                agreementSignResp.getNspStatus())) {
                            onFail(agreementSignResp.getErrorCode(), agreementSignResp, "");
                            return;
                        }

                        LogM.logWarning("AgreementRequestHelper", "signAgreement success");
                        // The sync flag is set before saving, so the stored record shows that the
                        // server accepted the signature.
                        signRecord.setSync(true);
                        saveSignRecord(signRecord);

                        if (callBack != null) {
                            callBack.onNetStatus(0);
                        }
                    }

                    @Override
                    public void onFail(int errCode, ResponseData responseData, String errMsg) {
                        LogM.logWarning("AgreementRequestHelper", "signAgreement fail");
                        // On failure the record is still saved when agreed, with sync set to
                        // false. The callback receives -1 here and 0 on success.
                        signRecord.setSync(false);
                        saveSignRecord(signRecord);

                        if (callBack != null) {
                            callBack.onNetStatus(-1);
                        }
                    }
                });
    }

    /**
     * Unknown types give false here and also in isPrivacyAgreement, so an unknown type counts as
     * neither. A known type is always exactly one of the two.
     */
    public static boolean isUserAgreement(int agreementType) {
        if (ValidateUtil.isEmptyCollection(agreementConfigs)) {
            return false;
        }

        for (AgreementVersionConfig config : agreementConfigs) {
            if (config.getAgrType() == agreementType) {
                return config.isUserAgreement();
            }
        }

        return false;
    }

    public static boolean isPrivacyAgreement(int agreementType) {
        if (ValidateUtil.isEmptyCollection(agreementConfigs)) {
            return false;
        }

        for (AgreementVersionConfig config : agreementConfigs) {
            if (config.getAgrType() == agreementType) {
                return !config.isUserAgreement();
            }
        }

        return false;
    }

    /**
     * Replaces signConfigs with the given list only when signConfigs is currently non-empty. The
     * argument itself is not checked.
     */
    public static void initSignConfigs(List<AgreementVersionConfig> configs) {
        if (ValidateUtil.isEmptyCollection(signConfigs)) {
            return;
        }

        signConfigs = configs;
    }

    /**
     * Writes a one-element list, so whatever was stored under this business type is replaced. The
     * check time is stamped just before the write.
     */
    public static void saveLastVersion(AgreementLastVersion lastVersion, int signBusinessType) {
        List<AgreementLastVersion> list = new ArrayList<>();
        lastVersion.setLastCheckTime(System.currentTimeMillis());
        list.add(lastVersion);

        MapConfigData mapConfigData = new MapConfigData();
        mapConfigData.setBusinessType(signBusinessType);
        mapConfigData.setBusinessData(GsonUtil.toJson(list));

        MapConfigDataTools.getEncryptedInstance().put(mapConfigData);
    }

    /**
     * 更新指定协议本地保存最新版本的时间
     *
     * @param versionInfos 版本信息
     */
    public static void refreshLastVersions(List<VersionInfo> versionInfos) {
        updateLastVersions(versionInfos);
    }

    /**
     * 计算指定协议本地保存最新版本的具体版本号
     *
     * @param versionInfo 版本
     */
    public static void updateLastVersions(List<VersionInfo> versionInfo) {
        if (versionInfo == null) {
            LogM.logWarning("AgreementRequestHelper", "versionInfo is null");
            return;
        }

        // Groups the results by version business type: one AgreementLastVersion per type, with
        // user configs filling userLastVersion and the others filling privacyLastVersion. If both
        // configs share one type X, both versions end up in one object saved under X; if the types
        // differ, two objects are saved, each with one field set.
        Map<Integer, AgreementLastVersion> lastVersionMap = new HashMap<>();
        for (VersionInfo info : versionInfo) {
            long realVersion = info.getMatchedVersion();
            // All configs are scanned, not just the first match, so a VersionInfo whose type
            // matches several configs updates each of their groups.
            for (AgreementVersionConfig agreementVersionConfig : agreementConfigs) {
                if (info.getAgrType() == agreementVersionConfig.getAgrType()) {
                    int signBusinessType = agreementVersionConfig.getVersionBusinessType();
                    AgreementLastVersion temp = lastVersionMap.get(signBusinessType);
                    if (temp == null) {
                        temp = new AgreementLastVersion();
                        temp.setLastCheckTime(System.currentTimeMillis());
                        temp.setCountryCode(AgreementConstant.COUNTRY_CN);
                        lastVersionMap.put(signBusinessType, temp);
                    }
                    if (agreementVersionConfig.isUserAgreement()) {
                        temp.setUserLastVersion(realVersion);
                    } else {
                        temp.setPrivacyLastVersion(realVersion);
                    }
                }
            }
        }

        // Each group is written through saveLastVersion, which stamps the check time again just
        // before storing.
        Iterator<?> iter = lastVersionMap.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<Integer, AgreementLastVersion> agreementLastVersion =
                    (Map.Entry<Integer, AgreementLastVersion>) iter.next();
            saveLastVersion(agreementLastVersion.getValue(), agreementLastVersion.getKey());
        }
    }

    /**
     * Serialises the whole list to JSON and stores it under the business type, replacing the
     * earlier list.
     */
    public static void saveSignRecords(List<AgreementSignRecord> list, int signBusinessType) {
        MapConfigData mapConfigData = new MapConfigData();
        mapConfigData.setBusinessType(signBusinessType);
        mapConfigData.setBusinessData(GsonUtil.toJson(list));

        MapConfigDataTools.getEncryptedInstance().put(mapConfigData);
    }

    public static String buildJumpUrl(BaseAgreementContentConfig contentConfig, String contentTag) {
        long realVersion = 0L;
        // Only the default tag looks up a real version, which is still 0 until versionInfos is
        // filled. Any other tag uses version 0.
        if (AgreementConstant.CONTENT_TAG_DEFAULT.equals(contentTag)) {
            realVersion = getMatchedVersion(contentConfig.getAgrType());
        }
        String jumpUrl = CbgHelper.buildServiceUrl(contentConfig.getJumpDetailHtml(), 0, realVersion);
        if (!AgreementConstant.CONTENT_TAG_DEFAULT.equals(contentTag)) {
            // For example, tag "x" gives buildServiceUrl(page, 0, 0) + "&contenttag=x".
            jumpUrl = jumpUrl + "&contenttag=" + contentTag;
        }
        return jumpUrl;
    }

    public static String buildDefaultJumpUrl(BaseAgreementContentConfig contentConfig) {
        return buildJumpUrl(contentConfig, AgreementConstant.CONTENT_TAG_DEFAULT);
    }

    public static void queryHistoryAgreement() {
        LogM.logWarning("AgreementRequestHelper", "queryHistoryAgreement");
        Observable<Response<AgreementQueryResp>> queryVersionObservable =
                buildQueryVersionObservable();
        MapNetUtils.getInstance()
                .request(queryVersionObservable, new DefaultObserver<AgreementQueryResp>() {
                    @Override
                    public void onSuccess(AgreementQueryResp agreementQueryResp) {
                        // A reply without history changes nothing, even if it carries version
                        // info.
                        if (agreementQueryResp == null || ValidateUtil.isEmptyCollection(
                                agreementQueryResp.getHistoryVersionInfo())) {
                            return;
                        }

                        LogM.logWarning("AgreementRequestHelper", "queryHistoryAgreement success");
                        setHistoryVersions(agreementQueryResp.getHistoryVersionInfo());

                        // versionInfos is replaced only when the reply has version info. Unlike
                        // querySignRecordByService, this path does not persist last versions.
                        if (!ValidateUtil.isEmptyCollection(agreementQueryResp.getVersionInfo())) {
                            setVersionInfos(agreementQueryResp.getVersionInfo());
                        }
                    }

                    @Override
                    public void onFail(int errCode, ResponseData responseData, String errMsg) {
                        // A failure is only logged, and all static state keeps its earlier values.
                        LogM.logWarning("AgreementRequestHelper", "queryHistoryAgreement fail");
                    }
                });
    }

    public static void querySignRecordByService() {
        LogM.logWarning("AgreementRequestHelper", "querySignRecordByService");

        String serverUrl = MapHttpClient.getAgreementUserAddress();
        String requestJson = GsonUtil.toJson(buildSignRecordRequest());

        // Built the same way as requestSignAgreement's body, but with the as.user.query service
        // name.
        String atk = Uri.encode(AccountFactory.getAccountApi().getAccessToken());
        String req = Uri.encode(requestJson);

        StringBuilder toSend = new StringBuilder();
        toSend.append("nsp_svc=").append(AgreementConstant.URL_TARGET_SERVICE_QUERY_SIGN)
                .append("&access_token=")
                .append(atk).append("&request=").append(req);
        RequestBody body = RequestBodyProviders.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"),
                toSend.toString());

        Observable<Response<AgreementSignRecordResp>> signRecordRespObservable =
                MapNetUtils.getInstance()
                        .getApi(AgreementTmsService.class)
                        .querySignRecords(serverUrl, body);
        MapNetUtils.getInstance().request(signRecordRespObservable, new DefaultObserver<AgreementSignRecordResp>() {
            @Override
            public void onSuccess(AgreementSignRecordResp agreementSignRecordResp) {

                if ((agreementSignRecordResp == null)
                        || (agreementSignRecordResp.getErrorCode() != 0)) {
                    LogM.logError("AgreementRequestHelper", "onSuccess response is null or code fail");
                    return;
                }

                LogM.logWarning("AgreementRequestHelper", "querySignRecordByService success");
                // The statuses are always replaced on success, with an empty list when none are
                // returned, so statuses left from an earlier query do not remain.
                if (!ValidateUtil.isEmptyCollection(agreementSignRecordResp.getSignInfo())) {
                    updateSignatureStatuses(agreementSignRecordResp.getSignInfo());
                } else {
                    updateSignatureStatuses(new ArrayList<>());
                }

                // When the reply has version info, it updates versionInfos in memory and is also
                // stored as last versions through refreshLastVersions.
                if (!ValidateUtil.isEmptyCollection(agreementSignRecordResp.getVersionInfo())) {
                    setVersionInfos(agreementSignRecordResp.getVersionInfo());
                    refreshLastVersions(agreementSignRecordResp.getVersionInfo());
                }
            }

            @Override
            public void onFail(int errCode, ResponseData responseData, String errMsg) {
                LogM.logWarning("AgreementRequestHelper", "querySignRecordByService fail");
            }
        });
    }

    public static List<AgreementInformationResponse> getHistoryVersions() {
        return historyVersions;
    }

    /**
     * These setters store the caller's list reference and return it, so later changes to that list
     * show up here.
     */
    public static List<AgreementInformationResponse> setHistoryVersions(
            List<AgreementInformationResponse> historyVersions) {
        AgreementRequestHelper.historyVersions = historyVersions;
        return AgreementRequestHelper.historyVersions;
    }

    public static List<UserSignatureStatus> getSignatureStatuses() {
        return signatureStatuses;
    }

    public static void setSignatureStatuses(List<UserSignatureStatus> signatureStatuses) {
        AgreementRequestHelper.signatureStatuses = signatureStatuses;
    }

    /**
     * Does the same as setSignatureStatuses but also returns the stored list.
     */
    public static List<UserSignatureStatus> updateSignatureStatuses(List<UserSignatureStatus> signatureStatuses) {
        AgreementRequestHelper.signatureStatuses = signatureStatuses;
        return AgreementRequestHelper.signatureStatuses;
    }

    public static List<VersionInfo> getVersionInfos() {
        return versionInfos;
    }

    public static List<VersionInfo> setVersionInfos(List<VersionInfo> versionInfos) {
        AgreementRequestHelper.versionInfos = versionInfos;
        return AgreementRequestHelper.versionInfos;
    }
}
