package com.huawei.live.core.utils;

import java.util.UUID;

/**
 * UUID 工具类
 */
public final class UuidUtils {

    private UuidUtils() {
    }

    /**
     * 生成一个新的随机 UUID（带连字符的 36 位字符串），每次调用都不同
     *
     * @return uuid
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
