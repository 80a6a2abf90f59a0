/*
 * Keeps the search result filter's start and end dates as millisecond LiveData values, plus an
 * item-changed flag that starts false. The getters fill a null date lazily with today's or
 * tomorrow's value from DatePickerUtil, so after resetDate clears both dates, the next read
 * through a getter restores those defaults.
 */
package com.huawei.maps.businessbase.viewmodel;

import androidx.lifecycle.ViewModel;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.utils.DatePickerUtil;

public class SearchResultCalendarViewModel extends ViewModel {
    private MapMutableLiveData<Long> today;

    private MapMutableLiveData<Long> nextDay;

    private MapMutableLiveData<Boolean> isItemChanged;

    public SearchResultCalendarViewModel() {
        today = new MapMutableLiveData<>();
        nextDay = new MapMutableLiveData<>();
        isItemChanged = new MapMutableLiveData<>();
        isItemChanged.setValue(false);
    }

    public MapMutableLiveData<Long> getNextDay() {
        // The null check runs on every read, so a date cleared by resetDate is recomputed here;
        // observers already attached still receive the null that resetDate sets.
        if (nextDay.getValue() == null) {
            nextDay.setValue(DatePickerUtil.getTomorrowMillis());
        }
        return nextDay;
    }

    public MapMutableLiveData<Long> getToday() {
        if (today.getValue() == null) {
            today.setValue(DatePickerUtil.getTodayMillis());
        }
        return today;
    }

    public void resetDate() {
        today.setValue(null);
        nextDay.setValue(null);
    }

    public void updateFilterDate(long todayDate, long nextDate) {
        today.setValue(todayDate);
        nextDay.setValue(nextDate);
    }

    public MapMutableLiveData<Boolean> getIsItemChanged() {
        return isItemChanged;
    }
}
