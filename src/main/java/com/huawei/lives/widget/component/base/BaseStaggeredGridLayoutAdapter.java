package com.huawei.lives.widget.component.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;

import java.util.List;

/**
 * base stagger grid layout adapter
 *
 */
public abstract class BaseStaggeredGridLayoutAdapter<T, U, V> extends BaseListAdapter<T, U, V> {
    /**
     * The square or common helper is chosen once, when the layout helper is created.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (isSquareScreen()) {
            return onCreateSquareLayoutHelper();
        } else {
            return onCreateCommonLayoutHelper();
        }
    }

    /**
     * 创建Layout
     *
     * @return LayoutHelper
     */
    public abstract LayoutHelper onCreateCommonLayoutHelper();

    /**
     * 创建Layout -Square
     *
     * @return LayoutHelper
     */
    public abstract LayoutHelper onCreateSquareLayoutHelper();

    /**
     * 从服务返回的数据中获取列表数据
     *
     * @param content Adapter整体数据
     * @return 列表数据
     */
    @Override
    public List<U> getDataFromContent(@NonNull T content) {
        // Square and common screens may take different lists out of the same content. The choice
        // here decides which list the other square/common hooks bind against.
        if (isSquareScreen()) {
            return getDataFromContentSquare(content);
        } else {
            return getDataFromContentCommon(content);
        }
    }

    /**
     * 从服务返回的数据中获取列表数据
     *
     * @param content Adapter整体数据
     * @return 列表数据
     */
    public abstract List<U> getDataFromContentCommon(final T content);

    /**
     * 从服务返回的数据中获取列表数据 -Square
     *
     * @param content Adapter整体数据
     * @return 列表数据
     */
    public abstract List<U> getDataFromContentSquare(final T content);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must follow the same square/common choice as getDataFromContent and the layout helper.
        if (isSquareScreen()) {
            return onCreateSquareViewHolder(parent, viewType);
        } else {
            return onCreateCommonViewHolder(parent, viewType);
        }
    }

    /**
     * 创建StaggeredGridLayoutHelper
     *
     * @param cellCols spanCount
     * @return StaggeredGridLayoutHelper
     */
    public StaggeredGridLayoutHelper createStaggeredGridLayoutHelper(int cellCols) {
        // The empty onItemsChanged replaces StaggeredGridLayoutHelper's own handling, so item
        // changes do not run it.
        return new StaggeredGridLayoutHelper(cellCols) {

            @Override
            public void onItemsChanged(LayoutManagerHelper helper) {

            }
        };
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   parent
     * @param viewType viewType
     * @return BaseViewHolder
     */
    public abstract BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType);

    /**
     * 创建ViewHolder -Square
     *
     * @param parent   parent
     * @param viewType viewType
     * @return BaseViewHolder
     */
    public abstract BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType);

}
