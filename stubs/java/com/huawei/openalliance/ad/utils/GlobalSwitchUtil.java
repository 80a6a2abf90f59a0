// Stand-in for the HUAWEI Ads SDK's global switch reader (com.huawei.openalliance.ad.utils.GlobalSwitchUtil),
// which no registry serves. The server sends the switches as one string of digits, switch 1 first.
package com.huawei.openalliance.ad.utils;

public final class GlobalSwitchUtil {
    private GlobalSwitchUtil() {
    }

    /**
     * The digit of the switch at the 1-based index; null when the string is shorter or it is no digit.
     */
    public static Integer a(String switches, int index) {
        if (switches == null || index < 1 || index > switches.length()) {
            return null;
        }
        char value = switches.charAt(index - 1);
        return Character.isDigit(value) ? Integer.valueOf(value - '0') : null;
    }
}
