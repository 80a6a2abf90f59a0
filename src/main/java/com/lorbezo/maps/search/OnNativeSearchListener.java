package com.lorbezo.maps.search;

import androidx.annotation.NonNull;

import com.bean.TextSearchResponse;

public interface OnNativeSearchListener
{
    /**
     * Called by SearchEngine.onResultsEnd; response is null when results were null or empty.
     */
    void onResultsEnd(@NonNull TextSearchResponse response);

    /**
     * Results as the engine finds them, before the end call; a listener that waits for the end
     * call leaves this as is.
     */
    default void onResultsUpdate(@NonNull SearchResult[] results)
    {
    }
}
