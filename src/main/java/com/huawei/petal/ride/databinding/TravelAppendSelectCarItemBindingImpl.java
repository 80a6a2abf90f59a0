/*
 * Binds one car-choice row: a flag named selected sets the text colour of tvCarName and the
 * background colour of divider, while the icon and car-type views are only looked up. Setters
 * record change bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings
 * later takes and clears those bits and applies only the colours they cover. The constructor calls
 * invalidateAll last, so the first pass sees the full-rebind bit and paints both views.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelAppendSelectCarItemBindingImpl extends TravelAppendSelectCarItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs for views found without a binding tag: ivIcon fills slot 3 and tvCarType fills slot 4 of
     * the 5-slot array that mapBindings returns.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.tvCarType, 4);
    }
    // views
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView tvCarName;

    // 0x1: selected changed, 0x4: full rebind requested
    public long mDirtyFlags = -1L;

    public TravelAppendSelectCarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 hold the container, tvCarName and divider, as the casts in the next
        // constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TravelAppendSelectCarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.container.setTag(null);
        this.tvCarName = (com.huawei.maps.commonui.view.MapTextView) bindings[1];
        this.tvCarName.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so the -1 start value is replaced by the
                // full-rebind bit alone; 0x4 passes the 0x5 mask, so the next pass recolours both
                // views.
                mDirtyFlags = 0x4L;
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
        if (BR.h0 == variableId) {
            // The unboxing cast throws on null or on a non-Boolean value, and any unknown ID
            // returns false.
            setSelected((boolean) variable);
        }
        else if (BR.g2 == variableId) {
            setHomeMenu((com.huawei.petal.ride.travel.carmodel.bean.HomeMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // Example: after a finished pass, setSelected(true) leaves 0x1, and 0x1 & 0x5 is
            // non-zero, so both colours are read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    public void setHomeMenu(@Nullable com.huawei.petal.ride.travel.carmodel.bean.HomeMenu homeMenu) {
        this.mHomeMenu = homeMenu;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear share one lock, so a bit that a setter sets meanwhile is either
            // taken now or kept for the next pass, never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.mSelected;
        int tvCarNameTextViewAttrTextColor = 0;
        int dividerAndroidViewBackgroundColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // These higher bits only record which branch of selected was taken; they stay in the
            // local copy and no later test reads them.
            if (selected) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                    // read selected ? @color/hos_color_white : @color/hos_color_black
                    tvCarNameTextViewAttrTextColor = getColorFromResource(tvCarName, selected ? R.color.hos_color_white : R.color.hos_color_black);
                    // read selected ? @color/hos_click_effect_color_dark : @color/hos_click_effect_color
                    dividerAndroidViewBackgroundColor = getColorFromResource(divider, selected ? R.color.hos_click_effect_color_dark : R.color.hos_click_effect_color);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvCarName.setTextColor(tvCarNameTextViewAttrTextColor);
            // The divider colour is wrapped in a ColorDrawable before it becomes the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(dividerAndroidViewBackgroundColor));
        }
    }
}
