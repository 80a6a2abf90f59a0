/*
 * Generic interface with no methods; T is not used by any member.
 */
package com.huawei.maps.businessbase.listener;

public interface SearchResultListener<T> {
}
