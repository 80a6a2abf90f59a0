/*
 * Applies light or dark styling to a time-picker dialog: text colors for the title, confirm and
 * cancel texts, and the root's card background. setDarkMode and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears the bits, picks all
 * four values for the current mode and applies them. The three pickers are found by id and handed
 * to the superclass with no bound values.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelTimePickerDialogBindingImpl extends TravelTimePickerDialogBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The three pickers have ids but no bound values, so they take slots 4, 5 and 6 of the
        // seven-slot array.
        sViewsWithIds.put(R.id.pickerDay, 4);
        sViewsWithIds.put(R.id.pickerHour, 5);
        sViewsWithIds.put(R.id.pickerMinute, 6);
    }
    /**
     * Bit 0x1 marks a dark-mode change and 0x2 a full rebind; -1 keeps every bit set until the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView titleText;

    public TravelTimePickerDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TravelTimePickerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared. Slot 2 fills cancelText and slot 3 fills confirmText in
        // the superclass.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker) bindings[4]
            , (com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker) bindings[5]
            , (com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker) bindings[6]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings found each view by its tag, and afterwards each tag is cleared to null.
        this.rootLayout.setTag(null);
        this.titleText = (com.huawei.maps.commonui.view.MapTextView) bindings[1];
        this.titleText.setTag(null);
        this.confirmText.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the light look for the default false applies without any setter
        // call.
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
            // True while any bit remains that no pass has cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only darkMode is accepted and other ids return false; unboxing a null argument throws
        // NullPointerException.
        if (BR.darkMode == variableId) {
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
            // Bit 0x1 falls inside the 0x3 mask that executeBindings tests.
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
            // Snapshot and clear happen under the lock, so a change made during the pass waits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean DarkMode = mDarkMode;
        int TitleTextJavaLangObjectR1ColorBlack100OpacityTitleTextJavaLangObjectR1ColorWhite90Opacity = 0;
        int confirmTextJavaLangObjectR1ColorTravelCheckColorConfirmTextJavaLangObjectR1ColorTravelCheckColorDark = 0;
        android.graphics.drawable.Drawable rootLayoutAndroidxAppcompatContentResAppCompatResourcesGetDrawableRootLayoutGetContextRootLayoutJavaLangObjectR1DrawableCardBgDarkRootLayoutJavaLangObjectR1DrawableCardBg = null;
        int cancelTextJavaLangObjectR1ColorTravelCheckColorCancelTextJavaLangObjectR1ColorTravelCheckColorDark = 0;

        // Example: setDarkMode(true) gives flags 0x1, and 0x1 & 0x3 is nonzero. The title then
        // gets white_90_opacity, confirm and cancel get travel_check_color_dark, and the root gets
        // hos_card_bg_dark. With false, these become black_100_opacity, travel_check_color and
        // hos_card_bg.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (DarkMode) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }

                if (DarkMode) {
                    TitleTextJavaLangObjectR1ColorBlack100OpacityTitleTextJavaLangObjectR1ColorWhite90Opacity = getColorFromResource(titleText, R.color.white_90_opacity);
                    confirmTextJavaLangObjectR1ColorTravelCheckColorConfirmTextJavaLangObjectR1ColorTravelCheckColorDark = getColorFromResource(confirmText, R.color.travel_check_color_dark);
                    cancelTextJavaLangObjectR1ColorTravelCheckColorCancelTextJavaLangObjectR1ColorTravelCheckColorDark = getColorFromResource(cancelText, R.color.travel_check_color_dark);

                    // The drawable is loaded through AppCompatResources with the root layout's own
                    // context.
                    rootLayoutAndroidxAppcompatContentResAppCompatResourcesGetDrawableRootLayoutGetContextRootLayoutJavaLangObjectR1DrawableCardBgDarkRootLayoutJavaLangObjectR1DrawableCardBg = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.hos_card_bg_dark);
                }
                else {
                    TitleTextJavaLangObjectR1ColorBlack100OpacityTitleTextJavaLangObjectR1ColorWhite90Opacity = getColorFromResource(titleText, R.color.black_100_opacity);
                    confirmTextJavaLangObjectR1ColorTravelCheckColorConfirmTextJavaLangObjectR1ColorTravelCheckColorDark = getColorFromResource(confirmText, R.color.travel_check_color);
                    cancelTextJavaLangObjectR1ColorTravelCheckColorCancelTextJavaLangObjectR1ColorTravelCheckColorDark = getColorFromResource(cancelText, R.color.travel_check_color);

                    rootLayoutAndroidxAppcompatContentResAppCompatResourcesGetDrawableRootLayoutGetContextRootLayoutJavaLangObjectR1DrawableCardBgDarkRootLayoutJavaLangObjectR1DrawableCardBg = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.hos_card_bg);
                }
        }

                // This uses the same mask as the compute block, so the values are applied only in
                // a pass that computed them.
                if ((dirtyFlags & 0x3L) != 0) {
                                        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutAndroidxAppcompatContentResAppCompatResourcesGetDrawableRootLayoutGetContextRootLayoutJavaLangObjectR1DrawableCardBgDarkRootLayoutJavaLangObjectR1DrawableCardBg);
                    this.titleText.setTextColor(TitleTextJavaLangObjectR1ColorBlack100OpacityTitleTextJavaLangObjectR1ColorWhite90Opacity);
                    this.confirmText.setTextColor(confirmTextJavaLangObjectR1ColorTravelCheckColorConfirmTextJavaLangObjectR1ColorTravelCheckColorDark);
                    this.cancelText.setTextColor(cancelTextJavaLangObjectR1ColorTravelCheckColorCancelTextJavaLangObjectR1ColorTravelCheckColorDark);
                }
    }


}
