/*
 * Binds the change-phone screen: darkMode picks the colors of the card, the action text and the
 * header, and phoneNumber sets the shown number. Each setter stores its value, sets its bit in
 * mDirtyFlags and asks for a rebind. executeBindings then snapshots the bits and updates only the
 * views tied to them, before running the header's own pass. The header is an included child, so
 * invalidation, pending checks and the lifecycle owner are passed on to it.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentTravelModifyPhoneBindingImpl extends FragmentTravelModifyPhoneBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots in all: the setting_public_head include sits in the root at slot 0 and fills
        // slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        String[] layouts = new String[] {"setting_public_head"};
        int[] indexes = new int[] {4};
        int[] layoutIds = new int[] {com.huawei.petal.ride.R.layout.setting_public_head};
        sIncludes.setIncludes(0, layouts, indexes, layoutIds);
        // Every view here is found by binding tag, so no id table is needed.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout cardLayout;

    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView phoneText;

    /**
     * Bits: 0x1 means the header changed, 0x2 darkMode, 0x4 phoneNumber and 0x8 a full refresh.
     * All bits stay set until the constructor's invalidateAll stores 0x8.
     */
    public long mDirtyFlags = -1L;

    public FragmentTravelModifyPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentTravelModifyPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 4 is the header binding and slot 3 the action text; slots 0 to 2 are kept here as
        // the root, the card and the phone text.
        super(bindingComponent, root, 1, (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[4]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            );
        setContainedBinding(this.headBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardLayout = (android.widget.LinearLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.phoneText = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2];
        this.phoneText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both masks used in executeBindings, 0xa for darkMode work
                // and 0xc for the phone text, so one full pass redraws everything.
                mDirtyFlags = 0x8L;
        }
        this.headBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.phoneNumber == variableId) {
            setPhoneNumber((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.phoneNumber);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only a BR._all notice from the header sets bit 0x1; other field ids return false.
     */
    public final boolean onChangeHeadBinding(com.huawei.petal.ride.databinding.SettingPublicHeadBinding HeadBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadBinding((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear happen together under the lock, so changes made during this pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = this.darkMode;
        java.lang.String phoneNumber = this.phoneNumber;
        int actionTextColor = 0;
        Drawable actionTextBackground = null;
        Drawable cardLayoutBackground = null;

        // Runs on a darkMode change or a full refresh; darkMode chooses between the light and dark
        // card drawable, action text background and action text color.
        if ((dirtyFlags & 0xaL) != 0) {
                if((dirtyFlags & 0xaL) != 0) {
                    if(darkMode) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L; //512
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L; //256
                    }
                }

                actionTextBackground = AppCompatResources.getDrawable(actionText.getContext(), darkMode ? R.drawable.travel_card_black05_14_dark : R.drawable.travel_card_black05_14);
                // getColorFromResource reads the color through the action text's context, so it
                // follows that view's theme.
                actionTextColor = getColorFromResource(actionText, darkMode ? R.color.hos_color_accent_pressed_dark : R.color.border_blue);
                cardLayoutBackground = AppCompatResources.getDrawable(cardLayout.getContext(), darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                    // The header gets darkMode in the same pass as the card colors, so both switch
                    // together.
                    this.headBinding.setDark(darkMode);
                    ViewBindingAdapter.setBackground(this.cardLayout, cardLayoutBackground);
                    this.actionText.setTextColor(actionTextColor);
                    ViewBindingAdapter.setBackground(this.actionText, actionTextBackground);
        }
        // 0xc means phoneNumber changed or a full refresh; a null number is passed on as it is.
        if ((dirtyFlags & 0xcL) != 0) {
                    TextViewBindingAdapter.setText(this.phoneText, phoneNumber);
        }
        // The header's own pending work runs last within this pass.
        ViewDataBinding.executeBindingsOn(headBinding);
    }
    /* flag mapping
        flag 0 (0x1L): headBinding
        flag 1 (0x2L): darkMode
        flag 2 (0x4L): phoneNumber
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
