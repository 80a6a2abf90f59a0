package com.huawei.petal.ride.search.helper;

import android.view.View;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.BaseData;

import java.util.List;

/**
 * Card backgrounds of the suggestion rows: the shown rows form one card, so the first row gets the
 * card top, the last the card bottom and the rows between a plain middle part.
 */
public final class AutoCompleteSiteIndexHelper {
    private AutoCompleteSiteIndexHelper() {
    }

    /**
     * index is the row's place among the shown rows of items.
     */
    public static void applyItemCardStyle(View root, int index, List<BaseData> items, boolean darkMode) {
        if (root == null || items == null) {
            return;
        }
        int shownCount = 0;
        for (BaseData item : items) {
            if (item.isShown()) {
                shownCount++;
            }
        }
        applyCardStyle(root, index, 0, shownCount - 1, darkMode);
    }

    static void applyCardStyle(View root, int index, int first, int last, boolean darkMode) {
        int res;
        if (index == first && index == last) {
            res = darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg;
        } else if (index == first) {
            res = darkMode ? R.drawable.offline_list_first_dark : R.drawable.offline_list_first;
        } else if (index == last) {
            res = darkMode ? R.drawable.offline_list_last_dark : R.drawable.offline_list_last;
        } else {
            res = darkMode ? R.drawable.hos_card_normal_bg_dark : R.drawable.hos_card_normal_bg;
        }
        root.setBackground(CommonUtil.getDrawable(res));
    }
}
