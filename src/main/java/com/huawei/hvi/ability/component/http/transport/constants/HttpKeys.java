/*
 * Final class that declares no members, so it defines no keys.
 */
package com.huawei.hvi.ability.component.http.transport.constants;

public final class HttpKeys {
}
