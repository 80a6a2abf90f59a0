/*
 * Builds two maps from index 0–6 to the locale's short weekday name: one starts the week on
 * Sunday, the other on Monday. Both maps are filled once, when the object is first initialized,
 * with getShortWeekday. The names come from the default locale at that moment, so a later locale
 * change is not reflected in them.
 */
package com.huawei.maps.businessbase.utils

import java.text.DateFormatSymbols
import java.util.Calendar

object LiteFeedbackUtil {
    // Short weekday names by index, starting with Sunday
    @JvmField
    val weekdayNames = hashMapOf<Int, String>(
        0 to getShortWeekday(Calendar.SUNDAY),
        1 to getShortWeekday(Calendar.MONDAY),
        2 to getShortWeekday(Calendar.TUESDAY),
        3 to getShortWeekday(Calendar.WEDNESDAY),
        4 to getShortWeekday(Calendar.THURSDAY),
        5 to getShortWeekday(Calendar.FRIDAY),
        6 to getShortWeekday(Calendar.SATURDAY),
    )

    // Short weekday names by index, starting with Monday
    @JvmField
    val shiftedWeekdayNames = hashMapOf<Int, String>(
        0 to getShortWeekday(Calendar.MONDAY),
        1 to getShortWeekday(Calendar.TUESDAY),
        2 to getShortWeekday(Calendar.WEDNESDAY),
        3 to getShortWeekday(Calendar.THURSDAY),
        4 to getShortWeekday(Calendar.FRIDAY),
        5 to getShortWeekday(Calendar.SATURDAY),
        6 to getShortWeekday(Calendar.SUNDAY)
    )

    fun getShortWeekday(index: Int): String {
        // The index is a Calendar day constant (SUNDAY = 1 to SATURDAY = 7), not the 0-based map
        // key. Slot 0 of shortWeekdays is unused, and indices above 7 throw
        // ArrayIndexOutOfBoundsException.
        val weekdays = DateFormatSymbols.getInstance().shortWeekdays
        return weekdays[index]
    }
}
