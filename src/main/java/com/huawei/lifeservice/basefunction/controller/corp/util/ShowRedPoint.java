/*
 * Reads and writes three badge flags held in LivesSpManager: a new-message flag, a version flag
 * and a purchase flag. Each flag has a getter here and one or more setters, and hasAnyRedPoint
 * reports whether any of them is set.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import com.huawei.live.core.sp.LivesSpManager;

/**
 * ShowRedPoint
 */
public class ShowRedPoint {
    /**
     * 设置RedPoint标记C在SpManager中
     */
    public static void setRedPointFlagC(boolean flag) {
        LivesSpManager.getInstance().setKeyNewMessageFlag(flag);
    }

    /**
     * 读取应用是否有消息，读取SpManager中的标记C
     */
    public static boolean hasRedPointFlagC() {
        return LivesSpManager.getInstance().isKeyNewMessageFlag();
    }

    /**
     * 设置复位B标记
     */
    public static void resetRedPoint() {
        // resetRedPoint and showRedPoint are the only writers of the version flag here, storing
        // fixed false and true values that hasRedPointFlagB reads.
        LivesSpManager.getInstance().setVersionRedPonit(false);
    }

    /**
     * 读取购买红点标记
     */
    public static boolean hasUnreadRedPoint() {
        return LivesSpManager.getInstance().isPurchaseRedPonit();
    }

    /**
     * 设置B标志位为true
     */
    public static void showRedPoint() {
        LivesSpManager.getInstance().setVersionRedPonit(true);
    }

    /**
     * 设置购买红点标记
     *
     * @param flag 标记值
     */
    public static void setRedPointFlagB(boolean flag) {
        // Writes the purchase flag, the same one hasUnreadRedPoint reads, not the version flag
        // read by hasRedPointFlagB.
        LivesSpManager.getInstance().setPurchaseRedPonit(flag);
    }

    /**
     * 读取B标志位
     */
    public static boolean hasRedPointFlagB() {
        return LivesSpManager.getInstance().isVersionRedPonit();
    }

    /**
     * 判断是否有任一红点标记
     */
    public static boolean hasAnyRedPoint() {
        // Short-circuits in order: version flag, then new-message flag, then purchase flag,
        // returning true at the first one set.
        return ShowRedPoint.hasRedPointFlagB() || ShowRedPoint.hasRedPointFlagC() || ShowRedPoint.hasUnreadRedPoint();
    }
}
