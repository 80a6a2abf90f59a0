/*
 * Builds map marker icons for operation-activity categories by decoding a mapped drawable and
 * scaling it to 20% of its size on each axis.
 */
package com.huawei.maps.businessbase.utils;

import android.graphics.Bitmap;

import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.commonui.utils.BitmapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取运营活动icon图标
 */
public class OperationUtil {
    /**
     * Maps categories to drawable ids. Only category 1 is registered, and getIconDescriptor
     * expects a category that has an entry here.
     */
    public static final Map<Integer, Integer> iconResMap = new HashMap<Integer, Integer>() {
        {
            put(1, R.drawable.football);
        }
    };

    public static BitmapDescriptor getIconDescriptor(int category) {
        Bitmap iconBitmap = BitmapUtil.scaleBitmap(BitmapUtil.decodeBitmapFromResource(
                CommonUtil.getContext(), iconResMap.get(category).intValue()), 0.2f, 0.2f);
        return BitmapDescriptorFactory.fromBitmap(iconBitmap);
    }
}
