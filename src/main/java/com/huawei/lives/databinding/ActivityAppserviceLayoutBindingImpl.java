/*
 * Binds the app-service screen, whose only dynamic content lives in two included child bindings.
 * The bindings array supplies the root, the middle layout and the child bindings. Each child is
 * registered as a contained binding so that invalidation, pending-binding checks, execution and
 * lifecycle owner all pass down to it. Its own dirty bits record child changes but select nothing,
 * since executeBindings always runs both children.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.widget.BR;

public class ActivityAppserviceLayoutBindingImpl extends ActivityAppserviceLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array has five slots. The two included layouts sit inside the view in slot 1, and
        // their bindings go into slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"my_all_service_item_layout", "my_basic_service_item_layout"},
            new int[] {2, 3},
            new int[] {R.layout.my_all_service_item_layout, R.layout.my_basic_service_item_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the container, found by id because it has no expressions.
        sViewsWithIds.put(R.id.container_layout, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;

    public ActivityAppserviceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityAppserviceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: ids 0 and 1 belong to the two child bindings, which matches
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ColumnContainerLayout) bindings[4]
            , (MyAllServiceItemLayoutBinding) bindings[2]
            , (MyBasicServiceItemLayoutBinding) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each child to this binding so that the child's changes and rebinds run through the
        // parent.
        setContainedBinding(this.allServiceItem);
        setContainedBinding(this.basicServiceItem);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates both children as well, so one call refreshes the whole screen.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        allServiceItem.invalidateAll();
        basicServiceItem.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either child still has bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (allServiceItem.hasPendingBindings()) {
            return true;
        }
        if (basicServiceItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAllServiceItem((com.huawei.lives.databinding.MyAllServiceItemLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBasicServiceItem((com.huawei.lives.databinding.MyBasicServiceItemLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 only marks the change; executeBindings does not test it and runs both children on
     * every pass.
     */
    public final boolean onChangeAllServiceItem(MyAllServiceItemLayoutBinding AllServiceItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBasicServiceItem(MyBasicServiceItemLayoutBinding BasicServiceItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * executeBindingsOn runs each child's own pending bindings, so the children stay current
     * whenever the parent binds.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(allServiceItem);
        executeBindingsOn(basicServiceItem);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allServiceItem
        flag 1 (0x2L): basicServiceItem
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both children so that their LiveData observation follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        allServiceItem.setLifecycleOwner(lifecycleOwner);
        basicServiceItem.setLifecycleOwner(lifecycleOwner);
    }
}
