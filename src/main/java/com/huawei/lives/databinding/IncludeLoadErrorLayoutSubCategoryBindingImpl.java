/*
 * Binds a load-error layout that nests the sub-category server-error layout and adds its own retry
 * button. A click event arrives through setVariable or setClickEvent, is stored, marks a dirty bit
 * and requests a rebind; executeBindings then passes it to both the nested binding and the retry
 * button. On a full rebind it also sends a fixed retry message from resources to the nested
 * binding. Dirty state lives in mDirtyFlags behind the instance lock: setters and invalidateAll
 * set bits, and executeBindings takes and clears them in one locked step. Every pass ends by
 * running the nested binding's pending work.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.widget.BR;

public class IncludeLoadErrorLayoutSubCategoryBindingImpl extends IncludeLoadErrorLayoutSubCategoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots are reserved; the root view at slot 0 contains the included layout,
        // which is stored at slot 2 and inflated from the sub-category server-error layout
        // resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_server_error_layout_sub_category"},
            new int[] {2},
            new int[] {R.layout.include_server_error_layout_sub_category});
        sViewsWithIds = new android.util.SparseIntArray();
        // This view is found by its id rather than by a binding tag; it lands in slot 3 and is
        // handed on as a GridLinearLayout.
        sViewsWithIds.put(R.id.set_network_button, 3);
    }

    public IncludeLoadErrorLayoutSubCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IncludeLoadErrorLayoutSubCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 2 is the nested binding, 1 the retry button, 0 the root layout and 3
        // the id-mapped view. A local field count of 1 reserves field 0 for watching the nested
        // binding.
        super(bindingComponent, root, 1
            , (com.huawei.lives.databinding.IncludeServerErrorLayoutSubCategoryBinding) bindings[2]
            , (com.huawei.lives.widget.emui.EmuiButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.lives.widget.emui.gridlayout.GridLinearLayout) bindings[3]
            );
        // Registers the nested binding as a child, so its changes come back through onFieldChange
        // as local field 0.
        setContainedBinding(this.serverErrorLayout);
        this.retryButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-rebind bit 0x8 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated too, so both layers redo every binding on the next
        // pass.
        serverErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here.
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the nested layout observing under the same lifecycle as this
        // one.
        serverErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 257 and 199 are accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (257 == variableId) {
            setClickEvent((com.huawei.lives.databindings.event.LiveEvent) variable);
        }
        else if (199 == variableId) {
            setErrorCode((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.huawei.lives.databindings.event.LiveEvent ClickEvent) {
        this.clickEvent = ClickEvent;
        synchronized(this) {
            // Bit 0x2 selects the click-event branch in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    public void setErrorCode(@Nullable java.lang.Integer ErrorCode) {
        this.errorCode = ErrorCode;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeServerErrorLayout((com.huawei.lives.databinding.IncludeServerErrorLayoutSubCategoryBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeServerErrorLayout(com.huawei.lives.databinding.IncludeServerErrorLayoutSubCategoryBinding ServerErrorLayout, int fieldId) {
        // Only a change reported for all properties of the nested binding sets bit 0x1 and returns
        // true. A change to a single named property returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serverErrorLayoutMessage = null;
        com.huawei.lives.databindings.event.LiveEvent clickEvent = this.clickEvent;

        // Mask 0xa is 0x2 or 0x8. For example, after setClickEvent alone the flags are 0x2; 0x2 &
        // 0xa is not 0, so the event is rewired, while 0x2 & 0x8 is 0 and the message step is
        // skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                this.serverErrorLayout.setEvent(clickEvent);
                com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.retryButton, clickEvent, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The message is fixed resource text, so it is pushed only on a full rebind.
            serverErrorLayoutMessage = getRoot().getResources().getString(R.string.loading_failed_click_retry);
            serverErrorLayout.setMessage(serverErrorLayoutMessage);
        }
        // Runs the nested binding's pending bindings now, inside this pass, rather than leaving
        // them to its own scheduled rebind.
        executeBindingsOn(serverErrorLayout);
    }
    // Dirty bits: 0x1 included layout, 0x2 click event, 0x8 full rebind.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
