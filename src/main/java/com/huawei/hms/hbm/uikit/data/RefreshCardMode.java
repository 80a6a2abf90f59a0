/*
 * Distinct int codes 0 through 5, one for each refresh cause named by its constant; no other state
 * or behaviour.
 */
package com.huawei.hms.hbm.uikit.data;

public interface RefreshCardMode {
    /**
     * 新增卡片
     */
    int NEW_SERVICE = 0;
    /**
     * 从列表移除
     */
    int DISMISS_SERVICE = 1;
    /**
     * 账号切换
     */
    int ACCOUNT_CHANGE = 2;
    /**
     * 协议变更
     */
    int AGREEMENT_CHANGE = 3;
    int BACKSTAGE = 4;
    /**
     * 其他业务插件刷新
     */
    int FROM_THIRD = 5;
}
