/*
 * Binds the privacy-management layout together with its included header layout. One flag, set by
 * setEnabled, picks dark or light backgrounds for the arrow row and the container, and is passed
 * to the header through setDark. A full invalidation also sets the row's right-arrow icon. The
 * header binding is a child: invalidation, pending checks, the lifecycle owner and execution are
 * all passed on to it.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentTravelPrivacyManagementLayoutBindingImpl extends FragmentTravelPrivacyManagementLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots. The root (slot 0) includes the setting_public_head layout, whose
        // binding is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"setting_public_head"}
            , new int[] {3}
            , new int[] {R.layout.setting_public_head});
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentTravelPrivacyManagementLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentTravelPrivacyManagementLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the header binding be watched as local field 0, which
        // onFieldChange dispatches to onChangeHead.
        super(bindingComponent, root, 1
            , (com.huawei.petal.ride.travel.customview.ItemViewLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[3]
            );
        this.arrowItem.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks headBinding as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.headBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so a full rebind also refreshes the header's own views.
        headBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header counts as pending here, because executeBindings always ends by running
        // the header's bindings.
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.isDark is the only id accepted, and it feeds setEnabled, which in turn notifies
        // BR.isDark.
        if (BR.isDark == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the header's lifecycle-aware observers follow this screen's
        // lifecycle.
        headBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHead(com.huawei.petal.ride.databinding.SettingPublicHeadBinding Head, int fieldId) {
        // Only a whole-binding change (BR._all) in the header sets bit 0x1 and returns true; any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ModelEnabled = mEnabled;
        Drawable modelEnabledContainerAndroidxAppcompatContentResAppCompatResourcesGetDrawableModelEnabledRIdDrawableHosCardBgDarkRIdDrawableHosCardBg = null;
        Drawable modelEnabledArrowItemAndroidxAppcompatContentResAppCompatResourcesGetDrawableModelEnabledRIdDrawableClickCustomerSelectorDarkRIdDrawableClickCustomerSelector = null;

        // The mask 0x6 means an enabled change (0x2) or a full invalidation (0x4). When enabled is
        // true, the dark selector and the dark card background are used; when false, the light
        // variants are used.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (ModelEnabled) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (ModelEnabled) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            modelEnabledArrowItemAndroidxAppcompatContentResAppCompatResourcesGetDrawableModelEnabledRIdDrawableClickCustomerSelectorDarkRIdDrawableClickCustomerSelector = AppCompatResources.getDrawable(this.arrowItem.getContext(),
                    ModelEnabled ? R.drawable.click_customer_selector_dark : R.drawable.click_customer_selector);
            modelEnabledContainerAndroidxAppcompatContentResAppCompatResourcesGetDrawableModelEnabledRIdDrawableHosCardBgDarkRIdDrawableHosCardBg = AppCompatResources.getDrawable(this.container.getContext(),
                    ModelEnabled ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setBackground(this.arrowItem, modelEnabledArrowItemAndroidxAppcompatContentResAppCompatResourcesGetDrawableModelEnabledRIdDrawableClickCustomerSelectorDarkRIdDrawableClickCustomerSelector);
            ViewBindingAdapter.setBackground(this.container, modelEnabledContainerAndroidxAppcompatContentResAppCompatResourcesGetDrawableModelEnabledRIdDrawableHosCardBgDarkRIdDrawableHosCardBg);
            // The header receives the same flag through setDark, so both layouts switch together
            // in one pass.
            this.headBinding.setDark(ModelEnabled);
        }
        // Only a full invalidation sets the fixed grey arrow, so later enabled changes leave it
        // alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.arrowItem.setItemRightArrow(AppCompatResources.getDrawable(this.arrowItem.getContext(), R.drawable.ic_arrow_right_grey));
        }
        // Runs last, so the header's own pass also applies the setDark value set just above.
        ViewDataBinding.executeBindingsOn(headBinding);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
