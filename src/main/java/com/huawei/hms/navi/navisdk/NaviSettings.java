package com.huawei.hms.navi.navisdk;

/**
 * Read access to the navigation settings for the model classes.
 */
public final class NaviSettings {
    private NaviSettings() {
    }

    /**
     * The unit code (SupportedUnit) set through MapNavi.setUnits.
     */
    public static int getUnit() {
        return NaviConfig.getCommonUnit();
    }
}
