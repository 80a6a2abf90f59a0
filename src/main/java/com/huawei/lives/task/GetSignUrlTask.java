/*
 * Resolves the URL that a shortcut Fn should open, and has the service sign it when the Fn's
 * params ask for that. execute checks the chain of request, Fn, params and URL, and returns a
 * resolved null promise at the first gap. A sign type of 0 yields a locally built response, while
 * any other type goes to getSignedUrl. That method fetches the device udid using the activity and
 * only then queries the signing service. prepare wraps the Fn and activity in a GetSignUrlReq for
 * the inherited submit.
 */
package com.huawei.lives.task;

import android.text.TextUtils;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.SignUrlRsp;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.task.Task;
import com.huawei.lives.devices.DeviceIdGetter;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.UriUtils;

public class GetSignUrlTask extends Task<SignUrlRsp, GetSignUrlTask.GetSignUrlReq> {
    private static final String TAG = "GetSignUrlTask";

    public static GetSignUrlTask instance = new GetSignUrlTask();

    /**
     * Request value that pairs the Fn whose params hold the URL with the activity used for the
     * udid lookup. Its fields are public and not validated here, and execute checks only that the
     * request and its Fn are non-null.
     */
    public static class GetSignUrlReq {
        public Fn fn;
        public BaseActivity activity;

        public GetSignUrlReq(Fn fn, BaseActivity activity) {
            this.fn = fn;
            this.activity = activity;
        }

        public BaseActivity getActivity() {
            return activity;
        }

        public Fn getFn() {
            return fn;
        }
    }

    public final Promise<SignUrlRsp> getSignedUrl(final String url, final String source, BaseActivity baseActivity) {
        return DeviceIdGetter.getUdid(baseActivity).thenComposeAsync(new Function<Promise.Result<String>, Promise<SignUrlRsp>>() {
            @Override
            public Promise<SignUrlRsp> apply(Promise.Result<String> result) {
                // getResult2 falls back to the null passed here, and isEmpty covers both null and
                // "". A missing id resolves null instead of calling the service, so callers get a
                // resolved null rather than a failed promise.
                String udid = PromiseUtils.getResult2(result, null);
                if (TextUtils.isEmpty(udid)) {
                    Logger.info(TAG, "getSignedUrl deviceId is null.");
                    return Promise.resolve(null);
                }
                return ServiceInterface.getInstance().querySignUrl(
                        url, source, udid);
            }
        });
    }

    public boolean executeSignUrl(Fn fn, BaseActivity baseActivity) {
        return super.isRunning(new GetSignUrlReq(fn, baseActivity));
    }

    @Override
    public Promise<SignUrlRsp> execute(GetSignUrlReq req) {
        Logger.info(TAG, "run start");
        if (null == req||null == req.getFn()) {
            Logger.info(TAG, "req is null.");
            return Promise.resolve(null);
        }
        FnParams params = req.getFn().getParams();
        if (null == params) {
            Logger.warn(TAG, "fnParams is null.");
            return Promise.resolve(null);
        }
        String url = params.getShortCutUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.warn(TAG, "url is null.");
            return Promise.resolve(null);
        }
        // Sign type 0 means the URL is used as it is. A response with code "200" and the raw,
        // unnormalized URL is resolved without any network call; for example, type 0 with URL u
        // gives signUrl u. Only other types are normalized and signed.
        if (params.getUrlSignType() == 0) {
            Logger.info(TAG, "no need to sign. return new SignUrlRsp.");
            SignUrlRsp signUrlRsp = new SignUrlRsp();
            signUrlRsp.setCode("200");
            signUrlRsp.setSignUrl(url);
            return Promise.resolve(signUrlRsp);
        }
        return getSignedUrl(
                UriUtils.normalizeUrl(url), params.getUrlSignSource(), req.getActivity());
    }

    public Promise<SignUrlRsp> prepare(Fn fn, BaseActivity baseActivity) {
        Logger.info(TAG, "start prepare");
        return super.submit(new GetSignUrlReq(fn, baseActivity));
    }

    public static GetSignUrlTask getInstance() {
        return instance;
    }
}
