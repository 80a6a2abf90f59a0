/*
 * Creates an instance of targetClass through its no-argument constructor, as a privileged action,
 * and returns null instead of throwing when construction fails. targetClass must be set before run
 * is called; a null targetClass throws a NullPointerException inside the try, which the final
 * catch logs before run returns null.
 */
package com.huawei.hicloud.base.reflect;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;

import java.security.PrivilegedAction;

class NewInstanceAction implements PrivilegedAction<Object> {
    /**
     * The target class.
     */
    public Class targetClass;

    @Override
    @Nullable
    public Object run() {
        try {
            // new instance with specified class
            return targetClass.newInstance();
        } catch (InstantiationException e) {
            Logger.error("PLMN-Reflect", "newInstance failed, InstantiationException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.error("PLMN-Reflect", "newInstance failed, IllegalAccessException: " + e.getMessage());
        } catch (ExceptionInInitializerError e) {
            Logger.error("PLMN-Reflect", "newInstance failed, ExceptionInInitializerError: " + e.getMessage());
        } catch (SecurityException e) {
            Logger.error("PLMN-Reflect", "newInstance failed, SecurityException: " + e.getMessage());
        } catch (Exception e) {
            Logger.error("PLMN-Reflect", "newInstance failed: " + e.toString());
        }
        // when exception occurs, return null
        return null;
    }
}
