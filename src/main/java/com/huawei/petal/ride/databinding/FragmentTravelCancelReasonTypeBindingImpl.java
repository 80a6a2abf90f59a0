/*
 * Binds a text, a checked state and a dark flag onto a LinearLayout holding a title and a radio
 * button. The setters store a value, set one bit in mDirtyFlags and request a rebind.
 * executeBindings clears the bits under the lock and updates only what changed: the title text,
 * the title color for dark or light, or the radio's checked state. All three views are found
 * through their binding tags, because no ID map is given.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentTravelCancelReasonTypeBindingImpl extends FragmentTravelCancelReasonTypeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 text, 0x2 checked, 0x4 dark, 0x8 everything. The field starts with all bits set
     * until invalidateAll assigns 0x8.
     */
    public long mDirtyFlags = -1L;

    public FragmentTravelCancelReasonTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout itself, 1 is the title and 2 is the radio
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentTravelCancelReasonTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapCustomRadioButton) bindings[2]
            );
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x8 is part of every mask used in
                // executeBindings.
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
        if (BR.reasonText == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((boolean) variable);
        }
        else if (BR.dark == variableId) {
            setDark((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is announced under reasonText, the same id that setVariable accepts for this
        // value.
        notifyPropertyChanged(BR.reasonText);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Taking and clearing the flags in one locked step keeps any bit set during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        boolean checked = mChecked;
        boolean dark = mDark;
        int titleViewAndroidColorHosTextColorPrimaryDarkTitleViewAndroidColorHosTextColorPrimary = 0;

        // Mask 0xc is dark 0x4 or everything 0x8. For example, setDark(true) alone gives 0x4: the
        // color is resolved from the dark resource, while 0x4 & 0x9 and 0x4 & 0xa are zero, so
        // text and checked state stay as they were.
        if ((dirtyFlags & 0xcL) != 0) {
                        if (dark) {
                                dirtyFlags |= 0x20L;
                    } else {
                                dirtyFlags |= 0x10L;
                    }
                    if (dark) {
                                titleViewAndroidColorHosTextColorPrimaryDarkTitleViewAndroidColorHosTextColorPrimary = getColorFromResource(titleView, R.color.hos_text_color_primary_dark);
                    } else {
                                titleViewAndroidColorHosTextColorPrimaryDarkTitleViewAndroidColorHosTextColorPrimary = getColorFromResource(titleView, R.color.hos_text_color_primary);
                    }
                }

        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleView.setTextColor(titleViewAndroidColorHosTextColorPrimaryDarkTitleViewAndroidColorHosTextColorPrimary);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The library adapter calls setChecked only when the value differs from the radio's
            // current state, so an unchanged value does not re-fire its change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, checked);
        }
    }

}
