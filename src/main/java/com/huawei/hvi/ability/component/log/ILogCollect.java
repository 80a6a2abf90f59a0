package com.huawei.hvi.ability.component.log;

/**
 * log collect
 */
public interface ILogCollect {
    /**collect log and print
     * @param tag tag
     * @param message content
     */
    void collect(String tag, String message);
}
