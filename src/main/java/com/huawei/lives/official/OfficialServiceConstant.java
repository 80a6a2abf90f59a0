package com.huawei.lives.official;

/**
 * 服务号关注相关常量定义
 *
 */
public final class OfficialServiceConstant {
    /**
     * 服务号关注 - 需要关注标识
     */
    public static final int FOLLOW_OFFICIAL_NEED = 1;

    /**
     * 服务号关注 - 标记已经关注
     */
    public static final int FOLLOW_OFFICIAL_ALREADY = 2;
}
