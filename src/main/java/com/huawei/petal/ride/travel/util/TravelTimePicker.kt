/*
 * Runs a single shared date, hour and minute wheel dialog for choosing a ride time, with all state
 * held in this object between showings. attach must come first: it snapshots the current
 * selection, stores the listener and builds today's hour and minute tails from the clock, so
 * showDialog cannot use the lateinit calendar or empty lists. showDialog inflates the binding and
 * fills the day wheel, whose entry 0 is the go-now choice and whose other entries pair one-to-one
 * with dates. The value-change handlers rebuild dependent wheels and record the select fields.
 * Either click path ends in dismissDialog, which drops the dialog, binding and listener.
 */
package com.huawei.petal.ride.travel.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.commonui.utils.UIModeUtil
import com.huawei.maps.commonui.view.dialog.MapAlertDialog
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.TravelTimePickerDialogBinding
import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间选择器
 */
object TravelTimePicker {

    /**
     * Set by initCalendar; each formatDayLabel call moves it forward one day, so it only points at
     * the earliest bookable time right after attach.
     */
    private lateinit var calendar: Calendar
    /**
     * Non-null only while a dialog is shown; getOptions falls back to the full hour and minute
     * arrays when it is null.
     */
    private var binding: TravelTimePickerDialogBinding? = null
    @SuppressLint("StaticFieldLeak")
    private var dialog: MapAlertDialog? = null
    /**
     * Captured by onConfirmClick and cleared by resetState and clearReferences, so each showing
     * needs a new attach to get a callback.
     */
    var listener: TimePickerListener? = null

    /**
     * Day of year and year at attach time; formatDayLabel measures each label's distance from
     * today with them.
     */
    private var todayOfYear = 0
    private var currentYear = 0

    /**
     * 占位标识
     */
    private val DISABLED_LABELS = arrayOf("--")
    /**
     * 小时
     */
    private val HOURS = arrayOf(
        "00点", "01点", "02点", "03点", "04点", "05点",
        "06点", "07点", "08点", "09点", "10点", "11点",
        "12点", "13点", "14点", "15点", "16点", "17点",
        "18点", "19点", "20点", "21点", "22点", "23点"
    )
    /**
     * Tail of HOURS from the earliest bookable hour, used only when the first dated day is
     * selected.
     */
    private var hours: MutableList<String> = mutableListOf()
    /**
     * 分钟
     */
    private val MINUTES = arrayOf(
        "00分", "05分", "10分", "15分", "20分", "25分",
        "30分", "35分", "40分", "45分", "50分", "55分"
    )
    /**
     * Tail of MINUTES from the earliest bookable minute, used only for the first dated day at hour
     * index 0.
     */
    private var minutes: MutableList<String> = mutableListOf()
    /**
     * 日期
     */
    private var days: MutableList<String> = mutableListOf()
    /**
     * Parallel to days shifted by one: dates[i - 1] is the unpadded year-month-day of days[i],
     * since days[0] is the go-now entry with no date.
     */
    private var dates: MutableList<String> = mutableListOf()
    private val WEEKS = arrayOf("日", "一", "二", "三", "四", "五", "六")
    /**
     * 365 or 366, set by initCalendar, so dayStatus stays right across a year end.
     */
    private var daysOfYear = 365
    /**
     * Text handed to the listener along with the millis; it stays the go-now label unless a picked
     * time parses.
     */
    private var content: String =
        CommonUtil.getString2(R.string.travel_time_go_now)
    /**
     * Label text of the current wheel positions, updated live by the change handlers; selectDay
     * holds a days label, not a date.
     */
    private var selectHour: String = ""
    private var selectMinute: String = ""
    private var selectDay: String = ""
    /**
     * 保存值
     */
    private var saveHour: String = ""
    /**
     * Snapshot taken by attach, copied back by restoreSelection so a dismissal discards wheel
     * changes.
     */
    private var saveMinute: String = ""
    private var saveDay: String = ""

