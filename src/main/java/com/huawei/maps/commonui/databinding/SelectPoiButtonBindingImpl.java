/*
 * Binds one boolean selected flag to a button made of a linear layout that holds a mirror map
 * image view. The flag chooses the image's background drawable and its tint color. setSelected or
 * setVariable stores the flag, sets dirty bit 0x1 under the object's lock and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings later takes and clears the dirty bits in one
 * locked step, then resolves the drawable and color and applies them when either bit was set.
 */
package com.huawei.maps.commonui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.view.MirrorMapImageView;

public class SelectPoiButtonBindingImpl extends SelectPoiButtonBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // bit 0x1: the selected variable changed, bit 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public SelectPoiButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 views from root for the other constructor; index 0
        // becomes rootLayout and index 1 becomes mirrorMapImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SelectPoiButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (MirrorMapImageView) bindings[1]
        );
        // The view tags are cleared once the views are mapped. setRootTag then links root to this
        // binding, and invalidateAll queues the first pass so the image gets its initial
        // background and tint.
        this.rootLayout.setTag(null);
        this.mirrorMapImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, whether it comes from a variable change or a full
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.variableId is accepted, and its value goes to setSelected; any other id returns
        // false. The Boolean is unboxed for the primitive parameter, so the value must not be
        // null.
        if (BR.variableId == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // The bit is ORed in rather than assigned so that a pending full-rebind bit 0x2 is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.variableId);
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
            // Copying and zeroing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;
        int colorControlNormal = 0;
        Drawable selectedMapRouteBgDarkMapRouteBg = null;

        // Mask 0x3 covers both the variable bit and the full-rebind bit, so either one recomputes
        // the drawable and color.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                    // For example, selected true gives map_route_bg_dark with black, and false
                    // gives map_route_bg with white.
                    selectedMapRouteBgDarkMapRouteBg = AppCompatResources.getDrawable(mirrorMapImage.getContext(), selected ? R.drawable.map_route_bg_dark : R.drawable.map_route_bg);


                    colorControlNormal = getColorFromResource(mirrorMapImage, selected ? R.color.black : R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mirrorMapImage, selectedMapRouteBgDarkMapRouteBg);
            // setImageTintList is only available from API 21, so on older builds only the
            // background changes.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                // The single color is wrapped in a ColorStateList so that the tint is the same in
                // every view state.
                this.mirrorMapImage.setImageTintList(Converters.convertColorToColorStateList(colorControlNormal));
            }
        }
    }
}
