/*
 * Wraps a bounding-area search response together with its prepared result items. getResultData
 * returns a copy with a feedback item in front when the results may be shown. It returns the
 * stored list untouched when that list is empty or starts with a ViewMoreItem. Running the
 * feedback item's action passes the setter a copy without feedback.
 */
package com.huawei.petal.ride.search.ui.result.response;

import com.huawei.maps.businessbase.siteservice.bean.BoundingSearchResponse;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.ui.result.item.ResultFeedbackItem;
import com.huawei.petal.ride.search.ui.result.item.SiteItem;
import com.huawei.petal.ride.search.ui.result.item.ViewMoreItem;
import com.huawei.petal.ride.search.util.SearchResultUtil;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 范围搜索返回结果
 */
public class ResultBoundingSearchResponse extends BoundingSearchResponse {
    private ArrayList<BaseData> resultData = new ArrayList<>();

    /**
     * 获得搜索结果数据
     *
     * @param setter 反馈项监听回调
     * @return 搜索结果数据
     */
    public ArrayList<BaseData> getResultData(Function1<ArrayList<BaseData>, Unit> setter) {
        // A list led by a ViewMoreItem gets no feedback item and is returned as the stored
        // instance.
        if (resultData.isEmpty() || resultData.get(0) instanceof ViewMoreItem) {
            return resultData;
        }
        // The query content of the response becomes the text of the feedback item.
        String keyWord = getQueryContent();
        ArrayList<BaseData> arrayList = new ArrayList<>(resultData);
        if (SearchResultUtil.canShowSearchResult()) {
            String needTag = "";
            // The tag comes from the first SiteItem's search keyword, and stays "" if the list has
            // no SiteItem.
            for (BaseData baseData : resultData) {
                if (baseData instanceof SiteItem) {
                    SiteItem siteItem = (SiteItem) baseData;
                    needTag = siteItem.getSearchKeyword();
                    break;
                }
            }
            // The lambda returns Unit.INSTANCE explicitly to satisfy the Unit-returning action
            // type.
            ResultFeedbackItem result = new ResultFeedbackItem(needTag, "listView", () -> {
                setter.invoke(getResultDataWithoutFeedback());
                return Unit.INSTANCE;
            });
            result.setText(keyWord);
            // Inserted at index 0, so the feedback row always leads the copy.
            arrayList.add(0, result);
        }
        return arrayList;
    }

    /**
     * 获得无反馈项的搜索结果数据
     *
     * @return 搜索结果
     */
    public ArrayList<BaseData> getResultDataWithoutFeedback() {
        // An empty list returns the stored instance; otherwise the caller gets a copy it can
        // change freely.
        if (resultData.isEmpty()) {
            return resultData;
        }
        return new ArrayList<BaseData>(resultData);
    }

    public ArrayList<BaseData> getResultData() {
        return resultData;
    }

    /**
     * Stores the caller's list reference directly, so later edits by the caller show up here.
     */
    public void setResultData(ArrayList<BaseData> resultData) {
        this.resultData = resultData;
    }
}