    /**
     * Needs a fresh calendar from attach, because each formatDayLabel call appends to dates and
     * advances the calendar.
     */
    private fun setupDayPicker(numberPicker: HwAdvancedNumberPicker) {
        dates.clear()
        days.clear()
        days.add(CommonUtil.getString2(R.string.travel_time_go_now))
        days.add(formatDayLabel(calendar))
        days.add(formatDayLabel(calendar))
        days.add(formatDayLabel(calendar))
        // When the earliest bookable time already falls tomorrow, for example after the 21-minute
        // lead passes midnight, only three dated entries are shown; otherwise four.
        if (days[1].endsWith(getResString(R.string.travel_time_picker_tomorrow))) {
            // 是明天，不要再显示了
        } else {
            days.add(formatDayLabel(calendar))
        }
        numberPicker.displayedValues = days.toTypedArray()
        numberPicker.minValue = 0
        numberPicker.maxValue = days.size - 1
        numberPicker.wrapSelectorWheel = false
        // Reopens on the saved day label, or on index 1 when none matches.
        numberPicker.value = getSelectedDayIndex()
        numberPicker.updateSelectorItemCount(true)
    }

    private fun setupPicker(child: HwAdvancedNumberPicker?, isHour: Boolean) {
        if (child == null) {
            return
        }
        child.minValue = 0
        // Options depend on the current day and hour wheels, so callers set the hour wheel before
        // the minute wheel.
        child.maxValue = getOptions(isHour).size - 1
        child.displayedValues = getOptions(isHour)
        child.wrapSelectorWheel = false
        child.value = getSelectedIndex(isHour)
        child.updateSelectorItemCount(true)
    }

    /**
     * 是否无效数据
     */
    private fun hasInvalidData(): Boolean {
        return ValidateUtil.isEmptyCollection(hours) || ValidateUtil.isEmptyCollection(minutes)
    }

