package com.huawei.hvi.ability.component.log;

/**Log prefix interface
 */
public interface LogPrefix {
}
