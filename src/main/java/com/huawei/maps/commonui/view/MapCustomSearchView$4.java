package com.huawei.maps.commonui.view;

import com.huawei.maps.app.common.utils.KeyBoradUtil;
import com.huawei.maps.commonui.R;

/**
 * Hides the soft keyboard for the search field inside searchView, which must be assigned before
 * run is called.
 */
class MapCustomSearchView$4
implements Runnable {
    public MapCustomSearchView searchView;

    @Override
    public void run() {
        KeyBoradUtil.hideKeyBoard(searchView.getContext(), searchView.findViewById(R.id.search_custom_edit_text));
    }
}
