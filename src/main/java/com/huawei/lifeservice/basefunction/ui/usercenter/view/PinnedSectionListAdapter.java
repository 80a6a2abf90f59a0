package com.huawei.lifeservice.basefunction.ui.usercenter.view;

import android.widget.ListAdapter;

/**
 * Adapter for a list with pinned sections
 */
public interface PinnedSectionListAdapter extends ListAdapter 
{

    /**
     * The method define for define whether the list item is pinned
     *
     * @param position the position of the list item
     * @return the value to pin the list item
     */
    boolean isItemViewTypePinned(int position);
}
