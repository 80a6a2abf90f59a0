/*
 * Turns a site's business status and opening periods into a PoiOpenStateInfo, and supplies weekday
 * helpers for showing opening hours. getOpeningInfo maps the status string to an OpenningState and
 * reads the current time and weekday in the given zone. It then sorts the periods relative to
 * today and groups them by opening weekday. Finally, the strategy for that state fills in the next
 * change time, the label and the color. Weekdays are indexed 0 to 6 from Sunday, and the
 * conversion helpers shift that index in locales where the week starts on Monday.
 */
package com.huawei.petal.ride.search.poi;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.huawei.maps.app.common.utils.DateUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.Period;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.petal.ride.search.dynamic.MapOpenStateComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 处理时区相关请求
 */
public class TimeZoneUtil {
    private static final String TAG = "TimeZoneUtil";

    private static final String OPEN_NOW = "OPEN_NOW"; // 正在营业
    private static final String OPEN_SOON = "OPEN_SOON"; // 即将营业
    private static final String CLOSE_NOW = "CLOSE_NOW"; // 已关门
    private static final String CLOSE_SOON = "CLOSE_SOON"; // 即将结束营业

    private static final String CLOSED_TEMPORARILY = "CLOSED_TEMPORARILY"; //暂时停业
    private static final String CLOSED_PERMANENTLY = "CLOSED_PERMANENTLY"; //永久停业

    /**
     * Groups periods by the weekday of their open time and keeps input order within each day; null
     * periods are skipped, but each period needs a non-null open time.
     */
    private static Map<Integer, List<Period>> assembleMap(List<Period> periods) {
        Map<Integer, List<Period>> periodMap = new HashMap<>();
        for (Period period : periods) {
            if (period == null) {
                continue;
            }
            int open = period.getOpen().getWeek();
            List<Period> groupPeriodList = periodMap.get(open);
            if (groupPeriodList != null) {
                groupPeriodList.add(period);
            } else {
                List<Period> groupList = new ArrayList<>();
                groupList.add(period);
                periodMap.put(open, groupList);
            }
        }
        return periodMap;
    }

    /**
     * The keys are the weekday labels expected as the second token of DateUtil.formatTimeWithZone,
     * and the values follow the Sunday-based index.
     */
    private static void buildWeekModel(Map<String, Integer> weeks) {
        weeks.put("周日", 0);
        weeks.put("周一", 1);
        weeks.put("周二", 2);
        weeks.put("周三", 3);
        weeks.put("周四", 4);
        weeks.put("周五", 5);
        weeks.put("周六", 6);
    }

    public static void assembleOpenStateInfo(OpenningState state, PoiOpenStateInfo info, int currentWeek,
                                             String currentTime, Map<Integer, List<Period>> map) {
        OpenStateService strategy = OpenStateServiceStrategyFactory.getInstance().getOpenStateServiceStrategy(state);
        info.setOpenState(state);
        info.setCloseOrOpenTime(strategy.getNextTime(currentWeek, currentTime, map));
        info.setOpenOrClose(strategy.getOpenOrClose());
        info.setColor(strategy.getTextColor());
    }

    /**
     * For cases without usable periods: passes weekday 0 and a null time and map.
     */
    public static void assembleOpenStateInfo(OpenningState state, PoiOpenStateInfo info) {
        assembleOpenStateInfo(state, info, 0, null, null);
    }

