/*
 * Logs in against the service with a user id, access token, user name and picture URL, and on code
 * "200" stores the returned account, session key, session token, web token and their validity
 * periods through UserInfoManager. The request runs in a Callable handed to Promise.submit on
 * Task.EXECUTOR, so execute returns a Promise rather than the code itself. Null args or a null
 * response give "-1". When the args are enabled and the server answers "221", the result becomes
 * the value of an HMS re-sign-in promise instead. Callers start it through startLogin, which
 * passes the args to the inherited submit.
 */
package com.huawei.live.core.task;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.CoLoginRsp;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

import java.util.concurrent.Callable;

/**
 * CoLogin log server
 */
public final class CoLoginTask extends Task<String, CoLoginTask.CoLoginArgs> {
    private static final String TAG = "CoLoginTask";

    /**
     * Single shared instance returned by getInstance; GetSessionKeyTask uses it for its co-login
     * fallback.
     */
    public static final CoLoginTask instance = new CoLoginTask();

    @Override
    public Promise<String> execute(final CoLoginArgs args) {
        Logger.debugObject(TAG, "run start.");
        if (args == null) {
            Logger.warn(TAG, "run(), CoLoginArgs is null");
            return Promise.completed("-1");
        }
        return Promise.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String result;
                CoLoginRsp coLoginRsp = ServiceInterface.getInstance().coLogin(args.getUserId(),
                    args.getAccessToken(), args.getUserName(), args.getHeadPictureUrl());
                if (coLoginRsp == null) {
                    Logger.warn(TAG, "run(), CoLoginRsp is null");
                    return "-1";
                }

                result = coLoginRsp.getCode();
                Logger.info(TAG, "run(), CoLoginRsp code:" + result);
                // setAccount runs before setSessionKey on purpose: an empty account makes
                // setAccount blank both account and session key, and the following setSessionKey
                // then writes the key from the response. Each period setter also stores the
                // current time, so isSessionKeyValid counts a key saved at T with period 3600000
                // as valid until T + 3570000, 30 seconds early.
                if ("200".equals(result)) {
                    UserInfoManager.setAccount(coLoginRsp.getAccount());
                    UserInfoManager.setSessionKey(coLoginRsp.getSessionKey());
                    UserInfoManager.setSessionToken(coLoginRsp.getSessionToken());
                    UserInfoManager.setWebToken(coLoginRsp.getWebToken());
                    UserInfoManager.setSessionKeyValidPeriod(coLoginRsp.getSessionKeyValidPeriod());
                    UserInfoManager.setSessionTokenValidPeriod(coLoginRsp.getSessionTokenValidPeriod());
                    UserInfoManager.setWebTokenValidPeriod(coLoginRsp.getWebTokenValidPeriod());
                }

                // Code 221: refresh the HMS access token and return its result.
                if (CoLoginArgs.isEnabled(args) && "221".equals(result)) {
                    Promise.Result<String> promiseResult = requestAccessToken().getResult();
                    // result code 0 means success
                    if (promiseResult != null && promiseResult.getCode() == 0) {
                        result = promiseResult.getValue();
                        Logger.info(TAG, "run(), Promise updateAccessToken code:" + result);
                    } else {
                        result = "-1";
                        Logger.info(TAG, "run(), Promise code is not success");
                    }
                }

                return result;
            }
        }, Task.EXECUTOR);
    }

    /**
     * startLogin
     */
    public Promise<String> startLogin(CoLoginArgs task) {
        Logger.debugObject(TAG, "run prepare.");
        return super.submit(task);
    }

    /**
     * Re-signs in to HMS with the activity CoreProxy currently holds.
     */
    public final Promise<String> requestAccessToken() {
        return HmsManager.getInstance().resignIn(CoreProxy.getInstance().getActivity());
    }

    /**
     * getInstance
     *
     */
    public static CoLoginTask getInstance() {
        return instance;
    }

    /**
     * Inputs for one co-login. The four strings are fixed at construction; enabled defaults to
     * true, and setEnabled(false) turns off the "221" re-sign-in path.
     */
    public static class CoLoginArgs {
        public final String userId;
        public final String accessToken;
        public final String userName;
        public final String headPictureUrl;

        public boolean enabled = true;

        public CoLoginArgs(String userId, String accessToken, String userName, String headPictureUrl) {
            this.userId = userId;
            this.accessToken = accessToken;
            this.userName = userName;
            this.headPictureUrl = headPictureUrl;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getHeadPictureUrl() {
            return headPictureUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Static accessor over the flag; a null argument throws NullPointerException, and execute
         * only calls it after its own null check.
         */
        public static boolean isEnabled(CoLoginArgs coLoginArgs) {
            return coLoginArgs.enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CoLoginArgs that = (CoLoginArgs) o;

            // Equality covers enabled plus all four strings, each compared so that two nulls count
            // as equal.
            if (enabled != that.enabled) {
                return false;
            }
            if (userId != null ? !userId.equals(that.userId) : that.userId != null) {
                return false;
            }
            if (accessToken != null ? !accessToken.equals(that.accessToken) : that.accessToken != null) {
                return false;
            }
            if (userName != null ? !userName.equals(that.userName) : that.userName != null) {
                return false;
            }
            return headPictureUrl != null ? headPictureUrl.equals(that.headPictureUrl)
                : that.headPictureUrl == null;
        }

        @Override
        public int hashCode() {
            // Combines the same five values as equals with the multiplier 31, so equal args always
            // hash alike.
            int result = userId != null ? userId.hashCode() : 0;
            result = 31 * result + (accessToken != null ? accessToken.hashCode() : 0);
            result = 31 * result + (userName != null ? userName.hashCode() : 0);
            result = 31 * result + (headPictureUrl != null ? headPictureUrl.hashCode() : 0);
            return 31 * result + (enabled ? 1 : 0);
        }
    }
}
