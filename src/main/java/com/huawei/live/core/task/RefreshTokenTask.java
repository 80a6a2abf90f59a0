/*
 * Refreshes the user's web token on the shared Task executor and falls back to a co-login when the
 * refresh does not return "200". The first stage checks the stored session token, calls the
 * refresh service with the fields of RefreshTokenArgs, and on "200" saves the new web token and
 * its validity period. The second stage passes "200" through unchanged. Any other outcome starts
 * CoLoginTask with the stored user details, or releases CoreProxy and yields "-1" when no user id
 * or access token is stored. Callers use start, so equal args share one in-flight refresh.
 */
package com.huawei.live.core.task;

import android.text.TextUtils;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.RefreshTokenRsp;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

import java.util.concurrent.Callable;

public final class RefreshTokenTask extends Task<String, RefreshTokenTask.RefreshTokenArgs> {
    private static final String TAG = "RefreshTokenTask";

    public static final RefreshTokenTask INSTANCE = new RefreshTokenTask();

    public static RefreshTokenTask getInstance() {
        return INSTANCE;
    }

    /**
     * Null args give an already completed "-1" without touching the executor. Task.submit calls
     * this while holding its lock, so only the submit happens here and the network call runs later
     * on EXECUTOR.
     */
    @Override
    public Promise<String> execute(final RefreshTokenArgs args) {
        if (args == null) {
            Logger.warn(TAG, "run(), RefreshTokenArgs is null");
            return Promise.completed("-1");
        }

        return Promise.submit(new Callable<String>() {
            public String call() throws Exception {
                // An invalid session token skips the network call and yields "201". The next stage
                // treats that like any non-"200" code, so it goes straight to the co-login
                // fallback.
                if (!UserInfoManager.isSessionTokenValid()) {
                    return "201";
                }
                RefreshTokenRsp refreshTokenRsp = ServiceInterface.getInstance()
                        .refreshToken(RefreshTokenArgs.getToken(args), RefreshTokenArgs.getType(args),
                                RefreshTokenArgs.getDeviceId(args));
                if (refreshTokenRsp == null) {
                    Logger.warn(TAG, "run(), refreshTokenRsp is null");
                    return "-1";
                }
                String code = refreshTokenRsp.getCode();
                Logger.info(TAG, "run(), refreshTokenRsp code:" + code);
                // Only "200" updates stored token state. Every other code leaves the previous web
                // token in place and is returned as is.
                if ("200".equals(code)) {
                    UserInfoManager.setWebToken(refreshTokenRsp.getWebToken());
                    UserInfoManager.setWebTokenValidPeriod(refreshTokenRsp.getWebTokenValidPeriod());
                }
                return code;
            }
        }, EXECUTOR).thenCompose(new Function<Promise.Result<String>, Promise<String>>() {
            public Promise<String> apply(final Promise.Result<String> result) {
                if (result == null) {
                    return Promise.completed("-1");
                }
                if ("200".equals(result.getResult())) {
                    return Promise.completed(result.getResult());
                }
                String userId = UserInfoManager.getUserId();
                String accessToken = UserInfoManager.getAccessToken();
                // With no user id or no access token there is nothing to log in with, so "-1" is
                // returned. Otherwise the whole task resolves to the co-login promise.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(accessToken)) {
                    CoreProxy.getInstance().release();
                    return Promise.completed("-1");
                } else {
                    String userName = UserInfoManager.getUserName();
                    String headPictureUrl = UserInfoManager.getHeadPictureUrl();
                    CoLoginTask.CoLoginArgs coLoginArgs =
                            new CoLoginTask.CoLoginArgs(userId, accessToken, userName, headPictureUrl);
                    return CoLoginTask.getInstance().startLogin(coLoginArgs);
                }
            }
        });
    }

    /**
     * Going through Task.submit rather than execute means a refresh already running for equal args
     * is reused instead of starting another.
     */
    public Promise<String> start(final RefreshTokenArgs args) {
        Logger.info(TAG, "start.");
        return super.submit(args);
    }

    /**
     * equals and hashCode cover all three fields because Task.getKey uses hashCode to pick the
     * status slot that dedupes refreshes.
     */
    public static class RefreshTokenArgs {
        public final String token;

        public final int type;

        public final String deviceId;

        public RefreshTokenArgs(String token, int type, String deviceId) {
            this.token = token;
            this.type = type;
            this.deviceId = deviceId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            RefreshTokenArgs args = (RefreshTokenArgs) o;

            if (token != null ? !token.equals(args.token) : args.token != null) {
                return false;
            }
            if (type != args.type) {
                return false;
            }

            return !(deviceId != null ? !deviceId.equals(args.deviceId) : args.deviceId != null);

        }

        @Override
        public int hashCode() {
            // Combines token, deviceId, then type. For example, null token and deviceId with type
            // 1 gives 31*(31*0+0)+1 = 1.
            int result = token != null ? token.hashCode() : 0;
            result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
            result = 31 * result + type;
            return result;
        }

        /**
         * These accessors read the fields directly and throw NullPointerException for null args;
         * execute calls them only after its own null check.
         */
        public static String getToken(RefreshTokenArgs args) {
            return args.token;
        }

        public static int getType(RefreshTokenArgs args) {
            return args.type;
        }

        public static String getDeviceId(RefreshTokenArgs args) {
            return args.deviceId;
        }
    }
}
