@file:JvmName("TravelSimpleFunKt")

package com.huawei.petal.ride.travel.util

import android.text.TextUtils
import androidx.annotation.ColorRes
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.businessbase.utils.NumberFormatUtil
import com.huawei.maps.businessbase.utils.transport.StringParseUtil
import com.huawei.maps.commonui.utils.HwMapDisplayUtil
import java.math.RoundingMode

/**
 * 字符串插值
 */
fun getResString(
    id: Int,
    param: String = ""
): String {
    // A blank param takes the plain lookup, so a format string with a placeholder gets no
    // argument.
    return if (param.isNotBlank()) {
        CommonUtil.getContext().resources.getString(id, param)
    } else {
        CommonUtil.getContext().resources.getString(id)
    }
}

/**
 * The font family name a string resource holds (e.g. text_font_family_medium), for a TypefaceSpan.
 */
fun getFontFamily(id: Int): String = getResString(id)

/**
 * The resource string without a placeholder argument.
 */
fun getResStringDefault(id: Int): String {
    return getResString(id)
}

/**
 * 确保valueStr是roundingDigit位小数
 * 如果valueStr为空或者roundingDigit不符合预期，则会舍入为roundingDigit位并返回
 * @param valueStr 待处理值
 * @param roundingDigit 期望的小数位数
 * @param roundingMode 舍入方式
 */
fun formatDecimalPlaces(
    valueStr: String?,
    roundingDigit: Int,
    roundingMode: RoundingMode
): String {
    // The string is returned as is only when its fractional part has exactly roundingDigit
    // characters. For example "12.50" with 2 comes back unchanged, while "12.5" is parsed and
    // formatted again.
    return if (!TextUtils.isEmpty(valueStr) && valueStr!!.contains(".")
        && valueStr.split(".").size > 1
        && valueStr.split(".")[1].length == roundingDigit
    ) {
        valueStr
    } else {
        val baseValue = valueStr.parseDouble()
        NumberFormatUtil.formatNumberWithRounding(baseValue, roundingDigit, roundingMode)
    }
}

/**
 * 安全转换为Double
 */
fun String?.parseDouble(defaultValue: Double = 0.0): Double {
    return StringParseUtil.parseDouble(this, defaultValue)
}

/**
 * The same for callers that pass the string as an argument.
 */
@JvmName("parseDoubleOf")
fun parseDouble(value: String?, defaultValue: Double = 0.0): Double = value.parseDouble(defaultValue)

fun @receiver:ColorRes Int.getColor3(): Int {
    return CommonUtil.getContext().resources.getColor(this)
}

/**
 * The same colour lookup for callers that pass the id as an argument.
 */
@JvmName("getColorOf")
fun getColor3(@ColorRes id: Int): Int = id.getColor3()

/**
 * 转换dp到px
 */
fun Number.dpToPx(): Int {
    // Converting to Float first means any Number type (Int, Double and others) is accepted.
    return HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), this.toFloat())
}

/**
 * The same conversion for callers that pass the dp value as an argument.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Number): Int = dp.dpToPx()

/**
 * 处理null
 */
fun String?.nullToEmpty(): String {
    return this ?: ""
}

/**
 * The same for callers that pass the string as an argument.
 */
@JvmName("nullToEmptyOf")
fun nullToEmpty(value: String?): String = value.nullToEmpty()
