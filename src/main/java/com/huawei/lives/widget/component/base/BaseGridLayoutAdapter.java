/*
 * Splits layout-helper and view-holder creation into square-screen and common variants, chosen by
 * the adapter's square-screen flag at the moment the delegate list asks. That flag must therefore
 * be set before the row is laid out. createGridLayoutHelper builds a grid with the given column
 * count and auto-expand turned off, so a short last row keeps single-column widths instead of
 * stretching.
 */
package com.huawei.lives.widget.component.base;

import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public abstract class BaseGridLayoutAdapter<T, U, V> extends BaseListAdapter<T, U, V> {
    public GridLayoutHelper createGridLayoutHelper(int count) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(count);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (isSquareScreen()) {
            return onCreateSquareLayoutHelper();
        }
        return onCreateCommonLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isSquareScreen()) {
            return onCreateSquareViewHolder(parent, viewType);
        }
        return onCreateCommonViewHolder(parent, viewType);
    }

    public abstract LayoutHelper onCreateCommonLayoutHelper();

    public abstract BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType);

    public abstract LayoutHelper onCreateSquareLayoutHelper();

    public abstract BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType);
}
