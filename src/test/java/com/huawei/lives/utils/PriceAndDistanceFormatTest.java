/*
 * Pins the text formats used for prices, face values, currency symbols and distances, each
 * produced by a static helper.
 */
package com.huawei.lives.utils;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The price and distance texts of the product and nearby-shop rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAndDistanceFormatTest {

    @Test
    public void pricesShowYuanWithTwoDecimalsAndFaceValuesWithoutTrailingZeros() {
        // Zero cents shows as "0", while other amounts keep two decimals: 150 cents is "1.50".
        assertEquals("0", CurrencyUtils.centsToYuan(0));
        assertEquals("1.50", CurrencyUtils.centsToYuan(150));
        assertEquals("123.45", CurrencyUtils.centsToYuan(12345));

        // Trailing zeros after the point are dropped, and so is the point once nothing follows it:
        // "12.00" gives "12" and "12.500" gives "12.5". null gives an empty string.
        assertEquals("12", CurrencyUtils.trimFaceValue("12.00"));
        assertEquals("12.5", CurrencyUtils.trimFaceValue("12.500"));
        assertEquals("100", CurrencyUtils.trimFaceValue("100"));
        assertEquals("", CurrencyUtils.trimFaceValue(null));
    }

    @Test
    public void currencySymbolFollowsTheAppLocaleExceptForYuan() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        Configuration configuration = ContextUtils.getAppContext().getResources().getConfiguration();
        // Sets the app's locale to US so that the lowercase code "usd" resolves to "$".
        configuration.locale = Locale.US;

        // A null code and the yuan sign itself both give the yuan sign.
        assertEquals("\u00A5", CurrencyUtils.getCurrencySymbol(null));
        assertEquals("\u00A5", CurrencyUtils.getCurrencySymbol("\u00A5"));
        assertEquals("$", CurrencyUtils.getCurrencySymbol("usd"));
    }

    @Test
    public void distancesRoundUpToFiftyMetresAndSwitchToKilometresAtOneThousand() {
        // Metres are rounded up to the next multiple of 50, with 50 as the floor: -3 gives 50m,
        // 120 gives 150m and 951 gives 1000m. From 1000 on, the text is in kilometres with one
        // decimal, so 1234 gives 1.2km.
        assertEquals("50m", UnitConversion.formatDistance(-3));
        assertEquals("150m", UnitConversion.formatDistance(120));
        assertEquals("1000m", UnitConversion.formatDistance(951));
        assertEquals("1.0km", UnitConversion.formatDistance(1000));
        assertEquals("1.2km", UnitConversion.formatDistance(1234));
    }
}
