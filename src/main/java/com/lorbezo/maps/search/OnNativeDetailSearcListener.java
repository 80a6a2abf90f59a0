package com.lorbezo.maps.search;

import com.bean.DetailSearchResponse;

public interface OnNativeDetailSearcListener
{
    /**
     * Called by SearchEngine.onResultById; response is null when no result matched.
     */
    void onDetailResultsEnd(DetailSearchResponse response);

}
