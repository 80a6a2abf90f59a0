/*
 * Drives a screen made of an included header, a content panel, a toolbar and two lists from two
 * booleans. hidden swaps visibility between the content panel and the first list. darkMode tints
 * the toolbar and is passed to the header binding. Each setter sets its own bit in mDirtyFlags and
 * requests a rebind; executeBindings tests each bit group separately, so changing one flag leaves
 * the other views alone. The pass ends by running the header's own bindings.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelSendMessageBindingImpl extends TravelSendMessageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root, in slot 0, includes setting_public_head, and that layout's binding lands in
        // slot 5 of the six-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"setting_public_head"},
            new int[] {5},
            new int[] { R.layout.setting_public_head});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 means the header changed, 0x2 dark mode, 0x4 hidden, and 0x8 a full rebind.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout toolbarLayout;

    public TravelSendMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TravelSendMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the included header, which setContainedBinding registers as
        // local field 0 so its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[5]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[2]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[4]
            );
        setContainedBinding(this.settingPublicHead);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.toolbarLayout = (android.widget.LinearLayout) bindings[3];
        this.toolbarLayout.setTag(null);
        this.firstRecycler.setTag(null);
        this.secondRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own dirty state, so it needs its own invalidation before a full
        // rebind reaches it.
        settingPublicHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, because executeBindings ends by running it.
        if (settingPublicHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the header uses the same lifecycle owner as this binding.
        settingPublicHead.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are accepted. Both casts unbox, so a null or non-Boolean argument throws.
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.hidden == variableId) {
            setHidden((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }
    @Override
    public void setHidden(boolean Hidden) {
        this.mHidden = Hidden;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hidden);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingPublicHead((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSettingPublicHead(com.huawei.petal.ride.databinding.SettingPublicHeadBinding SettingPublicHead, int fieldId) {
        // Only a change to the whole header (BR._all) sets bit 0x1 and is reported as relevant; a
        // single-property change returns false.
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
        boolean DarkMode = mDarkMode;
        boolean Hidden = mHidden;
        int contentLayoutAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int firstRecyclerAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int ToolbarLayoutJavaLangObjectR1ColorEmuiToolbarBg = 0;

        // Mask 0xc means hidden or a full rebind. Example: setHidden(true) leaves flags at 0x4.
        // 0x4 & 0xc is nonzero, so the visibilities update. 0x4 & 0xa is zero, so the toolbar tint
        // is kept. 0x4 & 0x8 is zero, so the list settings are skipped.
        if ((dirtyFlags & 0xcL) != 0) {
                    if (Hidden) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
        }
        // Mask 0xa means dark mode or a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
                    if (DarkMode) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // the content layout and the first list are shown alternately
            if (Hidden) {
                contentLayoutAndroidViewViewGONEAndroidViewViewVISIBLE = android.view.View.GONE;
                firstRecyclerAndroidViewViewVISIBLEAndroidViewViewGONE = android.view.View.VISIBLE;
            } else {
                contentLayoutAndroidViewViewGONEAndroidViewViewVISIBLE = android.view.View.VISIBLE;
                firstRecyclerAndroidViewViewVISIBLEAndroidViewViewGONE = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                if (DarkMode) {
                    ToolbarLayoutJavaLangObjectR1ColorEmuiToolbarBg = getColorFromResource(toolbarLayout, R.color.emui_toolbar_bg_dark);
                }
                else {
                    ToolbarLayoutJavaLangObjectR1ColorEmuiToolbarBg = getColorFromResource(toolbarLayout, R.color.emui_toolbar_bg);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.contentLayout.setVisibility(contentLayoutAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.firstRecycler.setVisibility(firstRecyclerAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.settingPublicHead.setDark(DarkMode);
            // setBackgroundTintList exists only from API 21, so on older platforms the toolbar
            // keeps its background untinted.
            if(getBuildSdkInt() >= 21) {
                this.toolbarLayout.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ToolbarLayoutJavaLangObjectR1ColorEmuiToolbarBg));
            }
        }
        // Only a full rebind, such as the one queued by the constructor, turns off over-scroll and
        // physical fling on the second list; later flag changes skip these fixed settings.
        if ((dirtyFlags & 0x8L) != 0) {

            com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter.setOverScrollEnabled(this.secondRecycler, false);
            com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.secondRecycler, false);
        }
        // This runs last, after the header has received the dark-mode value, so the header's
        // pending bindings run within this same pass.
        executeBindingsOn(settingPublicHead);
    }
}
