/*
 * Callback for the finished autocomplete response; SearchEngine sends null when there are no
 * results.
 */
package com.lorbezo.maps.search;

import androidx.annotation.NonNull;

import com.bean.QueryAutoCompleteResponse;

/**
 * 地区模糊查询监听器
 */
public interface OnNativeAutoQueryListener {
    void onResultsEnd(@NonNull QueryAutoCompleteResponse response);
}
