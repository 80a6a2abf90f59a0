/*
 * Stand-in for SystemPropertiesEx of the HONOR ROM (MagicOS) API, which no registry serves.
 * Replaces com.hihonor.android.os.SystemPropertiesEx: this machine has no ROM properties, so every
 * read answers its default.
 */
package com.hihonor.android.os;

public final class SystemPropertiesEx {
    private SystemPropertiesEx() {
    }

    public static String get(String key) {
        return "";
    }

    public static boolean getBoolean(String key, boolean def) {
        return def;
    }
}
