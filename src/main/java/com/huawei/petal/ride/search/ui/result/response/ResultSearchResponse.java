/*
 * Wraps a text search response together with its prepared result items and builds the list that is
 * shown. getResultData returns the stored list as is when it is empty or starts with a
 * ViewMoreItem. Otherwise it copies the list and, when feedback is requested and allowed, inserts
 * a feedback item. That item goes after a leading correction or verify item, or first if there is
 * none. Both builders also set the global offline search mode.
 */
package com.huawei.petal.ride.search.ui.result.response;

import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.siteservice.bean.TextSearchResponse;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.ui.SearchOfflineHelper;
import com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem;
import com.huawei.petal.ride.search.ui.result.item.ResultFeedbackItem;
import com.huawei.petal.ride.search.ui.result.item.ViewMoreItem;
import com.huawei.petal.ride.search.util.SearchResultUtil;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 文本搜索返回结果
 */
public class ResultSearchResponse extends TextSearchResponse {
    private ArrayList<BaseData> resultData = new ArrayList<>();

    /**
     * 获得无反馈项的搜索结果数据
     *
     * @param isOffline 是否离线
     * @return 搜索结果数据
     */
    private ArrayList<BaseData> getResultDataWithoutFeedback(boolean isOffline) {
        // An empty list returns early, skipping the offline mode update.
        if (resultData.isEmpty()) {
            return resultData;
        }
        int offset = resultData.get(0) instanceof CorrectionOrVerifyItem ? 1 : 0;
        ArrayList<BaseData> arrayList = new ArrayList<>(resultData);
        AbstractMapUIController.getInstance().setOfflineSearchMode(
                isOffline && SearchOfflineHelper.Companion.isOfflineEnabled());
        return arrayList;
    }

    /**
     * 获得搜索结果数据
     *
     * @param isOffline 是否离线
     * @param isMapFeedback 是否添加反馈项
     * @param setter 反馈项设置监听回调
     * @return 搜索结果数据
     */
    public ArrayList<BaseData> getResultData(boolean isOffline, boolean isMapFeedback,
        Function1<ArrayList<BaseData>, Unit> setter) {
        // An empty list, or one led by a ViewMoreItem, is returned as the stored instance with no
        // feedback and no offline mode change.
        if (resultData.isEmpty() || resultData.get(0) instanceof ViewMoreItem) {
            return resultData;
        }
        // A leading CorrectionOrVerifyItem keeps its place; for example [correction, A, B] becomes
        // [correction, feedback, A, B].
        int offset = resultData.get(0) instanceof CorrectionOrVerifyItem ? 1 : 0;
        String keyWord = getQueryContent();
        ArrayList<BaseData> arrayList = new ArrayList<>(resultData);
        if (isMapFeedback && SearchResultUtil.canShowSearchResult()) {
            // The tag comes from the POI tag of the response, not from the items.
            String needTag = getPoiTag();
            ResultFeedbackItem result = new ResultFeedbackItem(needTag, "listView",
                () -> setter.invoke(getResultDataWithoutFeedback(isOffline)));
            result.setText(keyWord);
            arrayList.add(offset, result);
        }
        // Offline mode is set whether or not a feedback item was added.
        AbstractMapUIController.getInstance().setOfflineSearchMode(
                isOffline && SearchOfflineHelper.Companion.isOfflineEnabled());
        return arrayList;
    }

    public void setResultData(ArrayList<BaseData> resultData) {
        this.resultData = resultData;
    }
}
