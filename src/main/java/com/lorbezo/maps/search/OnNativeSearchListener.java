package com.lorbezo.maps.search;

import androidx.annotation.NonNull;

import com.bean.TextSearchResponse;

public interface OnNativeSearchListener
{
    /**
     * Called by SearchEngine.onResultsEnd; response is null when results were null or empty.
     */
    void onResultsEnd(@NonNull TextSearchResponse response);
}
