/*
 * Requests the award records of an activity task. The constructor copies activityCode and webToken
 * from an Args holder, and encode writes both into the body before the parent's encode wraps it. A
 * session key and an account and session-key check are always requested. A JSON failure is logged
 * twice, once at debug level with the message and once as an error, and yields null.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取活动任务的奖励信息记录
 *
 */
public class CouponsReq extends ServerRequest {
    /**
     * The empty defaults keep both keys in the body when no Args is given. A null copied from Args
     * would instead drop the key, because org.json's put removes keys with null values.
     */
    public String activityCode = "";
    public String webToken = "";

    /**
     * 构造方法
     *
     * @param args 活动信息
     */
    public CouponsReq(final Args args) {
        super(Urls.getCouponsUrl(), "CouponsReq");
        if (null != args) {
            activityCode = args.getActivityCode();
            webToken = args.getWebToken();
        }

        setNeedSessionKey(true);
        setNeedCheckAccountAndSessionKey(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject body = new JSONObject();
            body.put("activityCode", activityCode);
            body.put("webToken", webToken);

            return super.encode(body);
        } catch (JSONException e) {
            Logger.debugObject("CouponsReq", "encode catch JSONException:" + e.getMessage());
            Logger.error("CouponsReq", "encode catch JSONException.");
        }

        return null;
    }

    /**
     * 活动码参数
     *
     */
    public static class Args {
        public String webToken;
        public String activityCode;

        /**
         * 获取活动码
         *
         * @return 活动码
         */
        public String getActivityCode() {
            return activityCode;
        }

        /**
         * 获取webToken
         *
         * @return webToken
         */
        public String getWebToken() {
            return webToken;
        }

        /**
         * 设置活动码
         *
         * @param activityCode activityCode
         */
        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        /**
         * 设置webToken
         *
         * @param webToken webToken
         */
        public void setWebToken(String webToken) {
            this.webToken = webToken;
        }

        /**
         * Compares only activityCode and ignores webToken, so a set or map keyed by Args holds one
         * entry per activity code.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (null == o || getClass() != o.getClass()) {
                return false;
            }
            Args args = (Args) o;
            return StringUtils.equalsSafe(this.activityCode, args.activityCode);
        }

        @Override
        public int hashCode() {
            // Hashes only activityCode, consistent with equals; a null code hashes to 0.
            return activityCode != null ? activityCode.hashCode() : 0;
        }
    }
}
