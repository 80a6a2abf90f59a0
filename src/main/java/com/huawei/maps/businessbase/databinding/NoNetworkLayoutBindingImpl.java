/*
 * Binds one boolean, dark, to the title text color of a layout rooted in a RelativeLayout with an
 * image and a subtitle. setDark and invalidateAll record bits in mDirtyFlags (0x1 for the flag,
 * 0x2 for a full refresh) and request a rebind. executeBindings takes and clears them under the
 * lock and sets the color, resolved through the text view. The constructor triggers the first
 * pass.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.BR;
import com.huawei.maps.businessbase.R;

public class NoNetworkLayoutBindingImpl extends NoNetworkLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image and subtitle have no expressions, so they are found by id and placed in slots
        // 2 and 3.
        sViewsWithIds.put(R.id.no_network_image, 2);
        sViewsWithIds.put(R.id.no_network_text, 3);
    }

        public long mDirtyFlags = -1L;

    public NoNetworkLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the title text at 1 and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NoNetworkLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[2]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.text.setTag(null);
        // Only the title and root were located by tag, so only their tags are cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits, because 0x2 alone makes the next pass recolor the text.
                mDirtyFlags = 0x2L;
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
        if (BR.dark == variableId) {
            // The cast unboxes, so a null value for BR.dark throws a NullPointerException.
            setDark((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so a change made during a pass is
            // kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean dark = false;
        int colorInt = 0;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared and mDark copied in one locked step, so the pass sees one
            // consistent state.
            this.mDirtyFlags = 0;
            dark = mDark;
        }


        // For example, a new binding has flags 0x2 and mDark false, so the title gets
        // hos_text_color_primary_activated. After setDark(true) the flags hold 0x1 and the title
        // gets the dark variant.
        if ((dirtyFlags & 0x3L) != 0) {

            if((dirtyFlags & 0x3L) != 0) {
                if(dark) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read dark ? @color/hos_text_color_primary_activated_dark : @color/hos_text_color_primary_activated
                colorInt = dark ? getColorFromResource(text, R.color.hos_text_color_primary_activated_dark) : getColorFromResource(text, R.color.hos_text_color_primary_activated);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.text.setTextColor(colorInt);
        }
    }
}
