/*
 * Builds the vertical divider decoration for auto-complete lists, picking the dark or light
 * divider drawable by mode and putting zero padding on both sides.
 */
package com.huawei.petal.ride.search.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.ui.adapter.AutoCompleteDecoration;

public class ItemDecorationUtil {

    public static AutoCompleteDecoration createAutoCompleteDecoration(Context context, boolean darkMode) {
        int drawableRes = darkMode ? R.drawable.auto_rv_divider_fill_dark : R.drawable.auto_rv_divider_fill;
        // 0 dp converts to 0 px, so the divider starts flush with the left edge.
        int paddingLeft = HwMapDisplayUtil.dpToPxFloat(context, 0.0F);
        AutoCompleteDecoration decoration = new AutoCompleteDecoration(context, LinearLayoutManager.VERTICAL,
                drawableRes, paddingLeft);
        decoration.setPaddingRight(0);
        return decoration;
    }
}
