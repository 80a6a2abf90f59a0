package com.lorbezo.maps.search;

import androidx.annotation.NonNull;

import com.bean.DetailSearchResponse;

public interface OnNativeDetailSearcListener
{
    /**
     * Called by SearchEngine.onResultById; response is null when no result matched.
     */
    void onDetailResultsEnd(DetailSearchResponse response);

    /**
     * Results as the engine finds them, before the end call; a listener that waits for the end
     * call leaves this as is.
     */
    default void onDetailResultsUpdate(@NonNull SearchResult[] results)
    {
    }

}
