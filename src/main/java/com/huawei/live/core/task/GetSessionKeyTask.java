/*
 * Obtains a new session key and falls back to a co-login when that does not succeed. A Callable on
 * Task.EXECUTOR first needs a session token that UserInfoManager still counts as valid, plus a
 * non-empty account and token in the args; otherwise it returns "201" without a request. It then
 * calls the service, and on "200" it stores the key and its period. thenCompose passes "200"
 * through, maps a null result to "-1", and sends every other code to CoLoginTask using the stored
 * user data. Missing stored data gives "-1" and, at most once per counter reset, a CoreProxy
 * release.
 */
package com.huawei.live.core.task;

import android.text.TextUtils;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.GetSessionKeyRsp;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Application session key
 */
public final class GetSessionKeyTask extends Task<String, GetSessionKeyTask.GetSessionKeyArgs> {
    private static final String TAG = "GetSessionKeyTask";

    public static final GetSessionKeyTask instance = new GetSessionKeyTask();

    /**
     * Shared by all calls on the singleton. It caps CoreProxy releases at one until setRetryCount
     * lowers it again.
     */
    public int retryCount = 0;

    @Override
    public Promise<String> execute(final GetSessionKeyTask.GetSessionKeyArgs args) {
        Logger.debugObject(TAG, "run start.");
        if (args == null) {
            Logger.warn(TAG, "run(), GetSessionKeyArgs is null");
            return Promise.completed("-1");
        }
        return Promise.submit(new Callable<String>() {
            @Override
            public String call() {
                String result;
                // After clearAll, both the saved time and the period are 0, so the check needs now
                // <= -30000 and fails. The "201" returned here still reaches the co-login fallback
                // below.
                if (!UserInfoManager.isSessionTokenValid()) {
                    Logger.warn(TAG, "isSessionTokenValid false.");
                    return "201";
                }

                String account = GetSessionKeyArgs.getAccount(args);
                String sessionToken = GetSessionKeyArgs.getSessionToken(args);
                if (StringUtils.isEmpty(account) || StringUtils.isEmpty(sessionToken)) {
                    Logger.warn(TAG, "account or sessionToken empty");
                    return "201";
                }

                GetSessionKeyRsp sessionKeyRsp = ServiceInterface.getInstance().getSessionKey(
                    account, GetSessionKeyArgs.getType(args), sessionToken);
                if (sessionKeyRsp == null) {
                    Logger.warn(TAG, "run(), GetSessionKeyRsp is null");
                    return "-1";
                }
                result = sessionKeyRsp.getCode();
                Logger.info(TAG, "run(), GetSessionKeyRsp code:" + result);

                // Only a "200" stores the key and its period. The period setter stamps the current
                // time, which starts the 30-second-early validity window.
                if ("200".equals(result)) {
                    UserInfoManager.setSessionKey(sessionKeyRsp.getSessionKey());
                    UserInfoManager.setSessionKeyValidPeriod(sessionKeyRsp.getSessionKeyValidPeriod());
                }

                return result;
            }
        }, Task.EXECUTOR).thenCompose(new Function<Promise.Result<String>, Promise<String>>() {
            @Override
            public Promise<String> apply(Promise.Result<String> val) {

                // Only the exact string "200" counts as success; "201", "-1" or any server code
                // goes to the fallback branch.
                if (val != null && "200".equals(val.getValue())) {
                    Logger.info(TAG, "getSessionKey success .");
                    return Promise.completed(val.getValue());
                } else if (val == null) {
                    Logger.info(TAG, "unknown error, val is null.");
                    return Promise.completed("-1");
                } else {
                    // Fall back to a co-login with the stored account data.
                    final String userId = UserInfoManager.getUserId();
                    final String accessToken = UserInfoManager.getAccessToken();
                    if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(accessToken)) {
                        Logger.info(TAG, "userId or accessToken is null.");
                        // Retry the core proxy login once if no HMS sign-in is running.
                        if (!HmsSignInTask.getInstance().isSigningIn() && retryCount < 1) {
                            CoreProxy.getInstance().release();
                            retryCount++;
                        } else {
                            Logger.info(TAG, "drop core proxy login.");
                        }
                        return Promise.completed("-1");
                    } else {
                        String userName = UserInfoManager.getUserName();
                        String headPictureUrl = UserInfoManager.getHeadPictureUrl();
                        CoLoginTask.CoLoginArgs coLoginArgs
                            = new CoLoginTask.CoLoginArgs(userId, accessToken, userName, headPictureUrl);
                        // The chain's final value is whatever the co-login yields, such as "200",
                        // "-1" or an HMS re-sign-in value after "221".
                        return CoLoginTask.getInstance().startLogin(coLoginArgs);
                    }
                }
            }
        });
    }

    /**
     * startGetSessionKey
     *
     */
    public Promise<String> startGetSessionKey(GetSessionKeyTask.GetSessionKeyArgs task) {
        Logger.debugObject(TAG, "run prepare.");
        return super.submit(task);
    }

    /**
     * getInstance
     *
     */
    public static GetSessionKeyTask getInstance() {
        return instance;
    }

    /**
     * Holds the account, type and session token for one request. Static getters read them, and a
     * null holder throws.
     */
    public static class GetSessionKeyArgs {
        public final String account;
        public final int type;
        public final String sessionToken;

        public GetSessionKeyArgs(String account, int type, String sessionToken) {
            this.account = account;
            this.type = type;
            this.sessionToken = sessionToken;
        }

        public static String getAccount(GetSessionKeyArgs getSessionKeyArgs) {
            return getSessionKeyArgs.account;
        }

        public static String getSessionToken(GetSessionKeyArgs getSessionKeyArgs) {
            return getSessionKeyArgs.sessionToken;
        }

        public static int getType(GetSessionKeyArgs getSessionKeyArgs) {
            return getSessionKeyArgs.type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            GetSessionKeyArgs that = (GetSessionKeyArgs) o;
            // Compares type and both strings; Objects.equals treats two nulls as equal.
            return type == that.type
                && Objects.equals(account, that.account)
                && Objects.equals(sessionToken, that.sessionToken);
        }

        @Override
        public int hashCode() {
            // Uses the same three values as equals, so equal args hash alike.
            int result = account != null ? account.hashCode() : 0;
            result = 31 * result + (sessionToken != null ? sessionToken.hashCode() : 0);
            return 31 * result + type;
        }
    }

    /**
     * Setting 0 allows one more CoreProxy release on the next failed fallback.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
