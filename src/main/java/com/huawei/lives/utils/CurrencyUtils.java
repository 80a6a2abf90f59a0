/*
 * Formats money for display. It maps a currency code to a symbol for the app's locale, strikes
 * through a price TextView, trims trailing zeros from a decimal string, and turns an integer
 * amount in hundredths into a string with at least two decimals. The methods are independent
 * static helpers that share only the log tag and the two numeric constants.
 */
package com.huawei.lives.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Currency;
import java.util.Locale;

/**
 * 币值工具列
 *
 */
public class CurrencyUtils
{
    private static final String TAG = "CurrencyUtils";

    /**
     * Divisor from the integer amount to the displayed unit, so 250 becomes 2.5.
     */
    private static final int FEN = 100;

    /**
     * Minimum count of fraction digits that centsToYuan pads its output to.
     */
    private static final int DIGITS = 2;

    public CurrencyUtils()
    {
    }

    /**
     * 单位转换成多语言币符号
     */
    public static String getCurrencySymbol(String mCurrency)
    {
        // A null or empty code falls back to CNY, so callers with no currency still get the yuan
        // sign.
        if (TextUtils.isEmpty(mCurrency))
        {
            mCurrency = "CNY";
        }

        if (!TextUtils.isEmpty(mCurrency))
        {
            // The yuan sign itself is accepted as input and normalised to CNY, so passing a symbol
            // back returns that symbol instead of failing the Currency lookup.
            if (StringUtils.equalsSafe(mCurrency, "\u00A5"))
            {
                mCurrency = "CNY";
            }
        }

        String currencySymbol;

        try
        {
            if ("CNY".equals(mCurrency))
            {
                return "\u00A5";
            }

            // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
            // 4217, which the catch below turns into an empty string. Upper-casing with
            // Locale.ENGLISH lets "usd" resolve whatever the default locale is.
            Currency ceiling = Currency.getInstance(mCurrency.toUpperCase(Locale.ENGLISH));
            Context context = ContextUtils.getAppContext();
            // If the context, its resources or its configuration is missing, the yuan sign is
            // returned rather than an empty string.
            if (context == null)
            {
                return "\u00A5";
            }
            Resources resources = context.getResources();
            if (resources == null)
            {
                return "\u00A5";
            }
            Configuration configuration = resources.getConfiguration();
            if (configuration == null)
            {
                return "\u00A5";
            }
            // The symbol depends on the app's current locale, so the same code can render
            // differently, for example "$" or "US$" for USD.
            currencySymbol = ceiling.getSymbol(configuration.locale);
        }
        catch (NullPointerException | IllegalArgumentException exception)
        {
            Logger.error(TAG, "getCurrencySymbol  Exception");
            // An unknown code yields "", so callers show the amount with no symbol.
            currencySymbol = "";
        }
        return currencySymbol;
    }

    /**
     * 划线
     *
     * @param textView textView
     */
    public static void applyStrikeThrough(final TextView textView)
    {
        if (textView == null)
        {
            Logger.warn(TAG, "origin price view is null");
            return;
        }
        Paint paint = textView.getPaint();
        if (paint == null)
        {
            Logger.warn(TAG, "paint is null");
            return;
        }
        // setFlags replaces every flag on the paint with exactly anti-alias and strike-through, so
        // any other flag already set on it is cleared.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * trimFaceValue
     *
     * @param faceValue faceValue
     * @return 去掉末尾多余0和.后的面值
     */
    public static String trimFaceValue(String faceValue)
    {
        Logger.info(TAG, "processFaceValue");
        if (StringUtils.isEmpty(faceValue))
        {
            return "";
        }

        // 如果faceValue中不包括.符号，不处理
        if (!faceValue.contains("."))
        {
            // A value without a dot keeps its zeros, for example "100" stays "100".
            return faceValue;
        }

        // 切掉faceValue末尾的0，再切掉多余的.符号
        while (faceValue.endsWith("0"))
        {
            // Only zeros after a dot are removed, for example "12.50" becomes "12.5" and "10.00"
            // becomes "10.", which the dot check below turns into "10".
            faceValue = faceValue.substring(0, faceValue.length() - 1);
        }
        if (faceValue.endsWith("."))
        {
            faceValue = faceValue.substring(0, faceValue.length() - 1);
        }
        return faceValue;
    }

    /**
     * centsToYuan
     *
     * @param price price
     * @return 以元为单位的金额字符串
     */
    public static String centsToYuan(int price)
    {
        if (price == 0)
        {
            // Zero returns "0" rather than "0.00".
            return price + "";
        }

        // Dividing as double gives the shortest decimal form: 250 gives "2.5", which is padded to
        // "2.50", while 1234 gives "12.34" and is returned unchanged.
        String amount = Double.toString((double) price / FEN);
        String[] parts = amount.split("\\.");
        if (parts.length > 1 && parts[1].length() < DIGITS)
        {
            return amount + "0";
        }

        return amount;
    }

}
