package com.huawei.lives.widget.databinding.binder;

import androidx.databinding.ViewDataBinding;

/**
 * Picks the row layout of an item and binds the item into that row's binding. The adapters use the
 * layout id as the view type.
 *
 * @param <T> item type
 */
public interface ItemBinder<T> {

    /**
     * @param model item
     * @return layout resource id of the item's row
     */
    int getLayoutRes(T model);

    /**
     * @param binding row binding inflated from {@link #getLayoutRes(Object)}
     * @param model   item
     * @return true when the binding took the item, so the caller flushes pending bindings
     */
    boolean bind(ViewDataBinding binding, T model);
}
