package com.huawei.lives.publicservice.machine;

/**
 * 服务号状态机的状态
 *
 */
public class PubMachineStatus {
    /**
     * 未知
     */
    public static final int UNKNOWN = 1;
    /**
     * 已关注
     */
    public static final int FOLLOWED = 2;
    /**
     * 未关注
     */
    public static final int UN_FOLLOW = 3;
    /**
     * HBM 已关注
     */
    public static final int HBM_FOLLOWED = 4;
    /**
     * 当前状态被用户操作，正在进行关注或取关
     */
    public static final int BUTTON_CLICKED = 5;

}
