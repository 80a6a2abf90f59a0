package com.huawei.hicloud.base.utils;

/**
 * 为解决 android 5497 bug 问题封装的监听键盘的工具包（透传）
 */
public class AndroidBug5497Workaround {
    /**
     * 向外提供键盘监听的功能
     **/
    public interface KeyboardObserver {
    }
}
