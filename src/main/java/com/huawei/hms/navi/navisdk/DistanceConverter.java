package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.Distance;

/**
 * Converts metres to a Distance in the unit the settings name.
 */
public final class DistanceConverter {
    private DistanceConverter() {
    }

    public static Distance convertDistance(int meters) {
        SupportedUnit unit = SupportedUnit.getByCode(NaviSettings.getUnit());
        return convertDistanceInUnit(meters, unit == null ? SupportedUnit.METRIC : unit);
    }

    public static Distance convertDistanceInUnit(int meters, SupportedUnit unit) {
        if (unit == SupportedUnit.IMPERIAL) {
            return DistanceUtil.imperialDistance(meters);
        }
        return DistanceUtil.metricDistance(meters);
    }

    /**
     * A length in metres as whole units of the given unit's short measure: metres, or feet for
     * imperial (1 m = 3.2808 ft), rounded to the nearest whole.
     */
    public static int toUnitLength(SupportedUnit unit, double meters) {
        if (unit == SupportedUnit.IMPERIAL) {
            return (int) Math.round(meters * 3.2808d);
        }
        return (int) Math.round(meters);
    }
}
