/*
 * Privileged action that makes the field held in reflectField accessible and returns null;
 * reflectField must be set before run.
 */
package com.huawei.hicloud.base.utils;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

final class NotchUtils$1 implements PrivilegedAction {
    public Field reflectField;

    @Override
    public Object run() {
        reflectField.setAccessible(true);
        return null;
    }
}
