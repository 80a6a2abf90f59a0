/*
 * Two privacy states, each holding the integer code VisitManager persists: 1 refused, 0 accepted.
 */
package com.huawei.lives.visit;

/**
 * 用户隐私政策状态枚举
 */
public enum VisitState {
    /**
     * 拒绝隐私政策状态
     */
    BASE_SERVER(1),

    /**
     * 同意隐私政策状态
     */
    ALL_SERVER(0);

    public int mState;

    VisitState(int state) {
        this.mState = state;
    }

    public int getmState() {
        return mState;
    }
}
