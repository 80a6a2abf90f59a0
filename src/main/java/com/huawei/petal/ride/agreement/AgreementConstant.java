/*
 * Holds the values shared by the agreement requests: the default country and content tag, the
 * business types under which sign data is stored or looked up, and the path and service-name
 * strings that AgreementRequestHelper joins into request URLs and form bodies.
 */
package com.huawei.petal.ride.agreement;

public class AgreementConstant {

    /**
     * Used as the country in every version and sign-record query, and in the default sign record.
     */
    public static final String COUNTRY_CN = "CN";

    public static final String CONTENT_TAG_DEFAULT = "default";

    /**
     * 服务协议业务类型
     */
    public static final int BUSINESS_SIGN_AGREEMENT_SERVICE = 1049;

    /**
     * 隐私协议业务类型
     */
    public static final int BUSINESS_SIGN_COMMON_PRIVACY = 1050;

    /**
     * 通用请求接口 base url
     */
    public static final String URL_TAGET_APPLICATION = "agreementservice/common";

    /**
     * 通用版本检测接口
     */
    public static final String URL_TARGET_VERSION = "user/getVersion";

    /**
     * 服务协议查询签署接口
     */
    public static final String URL_TARGET_SERVICE_QUERY_SIGN = "as.user.query";

    /**
     * 服务协议签署接口
     */
    public static final String URL_TARGET_SERVICE_SIGN = "as.user.sign";

}
