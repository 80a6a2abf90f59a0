/*
 * Obtains, caches and uses a UCS credential to sign outgoing requests. The shared instance
 * restores a credential saved in shared preferences when it is built. getUcsSecretKeyObservable
 * applies for a new credential on an IO thread when none is held, when a GRS refresh is requested,
 * or when under five minutes of validity remain, and saves it back. getSignature signs a canonical
 * request string with HMAC-SHA256 under that credential and returns an authorization header value.
 * On UCS error 1020 it applies for a fresh credential and signs again, at most twice over the
 * instance's lifetime.
 */
package com.huawei.maps.businessbase.network;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.utils.StartUpInitEventReportUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.wisesecurity.ucs.common.exception.UcsCryptoException;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.ILogUcs;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSignAlg;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSigner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 *
 * 对接UCS的交互和数据请求
 *
 */
public class TssManager {
    private static final String TAG = "TssManager";

    /**
     * Retry budget for re-applying a credential after error 1020 in getSignature. retryCount
     * starts at this value and only goes down.
     */
    private static final int COUNT = 2;

    /**
     * Five minutes in milliseconds (300000). A credential closer than this to expiry is treated as
     * due for renewal.
     */
    private static final long NEED_UPDATE_PERIOD = 5 * 60 * 1000L;

    private static final String APP_KEY_ID = "mapapp";

    private static final String TSS_KEY = "map_credential";

    private static final int UCS_ERROR_CODE = 1020;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile TssManager instance = null;

    private static final byte[] SYNC_LOCK = new byte[0];

    /**
     * Routes log calls from the UCS SDK into LogM. An instance is given to each client built by
     * getCredentialClient.
     */
    public static class TssLog implements ILogUcs {

        @Override
        public void d(String tag, String msg) {
            LogM.logDebug(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            LogM.logError(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            LogM.logWarning(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            LogM.logInfo(tag, msg);
        }
    }

    /**
     * Credential shared by signing and refresh. It starts null when nothing was stored or the
     * stored copy failed to parse, which makes the next getUcsSecretKeyObservable apply for one.
     */
    private Credential mCredential;

    /**
     * Decremented by each 1020 retry and never restored. Once it reaches 0, later 1020 failures
     * return an empty signature.
     */
    private int retryCount = COUNT;

    public TssManager(Context context) {
        init();
    }

    /**
     * getInstance creates at most one instance. The context passed on later calls has no effect.
     */
    public static TssManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SYNC_LOCK) {
                if (instance == null) {
                    instance = new TssManager(context);
                }
            }
        }
        return instance;
    }

    // 申请新的Credential并保存到本地
    private boolean getSecretKey() {
        // Applies for a credential for this package and saves its string form so that init can
        // rebuild it on the next start. On UcsException the failure is reported, any previously
        // held credential stays in place, and false is returned.
        String clientPackageName = CommonUtil.getContext().getPackageName();
        try {
            mCredential = getCredentialClient().applyCredential(clientPackageName);
            MapSharedPreUtil.putString(TSS_KEY, mCredential.toString(), CommonUtil.getContext());

        } catch (UcsException exception) {
            LogM.logError(TAG, "Get Certified Credential Error: Code :"
                    + exception.getErrorCode() + " message:" + exception.getMessage());
            reportGetSecretKeyFailed(exception, "getSecretKey failed!  ");
            return false;
        }
        return true;
    }

