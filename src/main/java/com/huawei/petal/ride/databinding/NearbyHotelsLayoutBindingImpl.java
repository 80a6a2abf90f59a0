/*
 * Binds the row so the dark-mode flag picks the text colour of moreTextView and secondaryTextView:
 * both use dynamic_view_more_text_color_dark when true and dynamic_view_more_text_color when
 * false. setDarkMode records bit 0x1 and requests a rebind. executeBindings looks up both colours
 * and applies them in the same pass.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class NearbyHotelsLayoutBindingImpl extends NearbyHotelsLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the arrow is found by id, in slot 3. Slots 0 to 2 hold the tagged root and the two
        // text views.
        sViewsWithIds.put(R.id.arrow_right, 3);
    }

    public NearbyHotelsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are root, secondaryTextView, moreTextView and arrowRight, at indices 0,
        // 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NearbyHotelsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[3]
            , (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[1]
            );
        this.moreTextView.setTag(null);
        this.rootLayout.setTag(null);
        this.secondaryTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, so the constructor's first pass colours both
                // text views.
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
        if (BR.darkMode == variableId) {
            // A null variable fails on unboxing before setDarkMode is reached.
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            // Bit 0x1 marks darkMode as changed until executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkMode);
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
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        boolean darkMode = mDarkMode;
        int moreTextViewAndroidColorDynamicViewMoreTextColorDarkMoreTextViewAn = 0;
        int secondaryTextViewAndroidColorDynamicViewMoreTextColorDarkSecondar = 0;

        // Mask 0x3 combines 0x1 from setDarkMode with 0x2 from invalidateAll. For example,
        // setDarkMode(true) leaves 0x1, and 0x1 & 0x3 is non-zero, so both views get the _dark
        // colour; a later setDarkMode(false) repeats the lookup with the light colour.
        if ((dirtyFlags & 0x3L) != 0) {
            if(darkMode) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
            moreTextViewAndroidColorDynamicViewMoreTextColorDarkMoreTextViewAn = darkMode ? getColorFromResource(moreTextView, R.color.dynamic_view_more_text_color_dark) : getColorFromResource(moreTextView, R.color.dynamic_view_more_text_color);
            secondaryTextViewAndroidColorDynamicViewMoreTextColorDarkSecondar = darkMode ? getColorFromResource(secondaryTextView, R.color.dynamic_view_more_text_color_dark) : getColorFromResource(secondaryTextView, R.color.dynamic_view_more_text_color);
        }
        // This uses the same mask as the computation, so the zero defaults are never applied as a
        // text colour.
        if ((dirtyFlags & 0x3L) != 0) {
            this.moreTextView.setTextColor(moreTextViewAndroidColorDynamicViewMoreTextColorDarkMoreTextViewAn);
            this.secondaryTextView.setTextColor(secondaryTextViewAndroidColorDynamicViewMoreTextColorDarkSecondar);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
