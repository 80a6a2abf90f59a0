/*
 * Compares android.util.Size values by width times height, so two different shapes with equal area
 * compare as equal.
 */
package com.huawei.armap.arnavi.utils;

import android.util.Size;

import java.util.Comparator;

/** Orders sizes by area, smallest first. */
final class SizeAreaComparator implements Comparator<Size> {
    public SizeAreaComparator() {}

    @Override
    public int compare(Size size1, Size size2) {
        int width1 = size1.getWidth();
        int height1 = size1.getHeight();
        int width2 = size2.getWidth();
        int height2 = size2.getHeight();
        int area1 = width1 * height1;
        int area2 = width2 * height2;

        // Example: 640x480 gives 307200 and 320x240 gives 76800, so the result is positive and
        // 320x240 sorts first.
        return area1 - area2 ;
    }
}
