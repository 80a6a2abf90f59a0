/*
 * Holds an autocomplete response together with a prepared list of display items, and builds the
 * list that is actually shown. getAutoCompleteData copies the stored list. In the modify-road,
 * missing-road, speed-limit and speed-bump route scenes it keeps only AutoCompleteItem entries.
 * Otherwise it may put a feedback item first, whose action passes the setter the list without
 * feedback. Both list builders set the global offline search mode as a side effect.
 */
package com.huawei.petal.ride.search.ui.result.response;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.siteservice.bean.QueryAutoCompleteResponse;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.ui.SearchOfflineHelper;
import com.huawei.petal.ride.search.ui.result.item.AutoCompleteItem;
import com.huawei.petal.ride.search.ui.result.item.ResultFeedbackItem;
import com.huawei.petal.ride.search.util.SearchResultUtil;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 自动补齐响应
 */
public class AutoCompleteResponse extends QueryAutoCompleteResponse {
    /**
     * Items shown for this response, swapped in through setAutoCompleteData.
     */
    private ArrayList<BaseData> autoCompleteData = new ArrayList<>();

    /**
     * 获得自动补齐数据
     *
     * @param isOffline 是否离线
     * @param setter 添加反馈项的监听回调
     * @return 自动补齐数据
     */
    public ArrayList<BaseData> getAutoCompleteData(boolean isOffline,
        Function1<ArrayList<BaseData>, Unit> setter) {
        // An empty list comes back as the stored instance, with no feedback item and no offline
        // mode update.
        if (autoCompleteData.isEmpty()) {
            return autoCompleteData;
        }
        // 第一项的文本作为反馈关键字
        String keyWord = autoCompleteData.get(0).getText();
        // Working on a copy means the stored list never gains the feedback item, so repeated calls
        // each add at most one.
        ArrayList<BaseData> arrayList = new ArrayList<>(autoCompleteData);
        if (RouteDataManager.getInstance().isModifyRoadInfoScene()
            || RouteDataManager.getInstance().isRoadNotExistScene()
            || RouteDataManager.getInstance().isSpeedLimitScene()
            || RouteDataManager.getInstance().isSpeedBumpScene()) {
            ArrayList<BaseData> searchKindList = new ArrayList<>();
            // Only AutoCompleteItem entries survive; for example [AutoCompleteItem, other,
            // AutoCompleteItem] becomes two items.
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i) instanceof AutoCompleteItem) {
                    searchKindList.add(arrayList.get(i));
                }
            }
            // This path returns before the offline mode update below, so it leaves that mode as it
            // was.
            return searchKindList;
        } else if (SearchResultUtil.canShowSearchResult()) {
            // When its action runs, the feedback item hands the setter a fresh copy without
            // feedback, so the shown list drops the feedback row.
            ResultFeedbackItem result =
                new ResultFeedbackItem("", "sug", () -> setter.invoke(getAutoCompleteDataWithoutFeedback(isOffline)));
            result.setText(keyWord);
            // Placed at index 0, so three suggestions become four rows with feedback first.
            arrayList.add(0, result);
        }
        // Offline mode is on only when offline was requested and offline search is enabled.
        AbstractMapUIController.getInstance().setOfflineSearchMode(
                isOffline && SearchOfflineHelper.Companion.isOfflineEnabled());
        return arrayList;
    }

    /**
     * 获得无反馈自动补齐数据
     *
     * @param isOffline 是否离线
     * @return 自动补齐数据
     */
    public ArrayList<BaseData> getAutoCompleteDataWithoutFeedback(boolean isOffline) {
        if (autoCompleteData.isEmpty()) {
            return autoCompleteData;
        }
        ArrayList<BaseData> arrayList = new ArrayList<>(autoCompleteData);
        AbstractMapUIController.getInstance().setOfflineSearchMode(
                isOffline && SearchOfflineHelper.Companion.isOfflineEnabled());
        return arrayList;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect later calls.
     */
    public ArrayList<BaseData> getAutoCompleteData() {
        return autoCompleteData;
    }

    /**
     * Checks the sites of the base response, not autoCompleteData, so the two can disagree.
     */
    public boolean hasResult() {
        return !ValidateUtil.isEmptyCollection(getSites());
    }

    public void setAutoCompleteData(ArrayList<BaseData> autoCompleteData) {
        this.autoCompleteData = autoCompleteData;
    }
}
