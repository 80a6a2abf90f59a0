package com.huawei.armap.mapcore.interfaces;

/**
 * MapViewCallbacks
 */
public interface MapViewCallbacks {
    /**
     * onAttach
     */
    void onAttach();

    /**
     * onDetach
     */
    void onDetach();

    /**
     * onDestroy
     */
    void onDestroy();

    /**
     * setClickable
     *
     * @param clickable YES/NO
     */
    void setClickable2(boolean clickable);

    /**
     * setVisibility
     *
     * @param visibility Visibility
     */
    void setVisibility2(int visibility);

}
