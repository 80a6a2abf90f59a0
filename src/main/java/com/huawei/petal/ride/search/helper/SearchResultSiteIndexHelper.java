package com.huawei.petal.ride.search.helper;

import android.view.View;

import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.ui.result.item.SiteItem;

import java.util.List;

/**
 * Card backgrounds of the site rows of a search result: the site rows form one card between the
 * first and the last SiteItem of the list.
 */
public final class SearchResultSiteIndexHelper {
    private SearchResultSiteIndexHelper() {
    }

    /**
     * The position of the first SiteItem in data, or -1 when there is none.
     */
    public static int findFirstSiteItemIndex(List<BaseData> data) {
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof SiteItem) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The position of the last SiteItem in data, or -1 when there is none.
     */
    public static int findLastSiteItemIndex(List<BaseData> data) {
        if (data == null) {
            return -1;
        }
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) instanceof SiteItem) {
                return i;
            }
        }
        return -1;
    }

    /**
     * idxArr holds the first site index, the last site index and the row's index. Without
     * cardBackground the row stays transparent.
     */
    public static void applyCardBackground(int[] idxArr, boolean cardBackground, View root, boolean darkMode) {
        if (root == null || idxArr == null || idxArr.length < 3) {
            return;
        }
        if (!cardBackground) {
            root.setBackgroundResource(R.color.transparent);
            return;
        }
        AutoCompleteSiteIndexHelper.applyCardStyle(root, idxArr[2], idxArr[0], idxArr[1], darkMode);
    }
}
