/*
 * Empty holder object with no members.
 */
package com.huawei.maps.businessbase.utils

object KmsEncryptUtil {
}
