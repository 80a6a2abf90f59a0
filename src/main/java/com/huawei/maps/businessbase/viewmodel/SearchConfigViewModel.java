/*
 * Holds one SearchConfigRequester created with the view model, so every caller of this view model
 * gets the same requester instance.
 */
package com.huawei.maps.businessbase.viewmodel;

import androidx.lifecycle.ViewModel;

import com.huawei.maps.businessbase.request.SearchConfigRequester;

public class SearchConfigViewModel extends ViewModel {
    public SearchConfigRequester searchConfigRequester = new SearchConfigRequester();

    public SearchConfigRequester getSearchConfigRequester() {
        return searchConfigRequester;
    }
}
