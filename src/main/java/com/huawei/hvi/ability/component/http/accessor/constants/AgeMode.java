/*
 * Lists two age modes, each with a string code: ALL carries null and KID carries "1", and
 * getAgeMode returns that code.
 */
package com.huawei.hvi.ability.component.http.accessor.constants;

/**
 * 年龄模式定义
 */
public enum AgeMode {

    /**
     * 全部年龄
     */
    ALL(null),

    /**
     * 儿童模式
     */
    KID("1");

    public String ageMode;

    AgeMode(String ageMode) {
        this.ageMode = ageMode;
    }

    public String getAgeMode() {
        return ageMode;
    }
}
