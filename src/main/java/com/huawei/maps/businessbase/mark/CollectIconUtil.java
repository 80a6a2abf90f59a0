package com.huawei.maps.businessbase.mark;

import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.commonui.utils.CollectUiUtil;

/**
 * Resolves the icons used for marks of collected places of interest
 */
public class CollectIconUtil {
    /**
     * Get the icon for the mark according to the type of mark
     *
     * @param collectInfo CollectInfo
     * @param isDarkModeEnabled isDarkModeEnabled
     * @return drawable resource id of the icon
     */
    public static int getCollectIconRes(CollectInfo collectInfo, boolean isDarkModeEnabled) {
        // Tag 1 maps to the flag icon and tag 2 to a push pin built from the folder's type and
        // color. Every other tag value, 0 included, falls back to the star icon.
        switch (collectInfo.folderTag) {
            case 1:
                return isDarkModeEnabled ? R.drawable.map_flag_dark : R.drawable.map_flag_light;
            case 2:
                // Custom folders use their own type and color
                return CollectUiUtil.getPushPinDrawable(collectInfo.getCustomFolderType(), collectInfo.getCustomFolderColor());
            default:
                return isDarkModeEnabled ? R.drawable.map_star_dark : R.drawable.map_star_light;
        }
    }
}
