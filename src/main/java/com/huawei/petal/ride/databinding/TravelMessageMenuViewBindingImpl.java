/*
 * Binds hideCount to messageCount visibility through a dirty mask, where bit 2 marks a hideCount
 * change and bit 4 a full rebind. setHideCount records its bit, notifies observers and requests a
 * rebind. executeBindings takes and clears the mask under the object lock and updates the view
 * only when mask 6 matches. showMenu is stored but plays no part in binding.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelMessageMenuViewBindingImpl extends TravelMessageMenuViewBinding {

    @Nullable
    public static final IncludedLayouts
        sIncludes = null;

    /**
     * Slots 2 and 3 come from these ids; mapBindings locates slots 0 and 1, the root FrameLayout
     * and messageCount, without an entry here.
     */
    @Nullable
    public static final SparseIntArray
        sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.send_message_img, 2);
        sViewsWithIds.put(R.id.message_count_ll, 3);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 4.
     */
    public long mDirtyFlags = -1;

    public TravelMessageMenuViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public void setShowMenu(boolean showMenu) {
        // Sets no dirty bit and requests no rebind, so calling it changes no view.
        this.showMenu = showMenu;
    }

    @Override
    public void setHideCount(boolean hideCount) {
        this.hideCount = hideCount;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hideCount);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean hideCount = this.hideCount;
        int hideCountInt = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (hideCount) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // For example, hideCount true gives GONE and false gives VISIBLE; when mask 6 does not
            // match, the zero is never written.
            hideCountInt = hideCount ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            messageCount.setVisibility(hideCountInt);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // BR.h0 goes to setShowMenu and BR.hideCount to setHideCount; any other id returns false.
        // The cast unboxes, so a null value throws NullPointerException.
        if (BR.h0 == variableId) {
            setShowMenu((boolean) value);
        } else if (BR.hideCount == variableId) {
            setHideCount((boolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TravelMessageMenuViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows mapBindings: 3 the count layout, 1 the count text, 0 the root, 2 the
        // image.
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[3],
            (MapCustomTextView) bindings[1],
            (FrameLayout) bindings[0],
            (MapVectorGraphView) bindings[2]
        );
        this.messageCount.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
