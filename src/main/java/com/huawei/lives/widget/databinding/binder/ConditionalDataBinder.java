package com.huawei.lives.widget.databinding.binder;

/**
 * An item binder that takes only the items {@link #canHandle(Object)} accepts; a
 * {@link CompositeItemBinder} asks its binders in turn.
 *
 * @param <T> item type
 */
public abstract class ConditionalDataBinder<T> extends ItemBinderBase<T> {

    public ConditionalDataBinder(int modelVariableId, int layoutResId) {
        super(modelVariableId, layoutResId);
    }

    /**
     * @param model item
     * @return true when this binder's layout shows the item
     */
    public abstract boolean canHandle(T model);

    @Override
    public ConditionalDataBinder<T> bindExtra(int variableId, Object value) {
        super.bindExtra(variableId, value);
        return this;
    }
}