    /**
     * Returns null when the site, POI, opening hours, zone or status is missing, or when the
     * status is none of the six known values.
     */
    public static PoiOpenStateInfo getOpeningInfo(Site site, String currentTimeZone) {
        if ((site == null || site.getPoi() == null || site.getPoi().getOpeningHours() == null)
                || currentTimeZone == null || TextUtils.isEmpty(site.getPoi().getBusinessStatus())) {
            return null;
        }
        PoiOpenStateInfo info = new PoiOpenStateInfo();
        List<Period> periods = site.getPoi().getOpeningHours().getPeriods();
        OpenningState state;
        switch (site.getPoi().getBusinessStatus()) {
            case OPEN_NOW:
                state = OpenningState.OPENING;
                break;
            case OPEN_SOON:
                state = OpenningState.OPENING_SOON;
                break;
            case CLOSE_NOW:
                state = OpenningState.CLOSED;
                break;
            case CLOSE_SOON:
                state = OpenningState.CLOSE_SOON;
                break;
            case CLOSED_TEMPORARILY:
                state = OpenningState.CLOSED_TEMPORARILY;
                break;
            case CLOSED_PERMANENTLY:
                state = OpenningState.CLOSED_PERMANENTLY;
                break;
            default:
                state = null;
                break;
        }
        if (state == null) {
            return null;
        }
        // Empty periods, a temporary closure or a permanent closure need no clock, so the strategy
        // gets no time or period map.
        if (ValidateUtil.isEmptyCollection(periods) || state == OpenningState.CLOSED_TEMPORARILY
                || state == OpenningState.CLOSED_PERMANENTLY) {
            assembleOpenStateInfo(state, info);
            return info;
        }
        Map<String, Integer> weeks = new HashMap<>();
        buildWeekModel(weeks);
        // Expects "time weekday" separated by a space, and fewer tokens give null; the weekday
        // token must be a key of weeks, since the Integer looked up is unboxed.
        String[] timeAndWeek = DateUtil.formatTimeWithZone(currentTimeZone).split(" ");
        if (timeAndWeek.length < 2) {
            return null;
        }
        String currentTime = timeAndWeek[0];
        int currentWeekInt = weeks.get(timeAndWeek[1]);
        LogM.logWarning(TAG, "currentWeek: " + currentWeekInt + ",currentTime: " + currentTime);
        // 对营业时间数据进行排序
        Collections.sort(periods, new MapOpenStateComparator(currentWeekInt));
        // The sort above reorders the site's own period list in place, starting from today's
        // weekday, and that same list is stored in info.
        info.setPeriods(periods);
        info.setCurrentWeek(currentWeekInt);
        // Grouping runs after sorting, so each weekday's list keeps the sorted order.
        assembleOpenStateInfo(state, info, currentWeekInt, currentTime, assembleMap(periods));
        return info;
    }

    /**
     * Seconds since the epoch; the instant does not depend on the calendar's zone, and division
     * truncates, e.g. 1700000000999 ms gives 1700000000.
     */
    public static long getUTCTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar.getTimeInMillis() / 1000L;
    }

    /**
     * 获取国际周，从0到6，周日到周六
     *
     * @param firstWeek 实际的日期
     * @return 国际周(周日到周六)
     */
    public static int getLocalWeek2English(int firstWeek) {
        // Only a Monday-first locale shifts the index: 2 becomes 3, and 6 becomes 7, which wraps
        // to 0; any other first day leaves the value as it is.
        Calendar localeCalendar = Calendar.getInstance();
        int localeFirstDayOfWeek = localeCalendar.getFirstDayOfWeek();
        if (localeFirstDayOfWeek == Calendar.MONDAY) {
            //周一为每周的第一天时，和国际周对齐
            if (++firstWeek == 7) {
                //为0则为周日
                firstWeek = 0;
            }
        }
        return firstWeek;
    }

    /**
     * 获取实际周，从0到6
     *
     * @param firstWeek 国际周
     * @return 实际的日期(周日到周六)
     */
    public static int getWeekEnglish2Local(int firstWeek) {
        // Inverse of getLocalWeek2English for Monday-first locales: 3 becomes 2, and 0 becomes -1,
        // which wraps to 6.
        Calendar localeCalendar = Calendar.getInstance();
        int localeFirstDayOfWeek = localeCalendar.getFirstDayOfWeek();
        if (localeFirstDayOfWeek == Calendar.MONDAY) {
            //周一为每周的第一天时，和国际周对齐
            if (--firstWeek == -1) {
                //为6则为周六
                firstWeek = 6;
            }
        }
        return firstWeek;
    }


    /**
     * 依据国家的不同获取用一周开始的时间
     *
     * @return 获取本周的英文简写大写
     */
    public static String[] getLocaleWeeks() {
        // Entry 0 is the locale's first weekday; Calendar is lenient by default, so with Monday
        // first (2) and i = 6, day 8 rolls to the next Sunday. "ccc" gives the short weekday name
        // in the default locale, uppercased.
        Calendar today = Calendar.getInstance();
        String[] weeks = new String[7];
        int firstDayOfWeek = today.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            today.set(Calendar.DAY_OF_WEEK, i + firstDayOfWeek);
            // 需要大写时
            weeks[i] = String.valueOf(DateFormat.format("ccc", today)).toUpperCase(Locale.ENGLISH);
        }

        return weeks;
    }

    /**
     * 依据国家的不同获取用一周开始的时间，使用国际周开始时间SUN
     * SUN，MON，TUE，Wed，Thu，Fri，Sat
     *
     * @return 返回国际周的的英文
     */
    public static String[] getEnglishWeeks() {
        // Always starts on Sunday, since DAY_OF_WEEK runs from 1 (Sunday) to 7; the names still
        // follow the default locale.
        Calendar today = Calendar.getInstance();
        String[] weeks = new String[7];
        for (int i = 0; i < 7; i++) {
            today.set(Calendar.DAY_OF_WEEK, i + 1);
            // 需要大写时
            weeks[i] = String.valueOf(DateFormat.format("ccc", today)).toUpperCase(Locale.ENGLISH);
        }

        return weeks;
    }
}
