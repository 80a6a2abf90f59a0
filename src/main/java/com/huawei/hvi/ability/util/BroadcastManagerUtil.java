/*
 * Declares a broadcast utility class that has no members.
 */
package com.huawei.hvi.ability.util;

public class BroadcastManagerUtil {
}