    private fun getPickedTimeMillis(): Long {
        content = CommonUtil.getString2(R.string.travel_time_go_now)
        return try {
            binding?.let { rideTime ->
                val dateTimeFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                val displayFormatter = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)
                // Day index 0 (go now) reads dates[-1], which throws; the catch then resets state
                // and returns -1 with the go-now content.
                val selectedDatePart = dates[rideTime.dayPicker.value - 1]
                // Keeps the two leading digits of a label, for example 08 from 08点.
                val selectedHourPart = getOptions(true)[rideTime.hourPicker.value].substring(0, 2)
                val selectedMinutePart =
                    getOptions(false)[rideTime.minutePicker.value].substring(0, 2)
                val finalDateTimeStr = "$selectedDatePart $selectedHourPart:$selectedMinutePart"
                // Lenient parsing accepts the unpadded month and day, so a dates entry for month
                // 3, day 5 with 08 and 15 becomes 3月5日 08:15.
                val pickedDateTime = dateTimeFormatter.parse(finalDateTimeStr)
                if (pickedDateTime != null) {
                    val displayDateTimeStr = displayFormatter.format(pickedDateTime)
                    content = displayDateTimeStr
                    LogM.logWarning(
                        "TravelTimePicker",
                        "pick time $finalDateTimeStr content $content"
                    )
                    pickedDateTime.time
                } else {
                    resetState()
                    -1L
                }
            }
                ?: run {
                    LogM.logWarning("TravelTimePicker", "binding is null")
                    resetState()
                    -1L
                }
        } catch (e: Exception) {
            LogM.logWarning("TravelTimePicker", "pick time error")
            resetState()
            -1L
        }
    }

    /**
     * 重置状态
     *
     */
    fun resetState() {
        content = CommonUtil.getString2(R.string.travel_time_go_now)
        selectHour = ""
        selectMinute = ""
        selectDay = ""
        // Clears the listener too; onConfirmClick has already read it, so its callback still runs.
        listener = null
    }

    private fun onConfirmClick(view: View) {
        // The receiver is read before the arguments, and content is read after getPickedTimeMillis
        // sets it, so the callback gets the new text.
        listener?.onTimePicked(getPickedTimeMillis(), content)
        dismissDialog()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog?.clearListeners()
        binding?.unbind()
        clearReferences()
    }

    /**
     * The select fields are updated as the wheels move, so without this copy a dismissal would
     * keep the unconfirmed choice.
     */
    private fun restoreSelection(view: View) {
        selectMinute = saveMinute
        selectDay = saveDay
        selectHour = saveHour
        dismissDialog()
    }

    private fun clearReferences() {
        dialog = null
        listener = null
        binding = null
    }

    /**
     * 主题颜色切换
     *
     * @param isDarkMode isDarkMode
     * @param picker HwAdvancedNumberPicker
     */
    private fun applyPickerTheme(isDarkMode: Boolean, picker: HwAdvancedNumberPicker?) {
        // Colours the selected item, the secondary items and the divider for the current mode.
        val localHwAdvancedNumberPicker = picker ?: return
        val color = if (isDarkMode) {
            R.color.travel_check_color_dark.getColor3()
        } else {
            R.color.travel_check_color.getColor3()
        }
        localHwAdvancedNumberPicker.setSelectorPaintColor(color)
        localHwAdvancedNumberPicker.setSecondaryPaintColor(if (isDarkMode) {
            R.color.white_90_opacity.getColor3()
        } else {
            R.color.black_100_opacity.getColor3()
        })
        localHwAdvancedNumberPicker.setSelectionDivider(if (isDarkMode) {
            CommonUtil.getDrawable(R.drawable.hos_divider_dark)
        } else {
            CommonUtil.getDrawable(R.drawable.hos_divider)
        })
    }

    /**
     * 主题颜色切换
     *
     */
    private fun updatePickerColors(isDarkMode: Boolean) {
        val dayPicker: HwAdvancedNumberPicker? = binding?.dayPicker
        applyPickerTheme(isDarkMode, dayPicker)
        val minutePicker: HwAdvancedNumberPicker? = binding?.minutePicker
        applyPickerTheme(isDarkMode, minutePicker)
        val hourPicker: HwAdvancedNumberPicker? = binding?.hourPicker
        applyPickerTheme(isDarkMode, hourPicker)
    }

    private fun applyTheme(binding: TravelTimePickerDialogBinding) {
        val isDarkMode = UIModeUtil.isDarkMode()
        binding.setDarkMode(isDarkMode)
        updatePickerColors(isDarkMode)
    }

    /**
     * 禁用选择器
     */
    private fun disablePicker(picker: HwAdvancedNumberPicker) {
        picker.minValue = 0
        picker.maxValue = 0
        picker.displayedValues = DISABLED_LABELS
        picker.wrapSelectorWheel = false
        picker.value = 0
        picker.updateSelectorItemCount(true)
    }

    /**
     * Minute options depend on whether the hour wheel is at index 0 on the first dated day, so the
     * minute wheel is rebuilt before the hour is recorded.
     */
    private fun onHourChanged(
        picker: HwAdvancedNumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        setupPicker(binding?.minutePicker, false)
        selectHour = getOptions(true)[picker.value]
    }

    private fun onMinuteChanged(
        picker: HwAdvancedNumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        selectMinute = getOptions(false)[picker.value]
    }

    private fun getSelectedDayIndex(): Int {
        // A missing label (-1) or the go-now label (0) both fall back to the first dated day.
        return if (days.indexOf(selectDay) > 0) {
            days.indexOf(selectDay)
        } else {
            1
        }
    }

    /**
     * 获取日期等标签
     */
    private fun formatDayLabel(c: Calendar): String {
        val weekDay = c.get(Calendar.DAY_OF_WEEK)
        val month = (c.get(Calendar.MONTH) + 1).toString()
        val day = c.get(Calendar.DAY_OF_MONTH)
        // Past a year end the label's day of year is shifted by the year length: today at day 365
        // of a 365-day year and a label at day 1 gives 1 + 365 - 365 = 1, tomorrow.
        val dayStatus = if (c.get(Calendar.YEAR) > currentYear) {
            (c.get(Calendar.DAY_OF_YEAR) + daysOfYear) - todayOfYear
        } else {
            c.get(Calendar.DAY_OF_YEAR) - todayOfYear
        }
        var weekContent = when (dayStatus) {
            0 -> getResString(R.string.travel_time_picker_today)
            1 -> getResString(R.string.travel_time_picker_tomorrow)
            2 -> getResString(R.string.travel_time_picker_after_tomorrow)
            else -> getResString(R.string.travel_time_picker_week, WEEKS[weekDay - 1])
        }
        dates.add("${c.get(Calendar.YEAR)}-$month-$day")
        c.add(Calendar.DAY_OF_MONTH, 1)
        return CommonUtil.getContext().resources.getString(
            R.string.travel_time_picker_day,
            month,
            day.toString(),
            weekContent
        )
    }

    private fun getSelectedIndex(isHour: Boolean): Int {
        val sel = if (isHour) {
            selectHour
        } else {
            selectMinute
        }
        val options = getOptions(isHour)
        var valIndex = options.indexOf(sel)
        // A missing (-1) or first match becomes index 0, and the select field is reset to that
        // first option, so it always names a real option after setup.
        if (valIndex <= 0) {
            if (isHour) {
                selectHour = getOptions(true)[0]
            } else {
                selectMinute = getOptions(false)[0]
            }
            valIndex = 0
        }
        return valIndex
    }

    /**
     * 根据选中的日期获取小时或分钟的可选项
     */
    private fun getOptions(isHour: Boolean): Array<String> {
        val binding = binding
        val selectedDayIndex = binding?.dayPicker?.value
        // Only the first dated day is limited to the bookable tails; later days use the full
        // arrays.
        if (binding != null && selectedDayIndex != null && selectedDayIndex == 1) {
            return if (isHour) {
                hours.toTypedArray()
            } else {
                if (binding.hourPicker.value == 0) {
                    minutes.toTypedArray()
                } else MINUTES
            }
        }
        return if (isHour) {
            HOURS
        } else {
            MINUTES
        }
    }

    private fun onDayChanged(
        binding: TravelTimePickerDialogBinding,
        picker: HwAdvancedNumberPicker?,
        oldVal: Int,
        newVal: Int
    ) {
        // The go-now entry shows -- in both time wheels. Otherwise hours are rebuilt before
        // minutes, since minute options read the hour wheel.
        if (picker?.value == 0) {
            disablePicker(binding.hourPicker)
            disablePicker(binding.minutePicker)
        } else {
            setupPicker(binding.hourPicker, true)
            setupPicker(binding.minutePicker, false)
        }
        selectDay = days[picker!!.value]
    }

    private fun initCalendar() {
        calendar = Calendar.getInstance().apply { Date() }
        // Setting the first day of the year and rolling back one day lands on the year's last day,
        // whose number is the year length.
        calendar.set(Calendar.DAY_OF_YEAR, 1)
        calendar.roll(Calendar.DAY_OF_YEAR, -1)
        daysOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        calendar.time = Date()
        todayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        currentYear = calendar.get(Calendar.YEAR)
        // The earliest bookable time is 21 minutes from now. For example 10:07 becomes 10:28, and
        // 28 / 5 = 5.6 rounds up to 6, so minutes start at 30分 and hours at 10点.
        calendar.add(Calendar.MINUTE, 21)
        // 分钟重置
        val currentMinute = calendar.get(Calendar.MINUTE)
        val minuteStep =
            BigDecimal(currentMinute / 5.0).setScale(0, RoundingMode.UP).toInt()

        var selectIndex = minuteStep
        // If the lead crosses an hour, a remembered minute for the original hour is dropped. For
        // 10:45, 11:06 gives step 2 (10分), and hours start at 11.
        if (currentMinute > 55 || calendar.get(Calendar.HOUR_OF_DAY) != currentHour) {
            if (selectHour.length > 2 && Integer.parseInt(
                    selectHour.substring(
                        0,
                        2
                    )
                ) == currentHour
            ) {
                selectMinute = ""
            }
            // For minutes 56 to 59 no five-minute slot is left in that hour. For 10:38, 10:59
            // moves to 11:59, so all minutes are offered and hours start at 11.
            if (currentMinute > 55) {
                calendar.add(Calendar.HOUR_OF_DAY, 1)
                selectIndex = 0
            }
        }

        minutes.clear()
        minutes.addAll(MINUTES.slice(selectIndex until MINUTES.size))

        val hourStep = calendar.get(Calendar.HOUR_OF_DAY)
        // A remembered hour is dropped when the earliest time falls on another day, such as 23:36
        // becoming 00:57 tomorrow.
        if (calendar.get(Calendar.DAY_OF_YEAR) != todayOfYear) {
            selectHour = ""
        }

        hours.clear()
        hours.addAll(HOURS.slice(hourStep until HOURS.size))
    }

    fun attach(timePickerListener: TimePickerListener?, isCache: Boolean): TravelTimePicker {
        // With isCache set, the earlier selection and listener are cleared before the snapshot, so
        // the wheels open on their defaults.
        if (isCache) {
            resetState()
        }
        saveHour = selectHour
        saveMinute = selectMinute
        saveDay = selectDay
        this.listener = timePickerListener
        initCalendar()
        return this
    }

    fun showDialog(context: Context?) {
        // Leaves early without a context, or while a dialog from this object is still showing.
        if (context == null || dialog?.isShowing() == true) {
            return
        }

        if (hasInvalidData()) {
            LogM.logError("TravelTimePicker", "time picker data error")
            return
        }

        val binding1 = TravelTimePickerDialogBinding.inflate(LayoutInflater.from(context))
        this.binding = binding1
        val isDarkMode = UIModeUtil.isDarkMode()
        binding1.apply {
            setDarkMode(isDarkMode)
            // Clicking this view restores the selection saved by attach and closes the dialog
            // without calling the listener.
            confirmText.setOnClickListener { view ->
                restoreSelection(view)
            }
            // Clicking this view reports the picked time and its display text to the listener,
            // then closes the dialog.
            cancelText.setOnClickListener { view ->
                onConfirmClick(view)
            }
            // The day wheel is set up first, because the hour and minute options read its value.
            setupDayPicker(dayPicker)
            dayPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                onDayChanged(this, dayPicker, oldVal, newVal)
            }
            setupPicker(hourPicker, true)
            hourPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                onHourChanged(
                    hourPicker,
                    oldVal,
                    newVal
                )
            }
            setupPicker(minutePicker, false)
            minutePicker.setOnValueChangedListener { picker, oldVal, newVal ->
                onMinuteChanged(
                    minutePicker,
                    oldVal,
                    newVal
                )
            }
            // The same dark-mode value as the binding was given above.
            updatePickerColors(isDarkMode)
        }

        // Not cancelable, so the dialog closes only through the two click handlers; the dark-mode
        // hook re-reads the mode and recolours all three wheels.
        dialog = MapAlertDialog.Builder(context)
            .setCancelable(false)
            .setView(binding1.root)
            .setBeforeDarkModeChange { applyTheme(binding1) }
            .showDialog()
    }

    /**
     * 时间选择回调
     */
    interface TimePickerListener {
        /**
         * 确定时触发
         *
         * @param time 选择的时间
         * @param content 内容
         */
        fun onTimePicked(time: Long, content: String)
    }
}
