/*
 * Implements that binding: the constructor resolves views from the inflated root, clears their
 * tags and schedules a full rebind. Each event setter records its value, sets one dirty bit and
 * requests a rebind; executeBindings later snapshots and clears the bits under a lock, then
 * attaches retry to setNetworkButton and refresh to errorLayout only where a matching bit is set.
 * setStatusCode just stores its value.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.gridlayout.GridLinearLayout;

public class IncludeSetNetworkFragmentLayoutBindingImpl extends IncludeSetNetworkFragmentLayoutBinding {

    @Nullable
    public static final IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Views that carry no binding expression are found by id and put into the given slots of
        // the bindings array.
        viewIds.put(R.id.refresh_network_image, 3);
        viewIds.put(R.id.tv_no_network, 4);
        viewIds.put(R.id.set_network_button, 5);
    }

    public IncludeSetNetworkFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // mapBindings fills a six-slot array from the root; the second constructor casts each slot
        // to the view type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                includes, viewIds));
    }
    public IncludeSetNetworkFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmuiButton) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (GridLinearLayout) bindings[5]
            , (TextView) bindings[4]
            );
        this.setNetworkButton.setTag(null);
        this.errorLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets both click events even if no setter is
        // ever called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x8 on its own matches both masks in executeBindings, so no
                // other bit is needed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, telling the caller this binding does not hold that variable;
        // a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (211 == variableId) {
            setRefreshEvent((LiveEvent) variable);
        }
        else if (260 == variableId) {
            setRetryEvent((LiveEvent) variable);
        }
        else if (199 == variableId) {
            setStatusCode((Integer) variable);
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
            // Locked because executeBindings reads and clears the same flags; a bit set during a
            // pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }
    @Override
    public void setRetryEvent(@Nullable LiveEvent RetryEvent) {
        this.mRetryEvent = RetryEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(260);
        super.requestRebind();
    }

    /**
     * Stores the value only; it sets no dirty bit and requests no rebind.
     */
    public void setStatusCode(@Nullable Integer StatusCode) {
        this.mStatusCode = StatusCode;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so bits set after this point survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveEvent refreshEvent = mRefreshEvent;
        LiveEvent retryEvent = mRetryEvent;

        // 0xa is retryEvent (0x2) or full rebind (0x8). Example: after only setRetryEvent the
        // flags are 0x2; 0x2 & 0xa is 0x2, so the button is rebound, while 0x2 & 0x9 is 0, so
        // errorLayout is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setClickEvent(this.setNetworkButton, retryEvent, null);
        }
        // 0x9 is refreshEvent (0x1) or full rebind (0x8); a null event is handed on unchanged.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setClickEvent(this.errorLayout, refreshEvent, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no observed fields to react to.
        return false;
    }

    // dirty bits: 0x1 refreshEvent, 0x2 retryEvent, 0x8 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
