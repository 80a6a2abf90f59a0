/*
 * A member-less singleton object: it holds no state and forwards no calls.
 */
package com.huawei.maps.dependencycallback.transport

object TransCallBackHelper{
}
