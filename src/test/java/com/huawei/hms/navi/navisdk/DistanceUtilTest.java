/*
 * Checks how metre distances become the value and unit strings shown to the user, which depend on
 * the unit held in NaviConfig. It also checks parsing such strings back and comparing unit codes.
 * NaviConfig's unit is shared state, so a test that switches it relies on resetUnits afterwards.
 */
package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.Distance;

import org.junit.After;
import org.junit.Test;

/**
 * Distances shown to the user: metric with whole or one-decimal kilometres, imperial in feet
 * below 0.2 mi, one-decimal miles below 6 mi and whole miles above, in the unit MapNavi.setUnits
 * chose.
 */
public class DistanceUtilTest {
    @After
    public void resetUnits() {
        // Returns to metric after every test, so the imperial setting cannot change the other
        // tests' results.
        NaviConfig.setUnits(SupportedUnit.METRIC.getCode());
    }

    @Test
    public void metricDistanceRoundsToTheUnitStep() {
        // 999 m stays in metres, while 2540 m becomes 2.5 km, rounded to one decimal.
        assertEquals("999 m", DistanceConverter.convertDistance(999).toString());
        Distance km = DistanceConverter.convertDistance(2540);
        assertEquals("2.5", km.getValue());
        assertEquals("km", km.getUnit());
        // 2550 rounds up to 2.6. From 10001 m, whole kilometres are shown, and 12500 rounds half
        // up to 13.
        assertEquals("2.6 km", DistanceUtil.metricDistance(2550).toString());
        assertEquals("10 km", DistanceUtil.metricDistance(10001).toString());
        assertEquals("13 km", DistanceUtil.metricDistance(12500).toString());
    }

    @Test
    public void imperialUnitSwitchesBetweenFeetAndMiles() {
        NaviConfig.setUnits(SupportedUnit.IMPERIAL.getCode());
        // 200 m is about 656 ft, below 0.2 mi. 500 m is about 0.31 mi, shown as 0.3. 10000 m is
        // about 6.2 mi, shown as a whole 6.
        assertEquals("656 ft", DistanceConverter.convertDistance(200).toString());
        assertEquals("0.3 mi", DistanceConverter.convertDistance(500).toString());
        assertEquals("6 mi", DistanceConverter.convertDistance(10000).toString());
    }

    @Test
    public void broadcastingPointsMustUseTheCommonUnit() {
        assertTrue(SupportedUnit.isSameUnit(NaviConfig.getCommonUnit(), SupportedUnit.METRIC.getCode()));
        assertFalse(SupportedUnit.isSameUnit(NaviConfig.getCommonUnit(), SupportedUnit.IMPERIAL.getCode()));
        // The same unknown code on both sides still gives false, so only known units match.
        assertFalse(SupportedUnit.isSameUnit(7, 7));
    }

    @Test
    public void parsedTextKeepsNumberAndUnitApart() {
        // Surrounding spaces are dropped, and the number and unit come back as separate strings.
        Distance distance = DistanceUtil.parseDistance(" 1.2 mi ");
        assertEquals("1.2", distance.getValue());
        assertEquals("mi", distance.getUnit());
        // A number with no unit gives an empty unit string.
        assertEquals("", DistanceUtil.parseDistance("42").getUnit());
    }
}
