package com.huawei.lifeservice.basefunction.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导蒙层上的一个浮层：相对高亮区域的方位、对齐方式、偏移量（dp）和视图
 */
public interface Component {
    int ANCHOR_LEFT = 1;

    int ANCHOR_TOP = 2;

    int ANCHOR_RIGHT = 3;

    int ANCHOR_BOTTOM = 4;

    /**
     * Aligned with the highlighted area's start (left or top) edge.
     */
    int FIT_START = 1;

    /**
     * Aligned with the highlighted area's end (right or bottom) edge.
     */
    int FIT_END = 3;

    /**
     * Centred on the highlighted area.
     */
    int FIT_CENTER = 5;

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();

    View getView(LayoutInflater inflater);
}
