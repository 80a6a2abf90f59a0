package com.huawei.hvi.ability.component.http.accessor;

/**
 * Marks request beans whose fields are checked before they are sent.
 */
public interface ValidatedBean {
}
