/*
 * Applies a dark or light theme to three item rows, their card container and an included header,
 * and gives each row a fixed left icon and right arrow. A single boolean comes in through
 * setDarkMode or setVariable; it is stored, marked as bit 0x2 in mDirtyFlags under the object
 * lock, and a rebind is scheduled. executeBindings takes and clears the flags atomically. It
 * reloads the theme drawables when bit 0x2 or the full-rebind bit 0x4 is set, and loads the icons
 * only when 0x4 is set. The header is contained as local field 0 and gets the dark flag, lifecycle
 * owner, invalidation and its own pass from this class.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;

public class FragmentTravelQualificationInformationLayoutBindingImpl
        extends FragmentTravelQualificationInformationLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, card 1, the three rows 2 to 4, the header include at 5 (declared on
        // the root, slot 0) and the scroll view at 6, which is found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"setting_public_head"},
                new int[] {5},
                new int[] {com.huawei.petal.ride.R.layout.setting_public_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.setting_scroll_view, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout cardLayout;

    public FragmentTravelQualificationInformationLayoutBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills a seven-entry array by slot number; the second constructor depends on
        // those positions when it casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentTravelQualificationInformationLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The rows come out of the array in reverse: slot 4 is passed as firstItem, slot 3 as
        // secondItem and slot 2 as thirdItem, following the parent constructor's parameter order.
        // Changing these indices would give a row another row's background and icon.
        super(bindingComponent, root, 1,
            (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[4],
            (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[3],
            (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[2],
            (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[5],
            (android.widget.ScrollView) bindings[6]
            );
        // Only views found through binding tags have their tags cleared; the scroll view is found
        // through sViewsWithIds and is left alone.
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardLayout = (android.widget.LinearLayout) bindings[1];
        this.cardLayout.setTag(null);
        setContainedBinding(this.publicHeadBinding);
        setRootTag(root);
        // Runs last, once every view field and the contained header are set up, because it
        // invalidates the header and schedules a pass over all the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x4 matches both blocks of executeBindings (0x4 & 0x6 and 0x4 & 0x4
                // are both non-zero), so a full rebind reapplies the theme and the icons.
                mDirtyFlags = 0x4L;
        }
        publicHeadBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are checked under the same lock the setter uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work counts here because this binding's pass runs it.
        if (publicHeadBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only isDark is accepted; any other id returns false. A null value throws
        // NullPointerException when it is unboxed to boolean.
        if (BR.isDark == variableId) {
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        // The field is written before the bit is set under the lock, so a pass that sees 0x2 reads
        // the new flag.
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The change is announced under BR.isDark, the id that setVariable maps to this setter.
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header's observers tied to the same lifecycle as this binding.
        publicHeadBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the contained header registered in the constructor; other ids are
            // unhandled.
            case 0 :
                return onChangePublicHeadBinding((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePublicHeadBinding(com.huawei.petal.ride.databinding.SettingPublicHeadBinding PublicHeadBinding, int fieldId) {
        // Only a whole-object header change (BR._all) sets bit 0x1 and returns true so the base
        // class requests a rebind; single-property changes return false.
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
            // Copy and reset happen in one locked step, so a setDarkMode call during this pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flag is read after the lock is released; the write in setDarkMode happened before
        // its locked update, so the value matches the bits just taken.
        boolean darkMode = mDarkMode;
        android.graphics.drawable.Drawable firstItemBackground = null;
        android.graphics.drawable.Drawable secondItemBackground = null;
        android.graphics.drawable.Drawable thirdItemBackground = null;
        android.graphics.drawable.Drawable cardBackground = null;

        // Either a dark-mode change (0x2) or a full rebind (0x4) enters this block. The branch
        // below sets resource-choice bits only on the local copy; mDirtyFlags is not touched.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(darkMode) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(darkMode) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }

            // Each drawable is loaded through its target view's context, so theme attributes in
            // the resource resolve for that view. Example: darkMode true picks
            // click_customer_selector_dark for all three rows and hos_card_bg_dark for the card;
            // false picks the plain variants.
            secondItemBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondItem.getContext(), darkMode ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
            firstItemBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstItem.getContext(), darkMode ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
            thirdItemBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdItem.getContext(), darkMode ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
            cardBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardLayout.getContext(), darkMode ? com.huawei.petal.ride.R.drawable.hos_card_bg_dark : com.huawei.petal.ride.R.drawable.hos_card_bg);
        }
        // The same mask guards the assignments, so the null starting values are never applied. The
        // header receives the flag here, before its own pass runs at the end.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstItem, firstItemBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondItem, secondItemBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdItem, thirdItemBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardLayout, cardBackground);

            this.publicHeadBinding.setDark(darkMode);
        }
        // Only invalidateAll sets 0x4, so the icons and arrows, which do not depend on darkMode,
        // load on the first pass after construction or after a later invalidateAll. Example: flags
        // 0x2 from setDarkMode run the theme block but skip this one.
        if ((dirtyFlags & 0x4L) != 0) {
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemLeftIcon(this.firstItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstItem.getContext(), com.huawei.petal.ride.R.drawable.ic_view_more_tip));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.firstItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstItem.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemLeftIcon(this.secondItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondItem.getContext(), com.huawei.petal.ride.R.drawable.hos_ic_file));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.secondItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondItem.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemLeftIcon(this.thirdItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdItem.getContext(), com.huawei.petal.ride.R.drawable.hos_ic_file));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.thirdItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdItem.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
        }
        // The header's pass runs after setDark and on every pass, so a change made only inside the
        // header is still flushed when neither mask matches.
        executeBindingsOn(publicHeadBinding);
    }
    // dirty flags: bit 0 head binding, bit 1 dark mode, bit 2 full rebind; higher bits record the chosen resources
    public long mDirtyFlags = -1L;
}
