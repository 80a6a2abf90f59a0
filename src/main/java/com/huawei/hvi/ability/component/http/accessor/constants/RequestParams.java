/*
 * Declares an empty final class with no members, so it cannot be extended.
 */
package com.huawei.hvi.ability.component.http.accessor.constants;

public final class RequestParams {
}
