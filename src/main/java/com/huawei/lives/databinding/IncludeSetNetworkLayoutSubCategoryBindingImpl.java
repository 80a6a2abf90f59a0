/*
 * Binds refresh and retry events for a layout whose child binding is the sub-category no-network
 * include. The retry event becomes the button's click handler, while the refresh event and, on a
 * full rebind, a fixed no-network string are pushed into the child before the child's bindings are
 * executed. Invalidation, pending-binding checks and the lifecycle owner reach the child as well,
 * so parent and child rebind together.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.gridlayout.GridLinearLayout;

public class IncludeSetNetworkLayoutSubCategoryBindingImpl extends IncludeSetNetworkLayoutSubCategoryBinding {

    @Nullable
    public static final IncludedLayouts includes;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Four binding slots; the include inside slot 0 has its binding stored in slot 2.
        includes = new IncludedLayouts(4);
        includes.setIncludes(0,
            new String[] {"include_no_network_layout_sub_category"},
            new int[] {2},
            new int[] {R.layout.include_no_network_layout_sub_category});

        viewIds.put(R.id.set_network_button, 3);
    }

    public IncludeSetNetworkLayoutSubCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                includes, viewIds));
    }
    public IncludeSetNetworkLayoutSubCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passing 1 reserves local field 0 for the child binding, matching the id onFieldChange
        // checks.
        super(bindingComponent, root, 1
            , (EmuiButton) bindings[1]
            , (IncludeNoNetworkLayoutSubCategoryBinding) bindings[2]
            , (RelativeLayout) bindings[0]
            , (GridLinearLayout) bindings[3]
            );
        this.setNetworkButton.setTag(null);
        // The child's rebind requests are routed through this container binding.
        setContainedBinding(this.noNetworkLayout);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A lone 0x10 satisfies the 0x18, 0x12 and 0x10 masks alike, so nothing else needs
                // to be set.
                mDirtyFlags = 0x10L;
        }
        // Fully invalidating the child too means the executeBindingsOn call in the next pass
        // rebinds all of it.
        noNetworkLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending bindings count here, since this binding's pass executes them.
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child on the same lifecycle owner as this binding.
        noNetworkLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false; a value of the wrong type throws on the cast.
        if (211 == variableId) {
            setRefreshEvent((LiveEvent) variable);
        }
        else if (199 == variableId) {
            setStatusCode((Integer) variable);
        }
        else if (260 == variableId) {
            setRetryEvent((LiveEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefreshEvent(@Nullable LiveEvent RefreshEvent) {
        this.mRefreshEvent = RefreshEvent;
        synchronized(this) {
            // Locked so a concurrent executeBindings cannot clear the bit between the read and the
            // write.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }
    @Override
    public void setRetryEvent(@Nullable LiveEvent RetryEvent) {
        this.mRetryEvent = RetryEvent;
        synchronized(this) {
            // Bit 0x8 marks the retry event as changed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(260);
        super.requestRebind();
    }

    /**
     * Only the field is updated; no bit is set and no rebind follows.
     */
    public void setStatusCode(@Nullable Integer StatusCode) {
        this.mStatusCode = StatusCode;
    }

    public final boolean onChangeNoNetworkLayout(IncludeNoNetworkLayoutSubCategoryBinding NoNetworkLayout, int fieldId) {
        // Only BR._all from the child sets bit 0x1 and returns true; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than the child's local field 0 is not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeNoNetworkLayout((IncludeNoNetworkLayoutSubCategoryBinding) object, fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock keeps setter bits that arrive later for the next pass.
            mDirtyFlags = 0;
        }
        LiveEvent refreshEvent = mRefreshEvent;
        LiveEvent retryEvent = mRetryEvent;

        // Example: after only setRetryEvent the flags are 0x8; 0x8 & 0x18 is 0x8, so the button
        // gets the event, while 0x8 & 0x12 is 0, so the child's event is left alone.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setClickEvent(this.setNetworkButton, retryEvent, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Runs for the refresh bit 0x2 or a full rebind; a null event is passed into the child
            // as is.
            this.noNetworkLayout.setEvent(refreshEvent);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full rebind resets the message, so event changes alone leave the child's text
            // untouched.
            this.noNetworkLayout.setMessage(getRoot().getResources().getString(R.string.hw_loading_no_network));
        }
        // Placed last so the child binds the values pushed into it above during this same pass.
        executeBindingsOn(noNetworkLayout);
    }

    // dirty bits: 0x1 noNetworkLayout, 0x2 refreshEvent, 0x8 retryEvent, 0x10 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
