/*
 * Empty public class that declares no fields or methods.
 */
package com.huawei.hvi.ability.util.deliver;

public class SafeDeliverUtils {

}
