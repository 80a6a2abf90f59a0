/*
 * Plain data holder for a callback's values: a checked state, a count and a position. Each is set
 * and read through its own accessor with no checks, and @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.huawei.lives.recommend;

import androidx.annotation.Keep;

/**
 * 回调参数
 *
 */
@Keep
public class RecommendCallbackBean {

    /**
     * 选中状态
     */
    private boolean checkState;
    /**
     * 数量
     */
    private int num;
    /**
     * 位置
     */
    private int position;

    public int getNum() {
        return num;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
