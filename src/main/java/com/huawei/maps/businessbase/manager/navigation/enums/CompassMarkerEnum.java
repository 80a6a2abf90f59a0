package com.huawei.maps.businessbase.manager.navigation.enums;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;

/**
 * enum for compass icon, which marked by type
 */
public enum CompassMarkerEnum {
    /**
     * background of compass
     */
    COMPASS_MARKER_BACKGROUND(0, R.drawable.compass_bg, R.drawable.compass_bg_dark),
    /**
     * marker for north
     */
    COMPASS_MARKER_NORTH(1, R.drawable.compass_north, R.drawable.compass_north_dark),
    /**
     * marker for south
     */
    COMPASS_MARKER_SOUTH(2, R.drawable.compass_south, R.drawable.compass_south_dark),
    /**
     * marker for west
     */
    COMPASS_MARKER_WEST(3, R.drawable.compass_west, R.drawable.compass_west_dark),
    /**
     * marker for east
     */
    COMPASS_MARKER_EAST(4, R.drawable.compass_east, R.drawable.compass_east_dark);

    public final int resId;

    public final int darkResId;

    /**
     * The type values 0 to 4 are set explicitly, so reordering the constants does not change them.
     */
    public final int type;

    CompassMarkerEnum(int type, @DrawableRes int resId, @DrawableRes int darkResId) {
        this.type = type;
        this.resId = resId;
        this.darkResId = darkResId;
    }

    /**
     * Scales to a square of size dp converted to pixels for the current display. For example, 24
     * dp at density 3 gives 72×72 px. The filter flag smooths the resized image.
     */
    public final Bitmap scaleBitmap(BitmapDescriptor des, int size) {
        int outSize = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), size);
        return Bitmap.createScaledBitmap(des.getBitmap(), outSize, outSize, true);
    }

    /**
     * getScaledBg by day/night
     *
     * @param isNight is night or not
     * @param size width and height for the BitmapDescriptor
     * @return BitmapDescriptor of the marker
     */
    public BitmapDescriptor getScaledBg(boolean isNight, int size) {
        // The night flag picks the dark drawable. The source is then rescaled, so the result does
        // not depend on the drawable's own pixel size.
        BitmapDescriptor source = BitmapDescriptorFactory.fromResource(isNight ? darkResId : resId);
        return BitmapDescriptorFactory.fromBitmap(scaleBitmap(source, size));
    }

    /**
     * Unlike getScaledBg, this returns the drawable at its resource size with no scaling.
     */
    public BitmapDescriptor getBg(boolean isNight) {
        return BitmapDescriptorFactory.fromResource(isNight ? darkResId : resId);
    }

    public int getType() {
        return type;
    }
}
