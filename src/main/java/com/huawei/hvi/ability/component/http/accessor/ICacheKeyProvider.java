/*
 * Declares an empty interface with one type parameter and no methods.
 */
package com.huawei.hvi.ability.component.http.accessor;

public interface ICacheKeyProvider<E> {
}
