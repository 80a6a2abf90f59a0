package com.huawei.lives.widget.databinding.binder;

import androidx.databinding.ViewDataBinding;

/**
 * Several conditional binders in one: the first binder, in the order given, whose canHandle accepts
 * an item gives its layout and binds it.
 *
 * @param <T> item type
 */
public class CompositeItemBinder<T> implements ItemBinder<T> {

    private final ConditionalDataBinder<T>[] conditionalDataBinders;

    @SafeVarargs
    public CompositeItemBinder(ConditionalDataBinder<T>... conditionalDataBinders) {
        this.conditionalDataBinders = conditionalDataBinders;
    }

    /**
     * @throws IllegalStateException when no binder takes the item
     */
    @Override
    public int getLayoutRes(T model) {
        return binderFor(model).getLayoutRes(model);
    }

    /**
     * @throws IllegalStateException when no binder takes the item
     */
    @Override
    public boolean bind(ViewDataBinding binding, T model) {
        return binderFor(model).bind(binding, model);
    }

    private ConditionalDataBinder<T> binderFor(T model) {
        for (ConditionalDataBinder<T> binder : conditionalDataBinders) {
            if (binder.canHandle(model)) {
                return binder;
            }
        }
        throw new IllegalStateException("No binder can handle the item: " + model);
    }
}
