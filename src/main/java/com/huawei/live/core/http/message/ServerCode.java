package com.huawei.live.core.http.message;

public class ServerCode {
    /**
     * Checks whether the given server code is one of the special codes 90000, 90001 or 90002.
     *
     * @param code
     *            code
     * @return true if the code is one of them
     */
    public static boolean isSpecialCode(String code) {
        // String equality only: a null code, or one with surrounding spaces, returns false.
        return "90000".equals(code) || "90001".equals(code) || "90002".equals(code);
    }
}
