/*
 * Produces map marker bitmaps, either at a size given in dp and converted to pixels for the
 * current display, or at a ratio of a decoded drawable resource.
 */
package com.huawei.maps.businessbase.utils;

import android.graphics.Bitmap;

import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.utils.BitmapUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;

public class MapBitmapUtil {
    public static Bitmap scaleBitmap(BitmapDescriptor bitmapDescription, int width, int height) {
        // The width and height arrive in dp and are converted to pixels with the application
        // context, so callers pass display-independent sizes.
        int widthPx = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), width);
        int heightPx = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), height);
        return Bitmap.createScaledBitmap(bitmapDescription.getBitmap(), widthPx, heightPx, true);
    }

    public static BitmapDescriptor createDescriptorFromResource(int resId, float scaleRatio) {
        Bitmap bitmap = BitmapUtil.decodeBitmapFromResource(CommonUtil.getContext(), resId);
        // The same ratio is used for x and y, so the resource keeps its aspect ratio.
        return BitmapDescriptorFactory.fromBitmap(BitmapUtil.scaleBitmap(bitmap, scaleRatio, scaleRatio));
    }

    public static Bitmap scaleBitmapSquare(BitmapDescriptor bitmapDescriptor, int length) {
        return scaleBitmap(bitmapDescriptor, length, length);
    }
}
