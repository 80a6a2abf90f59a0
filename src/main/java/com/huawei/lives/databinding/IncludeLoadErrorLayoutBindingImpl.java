/*
 * Binds a load-error layout that includes a server-error layout as a child binding. setClickEvent
 * sets bit 0x2, and executeBindings then hands the event to both the child's setEvent and the
 * retry button. On a full rebind (0x8) the child also gets a retry message from resources.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are all forwarded to the child, and each
 * pass ends by running the child's pending bindings so that it sees the values just set.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;

public class IncludeLoadErrorLayoutBindingImpl extends IncludeLoadErrorLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots; the root at index 0 includes include_server_error_layout, whose
        // binding is placed at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[] {"include_server_error_layout"}, new int[] {2}, new int[] {com.huawei.lives.R.layout.include_server_error_layout});
        sViewsWithIds = new SparseIntArray();
        // set_network_button is found by id at index 3 and cast to the grid layout field.
        sViewsWithIds.put(R.id.set_network_button, 3);

    }
    /**
     * mDirtyFlags 标志位
     */

    public long mDirtyFlags = -1L;

    public IncludeLoadErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IncludeLoadErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is slot 0, which onFieldChange uses for the included child
        // binding.
        super(bindingComponent, root, 1
                , (com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) bindings[2]
                , (com.huawei.lives.widget.emui.EmuiButton) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.huawei.lives.widget.emui.gridlayout.GridLinearLayout) bindings[3]
        );
        // Marks the child as contained by this binding, so a rebind requested by the child goes
        // through this one.
        setContainedBinding(this.serverErrorLayout);
        this.retryButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll
     * 标志位
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full rebind also resets the included layout.
        serverErrorLayout.invalidateAll();
        requestRebind();
    }

    /**
     * hasPendingBindings
     * 绑定方法
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding runs it at the
        // end of executeBindings.
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * setVariable
     * 在加载布局获取ViewDataBinding后，将传过来的Model和我们的布局文件绑定
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 199 goes to setErrorCode, which only stores the value; id 257 goes to setClickEvent.
        if (199 == variableId) {
            setErrorCode((Integer) variable);
        }
        else if (257 == variableId) {
            setClickEvent((LiveEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setErrorCode(@Nullable Integer errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setClickEvent(@Nullable LiveEvent clickEvent) {
        this.clickEvent = clickEvent;
        synchronized(this) {
            // 0x2 rebinds the event on the child and on the retry button; the message is left as
            // it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the child binding works under the same lifecycle owner as this one.
        this.serverErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onServerErrorLayoutChanged((com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onServerErrorLayoutChanged(com.huawei.lives.databinding.IncludeServerErrorLayoutBinding ServerErrorLayoutChanged, int fieldId) {
        // Only an all-fields change from the child sets 0x1, which leads to a pass that ends with
        // the child's own bindings.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so the child and the button get the same event even if setClickEvent runs
        // during the pass.
        com.huawei.lives.databindings.event.LiveEvent clickEvent = this.clickEvent;

        java.lang.String rootResourcesGetString = null;
        if ((dirtyFlags & 0x8L) != 0) {

                // read getRoot().getResources().getString(R.string.loading_failed_click_retry)
                rootResourcesGetString = getRoot().getResources().getString(R.string.loading_failed_click_retry);
        }
        // 0xa is clickEvent (0x2) or full (0x8); a null event is passed on unchanged to both the
        // child and the button.
        if ((dirtyFlags & 0xaL) != 0) {

            this.serverErrorLayout.setEvent(clickEvent);
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.retryButton, clickEvent, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.serverErrorLayout.setMessage(rootResourcesGetString);
        }
        // Runs after the child's setters, so their dirty bits are handled in this same pass and
        // not in a later frame.
        executeBindingsOn(serverErrorLayout);
    }
}
