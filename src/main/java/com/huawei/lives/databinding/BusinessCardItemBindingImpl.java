/*
 * Binds a card item layout whose five child views are found by id and whose root is the container,
 * with widget data as the only bindable variable. setWidgetData only stores the value, and
 * executeBindings only resets the dirty mask, so no view in this class is written from the data.
 * The dirty mask is read and reset under the object lock.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;

public class BusinessCardItemBindingImpl extends BusinessCardItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * All bits are set at construction. invalidateAll replaces them with bit 2, and
     * executeBindings resets the mask to zero.
     */
    public long dirtyFlags = -1;

    static {
        // The ids map to slots 1 through 5; slot 0 of the six-slot array is the root container.
        VIEW_IDS.put(R.id.product_img, 1);
        VIEW_IDS.put(R.id.score, 2);
        VIEW_IDS.put(R.id.menban, 3);
        VIEW_IDS.put(R.id.price, 4);
        VIEW_IDS.put(R.id.pic_title, 5);
    }

    public BusinessCardItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, INCLUDES, VIEW_IDS));
    }

    public BusinessCardItemBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // The views are pulled from fixed slots, so the slot numbers put in VIEW_IDS must stay in
        // step with these indexes.
        super(component, view, 0, (ConstraintLayout) objects[0], (View) objects[3],
                (TextView) objects[5], (TextView) objects[4], (ImageView) objects[1],
                (TextView) objects[2]);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean handled = true;
        // Any other variable id is reported as unhandled.
        if (218 == variableId) {
            setWidgetData((WidgetData) variableValue);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setWidgetData(@Nullable WidgetData widgetData) {
        // No dirty bit or property notification is raised, so storing a value does not by itself
        // schedule a rebind.
        this.widgetData = widgetData;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
