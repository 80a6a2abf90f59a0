/*
 * Keeps the state of a search bar for a screen: the query text, the hint, whether the bar is
 * shown, the action bar title, and the back and submit signals. Each of these lives in its own
 * live value created in the constructor. Views observe the values through getters, while callers
 * change them through the update, show, hide, onBack and submitSearchText methods. Submitting
 * writes the text first and then fires submitSearch.
 */
package com.huawei.lives.viewmodel.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.skytone.framework.utils.SafeUnBox;

public class SearchBarViewModel extends AndroidViewModel {
    private static final String TAG = "SearchBarViewModel";

    /**
     * 搜索框文本
     */
    private final SafeMutableLiveData<String> searchText;
    /**
     * 搜索框提示
     */
    private final SafeMutableLiveData<String> queryHintText;
    /**
     * 是否展示搜索框和返回按钮
     */
    private final SafeMutableLiveData<Boolean> showSearchFlag;

    /**
     * 提交搜索
     */
    private final SingleLiveEvent<Boolean> submitSearch;

    /**
     * 点击后退
     */
    private final SafeMutableLiveData<Boolean> backClick;

    /**
     * Actionbar标题
     */
    private final SafeMutableLiveData<String> actionBarTitle;

    public SearchBarViewModel(@NonNull Application application) {
        super(application);
        this.searchText = new SafeMutableLiveData<>();
        this.queryHintText = new SafeMutableLiveData<>();
        this.showSearchFlag = new SafeMutableLiveData<>();
        this.submitSearch = new SingleLiveEvent<>();
        this.backClick = new SafeMutableLiveData<>();
        this.actionBarTitle = new SafeMutableLiveData<>();
    }

    public void hideSearchBar() {
        // A null flag counts as false, so hiding does nothing until the bar has been shown, and an
        // already hidden bar gets no repeat value.
        if (SafeUnBox.booleanOrDefault(showSearchFlag.getValue(), false)) {
            showSearchFlag.setValue(false);
        }
    }

    public void showSearchBar() {
        // Null also counts as false here, so the first call on a fresh model always sets true.
        if (!SafeUnBox.booleanOrDefault(showSearchFlag.getValue(), false)) {
            showSearchFlag.setValue(true);
        }
    }

    /**
     * 更新搜索词 并直接触发搜索事件
     *
     * @param searchText 搜索词
     */
    public void submitSearchText(String searchText) {
        // Delegates with notification on, so the text update is always followed by a submit event.
        submitSearchText(searchText, true);
    }

    /**
     * 更新搜索词
     *
     * @param searchText    搜索词
     * @param notifySuggest 是否触发搜索事件
     */
    public void submitSearchText(String searchText, boolean notifySuggest) {
        // The text is set before the event fires, so an observer of submitSearch that reads
        // getSearchText sees the new query.
        updateSearchText(searchText);
        if (notifySuggest) {
            submitSearch.setValue(true);
        }
    }

    public SafeMutableLiveData<String> getActionBarTitle() {
        return actionBarTitle;
    }

    public SafeMutableLiveData<Boolean> getBackClick() {
        return backClick;
    }

    public SafeMutableLiveData<String> getQueryHintText() {
        return queryHintText;
    }

    public SafeMutableLiveData<String> getSearchText() {
        return searchText;
    }

    public SafeMutableLiveData<Boolean> getShowSearchFlag() {
        return showSearchFlag;
    }

    public SingleLiveEvent<Boolean> getSubmitSearch() {
        return submitSearch;
    }

    public void onBack() {
        // Always writes true, so this class never sets the value back to false.
        backClick.setValue(true);
    }

    public void updateActionBarTitle(String title) {
        actionBarTitle.setValue(title);
    }

    public void updateQueryHint(String queryHint) {
        queryHintText.setValue(queryHint);
    }

    public void updateSearchText(String searchText) {
        this.searchText.setValue(searchText);
    }
}
