/*
 * Holds the outcome of one jump: the jump type, a numeric code and a success flag. Both
 * constructors keep code 0 and success tied together.
 */
package com.huawei.lives.router.model;

/**
 * 跳转结果
 *
 */
public class JumpResult {
    /*
     * 跳转的响应码
     */
    public int code;

    /**
     * 跳转类型。
     * {@link com.huawei.lives.router.model.JumpType}
     */
    public JumpType jumpType;

    /*
     * 跳转结果
     */
    public boolean success;

    /**
     * Success only when the code is 0, so a code of 1 or -1 is a failure.
     */
    public JumpResult(JumpType type, int result) {
        this.jumpType = type;
        this.code = result;
        this.success = (result == 0);
    }

    /**
     * true stores code 0 and false stores code -1.
     */
    public JumpResult(JumpType type, boolean result) {
        this.jumpType = type;
        this.success = result;
        this.code = result ? 0 : -1;
    }

    public JumpType getJumpType() {
        return jumpType;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }
}
