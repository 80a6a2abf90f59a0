package yedemo;

import android.os.Bundle;

/**
 * The error code a failed login reports in its result bundle ("errorCode"), -1 when absent.
 */
public class LoginErrorCodeUtil {
    public static int getErrorCode(Bundle data) {
        return data == null ? -1 : data.getInt("errorCode", -1);
    }
}
