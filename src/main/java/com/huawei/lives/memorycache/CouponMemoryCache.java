/*
 * Fetches coupons for an activity code through a three-stage promise chain. The stages make sure
 * the account is logged in, make sure a valid web token exists, and then issue the request through
 * the MemoryCache base. queryCoupons starts the chain. checkLoginStatus turns the login outcome
 * into a status string in which "200" means ready, and fetchCoupons goes on only when it gets that
 * string. Each stage reads the previous result with a default, so a failed or missing result
 * becomes false or null and the stage returns a failed promise.
 */
package com.huawei.lives.memorycache;

import android.text.TextUtils;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.CouponsReq;
import com.huawei.live.core.http.message.CouponsRsp;
import com.huawei.live.core.memory.MemoryCache;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.RefreshTokenTask;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

public class CouponMemoryCache extends MemoryCache<CouponsRsp, CouponsReq.Args> {

    public static final CouponMemoryCache INSTANCE = new CouponMemoryCache();

    public static CouponMemoryCache getInstance() {
        return INSTANCE;
    }

    /**
     * Loader for this cache: it turns the args built in fetchCoupons into a coupon service query.
     */
    @Override
    public CouponsRsp load(CouponsReq.Args args) {
        return ServiceInterface.getInstance().queryCoupons(args);
    }

    /**
     * 查询优惠券
     *
     * @param activityCode 活动编码
     * @return Promise
     */
    public Promise<CouponsRsp> queryCoupons(String activityCode) {
        Promise<Boolean> loginPromise;
        // Both HmsManager checks must pass to skip the login step; otherwise the login has to run
        // through an activity that is still alive.
        if (HmsManager.isHwLoggedIn() && HmsManager.isAppLogin()) {
            loginPromise = Promise.completed(true);
        } else {
            Logger.info("CouponMemoryCache", "Hw account is not login " + Thread.currentThread().getId());
            BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            // Without a live top activity there is nothing to run the login from, so the query
            // fails at once.
            if (!BaseActivity.isActivityAlive(activity)) {
                Logger.error("CouponMemoryCache", "not login.");
                return Promise.failed();
            }
            loginPromise = VisitManager.getInstance().enterService(activity, true);
        }
        // The cast lets the string-producing second stage feed its result into fetchCoupons.
        return loginPromise.thenCompose(result -> (Promise<String>) checkLoginStatus(result))
            .thenCompose(prepareResult -> fetchCoupons(activityCode, prepareResult));
    }

    /**
     * A false or missing login result gives a failed promise. An empty or expired web token starts
     * a token refresh whose promise becomes this stage's result, so fetchCoupons goes on only if
     * that refresh yields "200". The second refresh argument is 2 for a sub-brand and 0 otherwise.
     * A valid token completes the stage with "200" directly.
     */
    public static Promise checkLoginStatus(Promise.Result result) {
        boolean loginStatus = PromiseUtils.getBooleanResult(result, false);
        Logger.info("CouponMemoryCache", "Check login status " + loginStatus + " ThreadId:"
            + Thread.currentThread().getId());
        if (!loginStatus) {
            return Promise.failed();
        }

        if (TextUtils.isEmpty(UserInfoManager.getWebToken()) || (!UserInfoManager.isWebTokenValid())) {
            Logger.info("CouponMemoryCache", "webToken is invalid, refresh");
            RefreshTokenTask.RefreshTokenArgs args = new RefreshTokenTask.RefreshTokenArgs(
                UserInfoManager.getAccount(), SeqUtils.isSubBrand() ? 2 : 0, UserInfoManager.getSessionToken());
            return RefreshTokenTask.getInstance().start(args);
        }

        return Promise.completed("200");
    }

    private Promise fetchCoupons(String activityCode, Promise.Result result) {
        String prepareResult = (String) PromiseUtils.getResult2(result, null);
        Logger.info("CouponMemoryCache", "getCoupons prepareResult " + prepareResult + " ThreadId:"
            + Thread.currentThread().getId());
        // Any value but "200", including null from a failed stage, stops the chain here.
        if (!"200".equals(prepareResult)) {
            return Promise.failed();
        }
        // The token is read at this point so that a token refreshed in the previous stage is the
        // one used.
        String webToken = UserInfoManager.getWebToken();
        CouponsReq.Args args = new CouponsReq.Args();
        args.setActivityCode(activityCode);
        args.setWebToken(webToken);
        Promise<CouponsRsp> promise = executeAsync(args);
        // 20 * 1000L gives the request a 20,000 ms limit.
        scheduleTimeout(promise, 20 * 1000L);
        return promise;
    }
}
