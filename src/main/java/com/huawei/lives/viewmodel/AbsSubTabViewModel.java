/*
 * A sub-tab variant of BaseTabFragmentViewModel that turns off three base behaviors: it registers
 * no location-switch handling, returns an empty impression list from getImps whatever the inputs,
 * and skips header initialization.
 */
package com.huawei.lives.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.model.distribute.DataSource;
import com.huawei.live.core.http.model.distribute.Imp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AbsSubTabViewModel extends BaseTabFragmentViewModel {
    private static final String TAG = "AbsSubTabViewModel";

    public AbsSubTabViewModel(String channelId, String tabId, String pageId, String spaceIds, String fragmentName) {
        super(channelId, tabId, pageId, spaceIds, fragmentName);
    }

    @Override
    public void registerLocationSwitchChanged() {
    }

    @Override
    @NonNull
    public List<Imp> getImps(Map<String, Integer> recordHead, int recordHeadIndex, int size, List<DataSource> dsFull,
                                Map<Integer, Integer> dsCurrent, String currentPageId) {
        // A new ArrayList is returned on each call, so a caller may add to it without affecting
        // later results.
        return new ArrayList<>();
    }

    @Override
    public void initTabHeadInfo() {
        // 二级Tab没有头部信息，关闭父类初始化逻辑
    }
}
