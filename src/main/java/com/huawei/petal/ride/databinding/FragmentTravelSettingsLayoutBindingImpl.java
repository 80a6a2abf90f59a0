/*
 * Themes the travel settings screen for dark or light mode and sets fixed icons on its five item
 * rows. The one input, a dark-mode boolean, enters through setDarkMode or setVariable; it is
 * stored, recorded as bit 0x2 in mDirtyFlags under the object lock, and a rebind is requested.
 * executeBindings takes and clears the flags atomically. On bit 0x2 or the full-rebind bit 0x4 it
 * picks seven drawables and two text colors from the flag and applies them. Only on 0x4 does it
 * load the row icons. The included header, observed as local field 0, gets the dark flag,
 * lifecycle owner, invalidation and its own pass from here.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;

public class FragmentTravelSettingsLayoutBindingImpl extends FragmentTravelSettingsLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots. The root, slot 0, includes the setting_public_head layout, whose binding
        // is stored in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
                new String[] {"setting_public_head"},
                new int[] {11},
                new int[] {com.huawei.petal.ride.R.layout.setting_public_head});
        // These three views are found by id instead of by binding tag: the scroll view in slot 12,
        // the switch label in 13 and the switch in 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.setting_scroll_view, 12);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.tvWatchSwitch, 13);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.switchWatch, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout firstCardLayout;
    @NonNull
    public final android.widget.LinearLayout secondCardLayout;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView sectionTitleText;
    @NonNull
    public final android.widget.LinearLayout thirdCardLayout;

    public FragmentTravelSettingsLayoutBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the tree once and returns the fifteen views indexed by slot; the
        // second constructor relies on those positions when it casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentTravelSettingsLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot order differs from the parameter order: slot 10 becomes firstItem, 9 secondItem, 2
        // thirdItem, 4 fourthItem, 3 fifthItem, 7 detailText, 13 watchSwitchLabel and 14
        // watchSwitch. Each index must match the view type and role the parent constructor
        // expects, or the cast fails or a row gets another row's icon.
        super(bindingComponent, root, 1,
            (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[10],
            (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[9],
            (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[2],
            (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[4],
            (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[3],
            (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[11],
            (android.widget.ScrollView) bindings[12],
            (com.huawei.maps.commonui.view.MapCustomSwitch) bindings[14],
            (com.huawei.maps.commonui.view.MapCustomTextView) bindings[7],
            (com.huawei.maps.commonui.view.MapCustomTextView) bindings[13]
            );
        // Tags are cleared only on views located through binding tags; the id-located scroll view,
        // switch and label keep theirs.
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstCardLayout = (android.widget.LinearLayout) bindings[1];
        this.firstCardLayout.setTag(null);
        this.secondCardLayout = (android.widget.LinearLayout) bindings[5];
        this.secondCardLayout.setTag(null);
        this.sectionTitleText = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[6];
        this.sectionTitleText.setTag(null);
        this.thirdCardLayout = (android.widget.LinearLayout) bindings[8];
        this.thirdCardLayout.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        // Registers the header as local field 0, the one slot reserved by the 1 passed to the
        // parent constructor, so its changes arrive through onFieldChange.
        setContainedBinding(this.publicHeadBinding);
        this.detailText.setTag(null);
        setRootTag(root);
        // Placed last because it invalidates the header and schedules a pass over views that must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x6 theme mask and the 0x4 icon mask, so one full pass
                // rebuilds everything.
                mDirtyFlags = 0x4L;
        }
        publicHeadBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the flags under the same lock the setter takes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work counts here, since this binding's pass runs the header's pass too.
        if (publicHeadBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only isDark is handled; other ids return false so the caller knows the variable is not
        // used here. A null value throws NullPointerException when it is unboxed to boolean.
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
        // The value is stored before the locked flag update, so a pass that sees bit 0x2 reads it.
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under BR.isDark, the id setVariable routes to this setter.
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the header so both bindings observe with one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        publicHeadBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the contained header (local field 0) is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePublicHeadBinding((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePublicHeadBinding(com.huawei.petal.ride.databinding.SettingPublicHeadBinding PublicHeadBinding, int fieldId) {
        // A whole-object header change (BR._all) sets bit 0x1 and returns true, which makes the
        // base class request a rebind. Other header property ids return false and mark nothing.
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
            // Taking and clearing in one locked step keeps a concurrent setDarkMode's bit for the
            // next pass instead of erasing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released; the matching write in setDarkMode came before its
        // locked flag update, so the value is current for the bits taken.
        boolean darkMode = mDarkMode;
        int sectionTitleColor = 0;
        android.graphics.drawable.Drawable firstItemBackground = null;
        android.graphics.drawable.Drawable thirdCardBackground = null;
        android.graphics.drawable.Drawable fifthItemBackground = null;
        int detailTextColor = 0;
        android.graphics.drawable.Drawable secondItemBackground = null;
        android.graphics.drawable.Drawable thirdItemBackground = null;
        android.graphics.drawable.Drawable firstCardBackground = null;
        android.graphics.drawable.Drawable secondCardBackground = null;
        android.graphics.drawable.Drawable fourthItemBackground = null;

        // Entered on a dark-mode change (0x2) or a full rebind (0x4). The branch below sets
        // resource-choice bits on the local copy only; mDirtyFlags is untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(darkMode) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(darkMode) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
            }

            // getColorFromResource resolves a color against the given view's context. Example:
            // darkMode false gives hos_text_color_primary for the section title and
            // hos_text_color_primary_activated for detailText; true gives
            // hos_text_color_primary_dark and hos_text_color_primary_activated_dark_clear.
            sectionTitleColor = getColorFromResource(this.sectionTitleText, darkMode ? com.huawei.petal.ride.R.color.hos_text_color_primary_dark : com.huawei.petal.ride.R.color.hos_text_color_primary);
            // Row backgrounds alternate between the two click selectors and card backgrounds
            // between the two hos_card_bg drawables, each loaded through its own view's context.
            firstItemBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstItem.getContext(), darkMode ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
            thirdCardBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdCardLayout.getContext(), darkMode ? com.huawei.petal.ride.R.drawable.hos_card_bg_dark : com.huawei.petal.ride.R.drawable.hos_card_bg);
            fifthItemBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fifthItem.getContext(), darkMode ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
            detailTextColor = getColorFromResource(this.detailText, darkMode ? com.huawei.petal.ride.R.color.hos_text_color_primary_activated_dark_clear : com.huawei.petal.ride.R.color.hos_text_color_primary_activated);
            // Here the ternary wraps the whole call rather than the resource id; the result is the
            // same, since exactly one of the two drawables is loaded either way.
            secondItemBackground = darkMode ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondItem.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector_dark) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondItem.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector);
            thirdItemBackground = darkMode ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdItem.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector_dark) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdItem.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector);
            firstCardBackground = darkMode ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstCardLayout.getContext(), com.huawei.petal.ride.R.drawable.hos_card_bg_dark) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstCardLayout.getContext(), com.huawei.petal.ride.R.drawable.hos_card_bg);
            secondCardBackground = darkMode ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondCardLayout.getContext(), com.huawei.petal.ride.R.drawable.hos_card_bg_dark) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondCardLayout.getContext(), com.huawei.petal.ride.R.drawable.hos_card_bg);
            fourthItemBackground = darkMode ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fourthItem.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector_dark) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fourthItem.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector);
        }
        // Same mask as above, so the null and zero starting values are never applied. The switch
        // and its label are left out of theming.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstItem, firstItemBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondItem, secondItemBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdItem, thirdItemBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstCardLayout, firstCardBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondCardLayout, secondCardBackground);
            this.sectionTitleText.setTextColor(sectionTitleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdCardLayout, thirdCardBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fourthItem, fourthItemBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fifthItem, fifthItemBackground);

            // The header gets the flag here so that its pass, run at the end of this method,
            // applies it in the same frame.
            this.publicHeadBinding.setDark(darkMode);
            this.detailText.setTextColor(detailTextColor);
        }
        // Runs only on a full rebind, since no setter sets 0x4. Example: flags 0x2 from
        // setDarkMode restyle all five rows but leave their icons as they are. Each row gets its
        // own left icon and the same grey right arrow.
        if ((dirtyFlags & 0x4L) != 0) {
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemLeftIcon(this.firstItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstItem.getContext(), com.huawei.petal.ride.R.drawable.ic_about));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.firstItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstItem.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemLeftIcon(this.secondItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondItem.getContext(), com.huawei.petal.ride.R.drawable.ic_travel_special));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.secondItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondItem.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemLeftIcon(this.thirdItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdItem.getContext(), com.huawei.petal.ride.R.drawable.ic_connect_emergency));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.thirdItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdItem.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemLeftIcon(this.fourthItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fourthItem.getContext(), com.huawei.petal.ride.R.drawable.ic_phone_black));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.fourthItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fourthItem.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemLeftIcon(this.fifthItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fifthItem.getContext(), com.huawei.petal.ride.R.drawable.ic_public_privacy));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.fifthItem, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fifthItem.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
        }
        // Runs on every pass, whichever masks matched, so a change made only inside the header is
        // flushed here as well.
        executeBindingsOn(publicHeadBinding);
    }
    // dirty flags: bit 0 head binding, bit 1 dark mode, bit 2 full rebind; higher bits record the chosen resources
    public long mDirtyFlags = -1L;
}
