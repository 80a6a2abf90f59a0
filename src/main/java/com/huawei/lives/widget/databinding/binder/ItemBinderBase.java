package com.huawei.lives.widget.databinding.binder;

import android.util.SparseArray;

import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.databinding.utils.BindingUtil;

/**
 * One layout for every item: the item goes into variable modelVariableId, and each extra added with
 * {@link #bindExtra(int, Object)} into its own variable.
 *
 * @param <T> item type
 */
public class ItemBinderBase<T> implements ItemBinder<T> {

    protected final int modelVariableId;

    protected final int layoutResId;

    private final SparseArray<Object> extras = new SparseArray<>();

    public ItemBinderBase(int modelVariableId, int layoutResId) {
        this.modelVariableId = modelVariableId;
        this.layoutResId = layoutResId;
    }

    /**
     * Binds value into variableId of every row, next to the item.
     *
     * @param variableId BR id
     * @param value      value
     * @return this binder
     */
    public ItemBinderBase<T> bindExtra(int variableId, Object value) {
        extras.put(variableId, value);
        return this;
    }

    @Override
    public int getLayoutRes(T model) {
        return layoutResId;
    }

    /**
     * Binds the extras first, then the item. The result is whether the layout took the item.
     */
    @Override
    public boolean bind(ViewDataBinding binding, T model) {
        for (int i = 0; i < extras.size(); i++) {
            BindingUtil.bindVariable(binding, extras.keyAt(i), extras.valueAt(i));
        }
        return BindingUtil.bindVariable(binding, modelVariableId, model);
    }
}
