/*
 * Shared network constants: the UTF-8 charset that CommonInterceptor uses to encode rewritten JSON
 * request bodies, and OperationType, which names service regions plus an error state and a
 * no-permission state.
 */
package com.huawei.maps.travelbusiness.network;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class NetworkConstant {
    public final static Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * 判断功能开放国家
     */
    public enum OperationType {
        /**
         * 中国大陆
         */
        CHINA,
        /**
         * 第二集群
         */
        SECOND_CENTER,
        /**
         * 第三集群：欧盟
         */
        ASPIEGEL,
        /**
         * 俄罗斯
         */
        RUSSIA,
        /**
         * 未知错误
         */
        ERROR,
        /**
         * 无服务权限
         */
        NO_PERMISSION
    }
}
