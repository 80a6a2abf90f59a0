/*
 * A singleton object with no members, so it holds no state and forwards no calls.
 */
package com.huawei.maps.dependencycallback.team

object TeamMapDependencyCallbackHelper {
}
