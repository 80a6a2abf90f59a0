/*
 * Binds a car-model card layout to two boolean inputs, dark mode and an expanded state, by
 * recording pending changes in a bit mask and applying them in one pass. Setters and setVariable
 * store a value, set its dirty bit and request a rebind. executeBindings then takes and clears the
 * mask under the object lock and touches only the views whose inputs changed. Dark mode chooses
 * light or dark backgrounds and text colours for the container, title, fare and duration views.
 * The expanded state drives the check box, and the constructor calls invalidateAll so that the
 * first pass applies everything.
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

public class TravelCarModelItemCardBindingImpl extends TravelCarModelItemCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that receive no bound values to their slots in the bindings array; slots 5
     * and 6 hold the tip text and the detail list, which this class never updates afterwards.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // 0x1 darkMode, 0x2 expanded, 0x4 full rebind
    public long mDirtyFlags = -1L;
    // values this binding stores for its own bindings pass
    public boolean mDarkMode;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvModelTip, 5);
        sViewsWithIds.put(R.id.rvCarDetailList, 6);
    }
    public TravelCarModelItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-slot array: slots 0 to 4 come from tagged bound
        // views and slots 5 and 6 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TravelCarModelItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomCheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings uses the layout tags on bound views to find them; clearing the tags
        // afterwards leaves each view's tag free for other use.
        this.checkBox.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.fareText.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings applies styles and the checked state
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 on its own already passes both the 0x5 and
                // the 0x6 tests, so no other bits are needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the full-rebind bit, counts as pending until
            // executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast unboxes the value, so passing null throws NullPointerException and passing a
        // non-Boolean throws ClassCastException.
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.checked == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        // The field is written before the bit is set; executeBindings reads the fields only after
        // taking the mask, so it sees the new value.
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear of the change at once, while requestRebind only schedules
        // executeBindings and does not run it.
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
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
            // The mask is copied and cleared inside one lock, so a setter that runs during the
            // pass sets its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean DarkMode = mDarkMode;
        boolean Expanded = mExpanded;
        android.graphics.drawable.Drawable containerAndroidDrawableDrawable0 = null;
        android.graphics.drawable.Drawable titleTextAndroidDrawableDrawable1 = null;
        int tvFareAndroidColorColor2 = 0;
        int tvTimeAndroidColorColor3 = 0;
        int titleTextAndroidColorColor4 = 0;


        // 0x5 means the dark-mode bit or a full rebind. For example, setDarkMode(true) leaves only
        // 0x1, so the drawables and colours are reloaded but the check box is left alone.
        if ((dirtyFlags & 0x5L) != 0) {


                if (DarkMode) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }


            containerAndroidDrawableDrawable0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.container.getContext(), DarkMode ? R.drawable.travel_car_model_item_bg_dark : R.drawable.travel_car_model_item_bg);
            titleTextAndroidDrawableDrawable1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleText.getContext(), DarkMode ? R.drawable.travel_car_model_gray_circle_dark : R.drawable.travel_car_model_gray_circle);
            // Each ternary picks the dark or the light resource; in dark mode the fare text uses
            // white_86_opacity, and in light mode it uses black_90_opacity.
            tvFareAndroidColorColor2 = getColorFromResource(this.fareText, DarkMode ? R.color.white_86_opacity : R.color.black_90_opacity);
            tvTimeAndroidColorColor3 = getColorFromResource(this.durationText, DarkMode ? R.color.white_60_opacity : R.color.black_60_opacity);
            titleTextAndroidColorColor4 = getColorFromResource(this.titleText, DarkMode ? R.color.white_60_opacity : R.color.black_60_opacity);
        }
        // 0x6 means the expanded bit or a full rebind, so a dark-mode change alone does not re-set
        // the check box.
        if ((dirtyFlags & 0x6L) != 0) {

                    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, Expanded);
        }
        // Views are written only after every value has been resolved, using the same 0x5 test that
        // decided whether the values were loaded.
        if ((dirtyFlags & 0x5L) != 0) {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, containerAndroidDrawableDrawable0);
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, titleTextAndroidDrawableDrawable1);
                    this.titleText.setTextColor(titleTextAndroidColorColor4);
                    this.fareText.setTextColor(tvFareAndroidColorColor2);
                    this.durationText.setTextColor(tvTimeAndroidColorColor3);
        }
    }
}
