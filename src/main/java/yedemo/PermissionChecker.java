package yedemo;

import android.content.Context;

/**
 * Permission groups of the legacy entries by their request code: 3 phone state, 6 location.
 */
public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, int group) {
        if (group == 6) {
            return LocationPermissionUtil.hasPermission(context);
        }
        if (group == 3) {
            return LocationPermissionUtil.getInstance().hasPhoneStatePermission(context);
        }
        return false;
    }
}
