/*
 * Abstract base for search result rows. Each subclass reports its view type and binds itself into
 * a data-binding layout. The shared visible-index helper lets an adapter number only the rows that
 * are shown.
 */
package com.huawei.petal.ride.search.common;

import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fundamental class for any kinds of search result items
 */
public abstract class BaseData {

    public String text;

    /**
     * Counts the shown items that come before this one, matching by identity rather than equals.
     * For [shown A, hidden B, this] it returns 1; it returns -1 when this object is not in the
     * list.
     */
    public int visibleIndexOf(List<BaseData> list) {
        int index = 0;
        for (BaseData item : list) {
            if (this == item) {
                return index;
            }

            if (item.isShown()) {
                index++;
            }
        }

        return -1;
    }

    public boolean isShown() {
        return true;
    }

    public abstract int getViewType();

    public abstract void bindItem(ViewDataBinding binding, ArrayList<BaseData> items, int index, boolean darkMode);

    public String getText() {
        return text;
    }

    public boolean isLinkedType(int type) {
        return type == 1 || type == 2;
    }

    /**
     * Empty by default, so items that ignore clicks need not override it.
     */
    public void bindClickCallback(SiteClickCallback siteClickCallback) {

    }

    public void setText(String text) {
        this.text = text;
    }
}
