/*
 * Holds search main screen state on top of SearchBarViewModel: an associate result list that is
 * updated in place, a one-shot keyword event for jumping to results, a LiveData keyword for adding
 * to history, and a plain searchResultFrom string.
 */
package com.huawei.lives.viewmodel.search;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.model.DirectSearchItem;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索主界面 ViewModel
 *
 */
public class SearchMainViewModel extends SearchBarViewModel {

    /**
     * getData returns this same list, so anyone holding it sees the clear-and-refill in
     * updateAssociateResult; null or empty results leave it empty.
     */
    private List<DirectSearchItem> data = new ArrayList<>();

    private SingleLiveEvent<String> jumpSearchResultAction = new SingleLiveEvent<>();

    private SafeMutableLiveData<String> addSearchHistory = new SafeMutableLiveData<>();

    private String searchResultFrom;

    public SearchMainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 更新联想结果列表
     *
     * @param result 联想结果
     */
    public void updateAssociateResult(List<DirectSearchItem> result) {
        data.clear();
        if (!ArrayUtils.isNullOrEmpty(result)) {
            data.addAll(result);
        }
    }

    /**
     * 加入搜索历史
     *
     * @param keyword 关键词
     */
    public void addSearchHistory(String keyword) {
        // Only publishes the keyword; observers of getAddSearchHistory do the storing.
        addSearchHistory.setValue(keyword);
    }

    public SafeMutableLiveData<String> getAddSearchHistory() {
        return addSearchHistory;
    }

    public List<DirectSearchItem> getData() {
        return data;
    }

    public SingleLiveEvent<String> getJumpSearchResultAction() {
        return jumpSearchResultAction;
    }

    /**
     * jumpToSearchResult
     *
     * @param keyword keyword搜索关键字
     */
    public void jumpToSearchResult(String keyword) {
        jumpSearchResultAction.setValue(keyword);
    }

    public String getSearchResultFrom() {
        return searchResultFrom;
    }

    public void setSearchResultFrom(String searchResultFrom) {
        this.searchResultFrom = searchResultFrom;
    }
}