    private CredentialClient getCredentialClient() throws UcsException {
        // The service country comes from MapGrsClient and falls back to the issue country when
        // empty, and "US" is sent as "CA". A new client is built on every call, with 3 network
        // retries and a 20000 ms timeout.
        String countryCode = MapGrsClient.getInstance().getServiceCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = GrsApp.getInstance().getIssueCountryCode(CommonUtil.getContext());
        }
        if ("US".equalsIgnoreCase(countryCode)) {
            countryCode = "CA";
        }
        return new CredentialClient.Builder().
                context(CommonUtil.getContext())
                .logInstance(new TssLog())
                .serCountry(countryCode)
                .networkRetryTime(3)
                .networkTimeOut((int) TimeUnit.SECONDS.toMillis(20))
                .build();
    }

    private void init() {
        // Runs once from the constructor. A non-empty stored string is rebuilt into a credential,
        // and a parse failure is reported with type "3" and leaves mCredential null.
        String storedCredential = MapSharedPreUtil.getString(TSS_KEY, "", CommonUtil.getContext());
        if (!TextUtils.isEmpty(storedCredential)) {
            LogM.logWarning(TAG, "local LocationCredential is not empty");
            try {
                mCredential = new CredentialClient.Builder()
                        .context(CommonUtil.getContext())
                        .build().genCredentialFromString(storedCredential);

            } catch (Exception exception) {
                LogM.logError(TAG, "json parse failed");
                StartUpInitEventReportUtil.INSTANCE.reportUcsSignatureFail("3",
                        exception.getMessage(), "0", false);
            }
        }
    }

    private boolean isNeedUpdate(Long expireTime) {
        // True when the credential has expired or expires within five minutes. For example, 4
        // minutes left gives true and 10 minutes gives false.
        return System.currentTimeMillis() > expireTime || (expireTime - System.currentTimeMillis()) < NEED_UPDATE_PERIOD;
    }

    /**
     * 上报获取aksk失败,该log保留
     *
     * @param exception        exception
     * @param filterDescString filterDescString
     */
    private void reportGetSecretKeyFailed(UcsException exception, String filterDescString) {
        if (exception != null) {
            MapDevOpsReport.newBuilder("app_tss_fail")
                    .setErrorCode(String.valueOf(exception.getErrorCode()))
                    .setErrorMsg(filterDescString + exception.getMessage())
                    .build().dispatchReport();
        }
    }

    private String retryInitCredential(URL url, String method, String contentMD5Base64) {
        String signature = "";
        // Retries only while budget remains (1 or 2). The count is decremented before the nested
        // getSignature, so repeated 1020 errors cause at most two retries in total. With no budget
        // left it returns "".
        if (retryCount > 0 && retryCount <= COUNT) {
            retryCount -= 1;
            getSecretKey();
            signature = getSignature(url, method, contentMD5Base64);
        }
        return signature;
    }

    /**
     * get request signature
     *
     * @param url              url
     * @param method           method
     * @param contentMD5Base64 contentMD5Base64
     * @return String
     */
    public String getSignature(URL url, String method, String contentMD5Base64) {
        String timestamp = Long.toString(System.currentTimeMillis());
        String query = new CanonicalQueryString(url.getQuery()).toString();
        // Fields are joined with "&" in a fixed order, e.g.
        // "GET&/p&<query>&<md5>&appid=mapapp&timestamp=<ms>". The header carries the same
        // timestamp, so both must come from this one read.
        String stringToSign = method + "&" + url.getPath() + "&" + query
                + "&" + contentMD5Base64 + "&appid=" + APP_KEY_ID
                + "&" + "timestamp=" + timestamp;

        try {
            String signature = new CredentialSigner.Builder()
                    .withAlg(CredentialSignAlg.HMAC_SHA256)
                    .withCredential(mCredential)
                    .withCredentialClient(getCredentialClient())
                    .build()
                    .getSignHandler()
                    .from(stringToSign.getBytes(StandardCharsets.UTF_8))
                    .signBase64();
            LogM.logWarning(TAG, "signature success ");
            // The value has the form EXT-UCS-CLOUDSOA-HMAC-SHA256
            // appid=mapapp,timestamp=<ms>,signature="<base64>",ak=<access key>.
            return "EXT-UCS-CLOUDSOA-HMAC-SHA256 " + "appid=" + APP_KEY_ID + ","
                    + "timestamp=" + timestamp + "," + "signature=\""
                    + signature + "\"" + "," + "ak="
                    + mCredential.getAccessKey();
        } catch (UcsCryptoException exception) {
            // Error 1020 triggers a new credential and a fresh signature. Other codes are reported
            // with type "1", and the last flag says whether a retry has already been spent.
            if (UCS_ERROR_CODE == exception.getErrorCode()) {
                LogM.logWarning(TAG, "UCS_ERROR_CODE UcsCryptoException");
                return retryInitCredential(url, method, contentMD5Base64);
            }
            StartUpInitEventReportUtil.INSTANCE.reportUcsSignatureFail("1",
                    exception.getMessage(), String.valueOf(exception.getErrorCode()),
                    retryCount != COUNT);
        } catch (UcsException exception) {
            // Other UCS errors get the same handling but are reported with type "2".
            if (UCS_ERROR_CODE == exception.getErrorCode()) {
                LogM.logWarning(TAG, "UCS_ERROR_CODE UcsException");
                return retryInitCredential(url, method, contentMD5Base64);
            }
            StartUpInitEventReportUtil.INSTANCE.reportUcsSignatureFail("2",
                    exception.getMessage(), String.valueOf(exception.getErrorCode()),
                    retryCount != COUNT);
        }
        // Failures other than 1020 return null, unlike the "" returned once retries run out, so
        // callers must handle both.
        return null;
    }

    /**
     * Emits the given userInfo once. On the IO scheduler it applies for a credential when needed.
     * A failure reaches subscribers as InitUcsException through onError, and success marks
     * userInfo with setRefreshUcs(true) so downstream code can tell the credential changed.
     */
    public Observable<UserInfo> getUcsSecretKeyObservable(UserInfo userInfo) {
        return Observable.<UcsInit>create(emitter -> {
            LogM.logWarning(TAG, "ucs create observer");
            emitter.onNext(new UcsInit(userInfo));
            emitter.onComplete();
        })
                .map(init -> {
                    if (mCredential == null
                            || init.userInfo.isRefreshGrs()
                            || isNeedUpdate(mCredential.getExpireTime())) {
                        LogM.logWarning(TAG, "need to request certifiedCredential");
                        boolean methodResult = getSecretKey();
                        if (!methodResult) {
                            LogM.logWarning(TAG, "init UCS fail");
                            throw new InitUcsException("init UCS fail");
                        } else {
                            init.getUserInfo().setRefreshUcs(true);
                        }
                    }
                    return init.getUserInfo();
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * init ucs secret key exception
     */
    public static class InitUcsException extends Exception {
        public InitUcsException(String message) {
            super(message);
        }
    }

    /**
     * UcsInit
     */
    public static class UcsInit {
        private UserInfo userInfo;

        /**
         * UcsInit Init
         *
         * @param userInfo userInfo
         */
        public UcsInit(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * get result
         *
         * @return userInfo
         */
        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
