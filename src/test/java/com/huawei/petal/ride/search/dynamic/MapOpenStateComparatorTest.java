/*
 * Sorts opening Periods with a comparator built from today's weekday: days from today onward come
 * first, wrapping round the week, and periods on the same day are ordered by open time.
 */
package com.huawei.petal.ride.search.dynamic;

import static org.junit.Assert.assertEquals;

import com.huawei.maps.businessbase.model.Period;
import com.huawei.maps.businessbase.model.TimeOfWeek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapOpenStateComparatorTest {
    /**
     * Opens on the given weekday at the given time and closes at 2200 on the same day.
     */
    private static Period period(int week, String time) {
        return new Period(new TimeOfWeek(week, time), new TimeOfWeek(week, "2200"));
    }

    @Test
    public void opening_periods_sort_from_today_round_the_week_then_by_time() {
        Period monday = period(1, "0900");
        Period friday = period(5, "0800");
        Period saturday = period(6, "1000");
        Period fridayEarly = period(5, "0600");
        List<Period> periods = new ArrayList<>(Arrays.asList(monday, saturday, friday, fridayEarly));

        // Today is 5: Friday 0600 and 0800 first, then Saturday 6, and Monday 1 last after
        // wrapping round.
        Collections.sort(periods, new MapOpenStateComparator(5));

        assertEquals(Arrays.asList(fridayEarly, friday, saturday, monday), periods);
    }

    @Test
    public void same_day_without_an_open_time_counts_as_smaller() {
        MapOpenStateComparator comparator = new MapOpenStateComparator(0);
        Period noTime = period(3, null);
        Period withTime = period(3, "0800");

        // With a same-day null open time, compare gives -1 in both argument orders.
        assertEquals(-1, comparator.compare(noTime, withTime));
        assertEquals(-1, comparator.compare(withTime, noTime));
        // a later day still wins over a missing time
        assertEquals(1, Integer.signum(comparator.compare(period(4, null), withTime)));
    }
}
