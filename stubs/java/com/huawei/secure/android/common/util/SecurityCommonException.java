// Stand-in for the Huawei SecureAndroid checked exception thrown by its file utilities.
package com.huawei.secure.android.common.util;

public class SecurityCommonException extends Exception {
    public SecurityCommonException(String message) {
        super(message);
    }
}
