/*
 * Static helpers for the sign flow: clearing cached agreement state, saving signed versions from
 * either cache type, sending agree or decline sign requests, and dispatching the official-service
 * follow event after an agree. signAgree records the request outcome as the TMS report status,
 * while the decline request's result is ignored.
 */
package com.huawei.lives.tms;

import com.huawei.live.core.cache.AgreementRecordCache;
import com.huawei.live.core.cache.AgreementRecordCacheData;
import com.huawei.live.core.cache.AgreementVersionCache;
import com.huawei.live.core.cache.AgreementVersionCacheData;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.TmsServerResponse;
import com.huawei.live.core.http.model.UserSignatureStatus;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.official.OfficialServiceArgs;
import com.huawei.lives.official.OfficialServiceManager;
import com.huawei.lives.utils.AgreementsInfoUtils;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * 签约协议工具类
 */
final class SignUtil {
    private static final String TAG = "SignUtil";

    public SignUtil() {
    }

    /**
     * Clears SignedInfo and invalidates both agreement caches; MainHandler calls this after every
     * dialog decision, including when no dialog is shown.
     */
    public static void clearCaches() {
        SignedInfo.clearCache();
        AgreementRecordCache.getInstance().invalidate();
        AgreementVersionCache.getInstance().invalidate();
    }

    /**
     * Three cases. Any unsigned entry sets the tag to 1, dispatches (true, false) and reports a
     * follow. Otherwise a tag of -1 is set to 1, dispatches (false, false) and reports. Any other
     * tag only dispatches (false, true).
     */
    public static void dealSendTmsEvent(AgreementRecordCacheData recordCache) {
        boolean newUsers = SignUtil.hasUnsignedStatus(recordCache);
        Logger.debugObject(TAG, "dealSendTmsEvent, newUsers: " + newUsers);
        if (newUsers) {
            LivesSpManager.getInstance().setOfficialFollowTag(1);
            Dispatcher.getInstance().dispatchEvent(60,
                new OfficialServiceArgs(true, false));
            OfficialServiceManager.getInstance().reportNeedFollowPub();
        } else {
            int officialFollowTag = LivesSpManager.getInstance().getOfficialFollowTag();
            Logger.debugObject(TAG, "dealSendTmsEvent, officialFollowTag: " + officialFollowTag);
            if (officialFollowTag == -1) {
                LivesSpManager.getInstance().setOfficialFollowTag(1);
                Dispatcher.getInstance().dispatchEvent(60,
                    new OfficialServiceArgs(false, false));
                OfficialServiceManager.getInstance().reportNeedFollowPub();
            } else {
                Dispatcher.getInstance()
                    .dispatchEvent(60,
                        new OfficialServiceArgs(false, true));
            }
        }
    }

    /**
     * A null data object, an empty list or only null entries give false. For example, entries
     * [agreed, not agreed] give true at the second item.
     */
    public static boolean hasUnsignedStatus(AgreementRecordCacheData data) {
        if (data == null) {
            return false;
        }

        List<UserSignatureStatus> list = data.getSignInfo();

        if (ArrayUtils.isNullOrEmpty(list)) {
            return false;
        }

        for (UserSignatureStatus item : list) {
            if (item == null) {
                continue;
            }

            if (!item.isAgree()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Privacy version first in both the SignedInfo setters and saveDefaultAgreements. saveVersions
     * below applies the same steps to version-cache data.
     */
    public static void saveRecordVersions(AgreementRecordCacheData data) {
        SignedInfo.setPrivacyVersion(data.getPrivacyVersion());
        SignedInfo.setProtocolVersion(data.getProtocolVersion());
        AgreementsInfoUtils.saveDefaultAgreements(data.getPrivacyVersion(), data.getProtocolVersion());
    }

    public static void saveVersions(AgreementVersionCacheData data) {
        SignedInfo.setPrivacyVersion(data.getPrivacyVersion());
        SignedInfo.setProtocolVersion(data.getProtocolVersion());
        AgreementsInfoUtils.saveDefaultAgreements(data.getPrivacyVersion(), data.getProtocolVersion());
    }

    /**
     * The report status is true only when the request succeeded and the response code is the
     * string "0". A failed request (including a missing token), a null response or any other code
     * sets it to false.
     */
    public static void signAgree() {
        Logger.info(TAG, "signAgree.");
        requestSign(true).thenAccept(new Consumer<Promise.Result<TmsServerResponse>>() {
            @Override
            public void accept(Promise.Result<TmsServerResponse> result) {
                if (result == null) {
                    TmsUtils.setTmsReportStatus(false);
                    return;
                }
                if (result.getCode() != 0) {
                    TmsUtils.setTmsReportStatus(false);
                    return;
                }
                TmsServerResponse response = result.getResult();
                if (response == null) {
                    TmsUtils.setTmsReportStatus(false);
                    return;
                }
                Logger.debugObject(TAG, "requestCode: " + response.getCode());
                if ("0".equals(response.getCode())) {
                    TmsUtils.setTmsReportStatus(true);
                } else {
                    TmsUtils.setTmsReportStatus(false);
                }
            }
        });
    }

    public static Promise<TmsServerResponse> requestSign(boolean isAgree) {
        String deviceToken = HmsManager.getAccessToken();
        // Without an access token no request is made, and the caller gets a failed promise.
        if (StringUtils.isEmpty(deviceToken)) {
            return Promise.failed();
        }
        return ServiceInterface.getInstance().queryTms(deviceToken, isAgree);
    }

    /**
     * 登录后的签约检查结束：记一次，之后的登录先用缓存的签约记录
     */
    public static void finishSignCheck() {
        LivesSpManager spManager = LivesSpManager.getInstance();
        spManager.setLoginCount(spManager.getLoginCount() + 1);
    }

    /**
     * 拒绝签约
     */
    public static void requestSignDeclined() {
        // The returned promise is not observed, so unlike signAgree no report status is recorded.
        requestSign(false);
    }
}
