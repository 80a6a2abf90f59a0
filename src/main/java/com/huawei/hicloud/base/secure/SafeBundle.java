/*
 * Subclasses the secure-intent library's SafeBundle without adding any members.
 */
package com.huawei.hicloud.base.secure;

public class SafeBundle extends com.huawei.secure.android.common.intent.SafeBundle {

}
