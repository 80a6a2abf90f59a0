/*
 * Concrete binding for the network-warning layout. The constructor maps a five-slot view array,
 * stores the views through the base constructor and marks everything dirty. Each of the three
 * setters ORs its own bit into mDirtyFlags (0x1 for the message, 0x2 for the network event, 0x4
 * for the tips event), reports its variable id and schedules a rebind. executeBindings takes and
 * clears the flags under the lock. It then updates only the views whose own bit, or the
 * full-invalidate bit 0x8, is set.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;

public class ComponetWarnNetworkErrorLayoutBindingImpl extends ComponetWarnNetworkErrorLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two image views have ids listed here. Slots 0 to 2 are found through binding
        // tags, which the constructor then clears.
        sViewsWithIds.put(R.id.img_tips, 3);
        sViewsWithIds.put(R.id.iv_set_network, 4);
    }
    /**
     * -1 reads as all bits dirty until invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ComponetWarnNetworkErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ComponetWarnNetworkErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[1]
            , (com.huawei.lives.widget.HwGridLayout) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.tipsTextView.setTag(null);
        this.setNetworkLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Variable ids: 5 is the message, 4 the network event and 30 the tips event. An unknown id
        // sets nothing and returns false.
        if (5 == variableId) {
            setTipsMessage((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setNetworkEvent((com.huawei.lives.databindings.event.LiveEvent) variable);
        }
        else if (30 == variableId) {
            setTipsEvent((com.huawei.lives.databindings.event.LiveEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTipsMessage(@Nullable java.lang.String TipsMessage) {
        this.tipsMessage = TipsMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setNetworkEvent(@Nullable com.huawei.lives.databindings.event.LiveEvent NetworkEvent) {
        this.networkEvent = NetworkEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setTipsEvent(@Nullable com.huawei.lives.databindings.event.LiveEvent TipsEvent) {
        this.tipsEvent = TipsEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tipsMessage = this.tipsMessage;
        com.huawei.lives.databindings.event.LiveEvent networkEvent = this.networkEvent;
        com.huawei.lives.databindings.event.LiveEvent tipsEvent = this.tipsEvent;
        // 0x9 is the message bit 0x1 plus the full bit 0x8. For example, after only setTipsMessage
        // the flags are 0x1, so only this block runs and both click handlers stay as they are.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tipsTextView, tipsMessage);
        }
        // 0xc is the tips-event bit 0x4 plus 0x8. The tips text view gets its text and its click
        // handler from two separate blocks, so each can be refreshed without the other.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapter.setClickEvent(this.tipsTextView, tipsEvent, null);
        }
        // 0xa is the network-event bit 0x2 plus 0x8, and it applies to the set-network grid
        // layout.
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapter.setClickEvent(this.setNetworkLayout, networkEvent, null);
        }
    }
}
