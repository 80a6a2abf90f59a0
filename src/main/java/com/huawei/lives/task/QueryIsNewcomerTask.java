/*
 * Finds out whether the logged-in user counts as a newcomer, in three composed steps. The first
 * step continues only when HmsManager reports both an account login and an app login, and it
 * refreshes the web token through RefreshTokenTask if the token is empty or invalid; otherwise it
 * yields "200". The second step requires that "200" and calls checkNewcomer with the current web
 * token. The third step requires a response with code "200", reports the user type to analytics
 * and resolves isNewcomer. Any failed step ends in Promise.empty().
 */
package com.huawei.lives.task;

import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.IsNewcomerRsp;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.RefreshTokenTask;
import com.huawei.live.core.task.Task;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.LinkedHashMap;

public class QueryIsNewcomerTask extends Task<Boolean, Void> {
    private static final String TAG = "QueryIsNewcomerTask";

    public static final QueryIsNewcomerTask instance = new QueryIsNewcomerTask();

    @Override
    public Promise<Boolean> execute(Void args) {
        //查询登录状态
        return (HmsManager.isHwLoggedIn() && HmsManager.isAppLogin() ?
                Promise.resolve(true) : Promise.resolve(false))
                .thenCompose(new Function<Promise.Result<Boolean>, Promise<String>>() {
                    @Override
                    public Promise<String> apply(Promise.Result<Boolean> input) {
                        // The login check is evaluated synchronously when execute is called and
                        // wrapped in an already resolved promise, so this step only reads that
                        // boolean, which defaults to false.
                        boolean isLogin = PromiseUtils.getBooleanResult(input, false);
                        Logger.info(TAG, "Check login status " + isLogin
                                + " ThreadId:" + Thread.currentThread().getId());
                        if (!isLogin) {
                            return Promise.empty();
                        }

                        if (TextUtils.isEmpty(UserInfoManager.getWebToken())
                                || !UserInfoManager.isWebTokenValid()) {
                            Logger.info(TAG, "webToken is invalid, refresh");
                            RefreshTokenTask.RefreshTokenArgs args = new RefreshTokenTask.RefreshTokenArgs(
                                    UserInfoManager.getAccount(), SeqUtils.isSubBrand() ? 2 : 0,
                                    UserInfoManager.getSessionToken());
                            // The refresh result string becomes this step's value, so the next
                            // step goes on only if the refresh resolves "200". Sub-brand accounts
                            // pass type 2 and all others pass 0.
                            return RefreshTokenTask.getInstance().start(args);
                        }
                        return Promise.resolve("200");
                    }
                }).thenCompose(new Function<Promise.Result<String>, Promise<IsNewcomerRsp>>() {
                    @Override
                    public Promise<IsNewcomerRsp> apply(Promise.Result<String> prepareResult) {
                        String bindingStatus = PromiseUtils.getResult2(prepareResult, null);
                        Logger.info(TAG, "getCoupons prepareResult "
                                + bindingStatus
                                + " ThreadId:"
                                + Thread.currentThread().getId());
                        // Any value other than "200", including the null fallback after an empty
                        // previous step, stops before the network call.
                        if (!"200".equals(bindingStatus)) {
                            return Promise.empty();
                        }
                        // The token is read again from UserInfoManager at this point instead of
                        // being carried over from the previous step.
                        String webToken = UserInfoManager.getWebToken();
                        return ServiceInterface.getInstance().checkNewcomer(webToken);
                    }
                }).thenCompose(new Function<Promise.Result<IsNewcomerRsp>, Promise<Boolean>>() {
                    @Override
                    public Promise<Boolean> apply(Promise.Result<IsNewcomerRsp> result) {
                        IsNewcomerRsp newcomerRsp = PromiseUtils.getResult2(result, null);
                        if (newcomerRsp == null) {
                            Logger.error(TAG, "newcomerRsp is null.");
                            return Promise.empty();
                        }
                        String rspCode = newcomerRsp.getCode();
                        boolean isNewcomer = newcomerRsp.isNewcomer();
                        Logger.info(TAG, "newcomerRsp rspCode " + rspCode + " isNewcomer " + isNewcomer);
                        if (!"200".equals(rspCode)) {
                            return Promise.empty();
                        }
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        // The analytics usertype is inverted from the flag: a newcomer is reported
                        // as "0" and an existing user as "1". The event is sent only for a "200"
                        // response.
                        map.put("usertype", isNewcomer ? "0" : "1");
                        HiAnalyticsReport.getInstance().reportEventWithCode("Userinformation", map);
                        return Promise.resolve(isNewcomer);
                    }

                });
    }

    public static QueryIsNewcomerTask getInstance() {
        return instance;
    }

    public Promise<Boolean> prepare() {
        return super.submit(null);
    }
}
