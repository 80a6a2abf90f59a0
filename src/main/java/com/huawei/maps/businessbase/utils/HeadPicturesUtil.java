/*
 * Orders a site's pictures by their numeric cover value, highest first, and returns one URL per
 * picture. It takes the image URL and falls back to the picture URL. The list passed in is sorted
 * in place.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.siteservice.bean.PoiPictureBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * map HeadPictures Util
 */
public class HeadPicturesUtil {
    /**
     * Sort according to different types of pictures
     *
     * @param siteImages Sites picture
     * @return sorted picture urls
     */
    public static String[] sortedPictureUrls(List<PoiPictureBean> siteImages) {
        if (ValidateUtil.isEmptyCollection(siteImages)) {
            return new String[0];
        }
        // Display Poi cover picture
        siteImages.sort(new Comparator<PoiPictureBean>() {
            @Override
            public int compare(PoiPictureBean o1, PoiPictureBean o2) {
                if (o1.getCoverPicture() == null || o2.getCoverPicture() == null) {
                    return 0;
                }
                // A cover value that isn't an integer makes parseInt throw NumberFormatException
                // out of the sort.
                int first = Integer.parseInt(o1.getCoverPicture());
                int last = Integer.parseInt(o2.getCoverPicture());
                // Reversed subtraction sorts in descending order, so a cover value of 1 comes
                // before 0.
                return last - first;
            }
        });
        List<String> pictures = new ArrayList<>();
        for (int i = 0; i < siteImages.size(); i++) {
            // Pictures with neither URL are dropped, so the array can be shorter than the list.
            if (!TextUtils.isEmpty(siteImages.get(i).getImageUrl())) {
                pictures.add(siteImages.get(i).getImageUrl());
            } else {
                if (!TextUtils.isEmpty(siteImages.get(i).getPictureUrl())) {
                    pictures.add(siteImages.get(i).getPictureUrl());
                }
            }
        }
        return pictures.toArray(new String[]{});
    }
}
