/*
 * Declares an empty public interface with no constants and no methods.
 */
package com.huawei.hvi.ability.component.http.accessor.constants;

public interface MoreMsgKeys {
}
