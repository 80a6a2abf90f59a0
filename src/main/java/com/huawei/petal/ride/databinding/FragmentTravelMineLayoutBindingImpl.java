/*
 * Keeps the mine-screen views in step with one boolean, darkMode, and with the included account
 * layout. Setters record which inputs changed as bits in mDirtyFlags under a lock and ask for a
 * rebind. executeBindings later takes and clears those bits, applies only the matching view
 * updates, then runs the account layout's own pass. The constructor calls invalidateAll last so
 * that the first pass sets every background and icon. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also forward to accountLayout, so parent and child stay in the same
 * state.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.MapBindindAdapter;

public class FragmentTravelMineLayoutBindingImpl extends FragmentTravelMineLayoutBinding {

    /**
     * Describes the one included layout: fragment_mine_account sits inside the view at slot 0 and
     * is stored at slot 10 of the bindings array that mapBindings fills.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag: setting_scroll_view lands in slot 11, the last
     * of the 12 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        String[] layouts = new String[] {"fragment_mine_account"};
        int[] indexes = new int[] {10};
        int[] layoutIds = new int[] {com.huawei.petal.ride.R.layout.fragment_mine_account};
        sIncludes.setIncludes(0, layouts, indexes, layoutIds);
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.setting_scroll_view, 11);
    }

    @NonNull
    public final android.widget.LinearLayout card_layout;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.LinearLayout horizontal_group;

    /**
     * Bit set of pending work: 0x1 means the account layout changed, 0x2 means darkMode changed
     * and 0x4 means a full refresh. It starts with all bits set, and the constructor's
     * invalidateAll then replaces that with 0x4. Access goes through synchronized(this) because
     * setters may run on a thread other than the one running executeBindings.
     */
    public long mDirtyFlags = -1L;

    /**
     * Walks the root view once to collect 12 view references into an array, then hands them to the
     * array constructor.
     */
    public FragmentTravelMineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slot indexes must match the static tables: 10 is the included account binding, 11 the scroll
     * view, 0 the root container, and 1 and 8 the two local layouts; the other slots go to the
     * superclass.
     */
    public FragmentTravelMineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1, (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[7]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[6]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[2]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[4]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[5]
            , (com.huawei.petal.ride.databinding.FragmentMineAccountBinding) bindings[10]
            , (android.widget.ScrollView) bindings[11]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Tags were only needed so mapBindings could locate the views; clearing them leaves each
        // view's tag free.
        this.favoriteButton.setTag(null);
        this.horizontalLayout.setTag(null);
        this.card_layout = (android.widget.LinearLayout) bindings[1];
        this.card_layout.setTag(null);
        this.horizontal_group = (android.widget.LinearLayout) bindings[8];
        this.horizontal_group.setTag(null);
        this.historyButton.setTag(null);
        this.contactButton.setTag(null);
        this.couponButton.setTag(null);
        this.invoiceButton.setTag(null);
        // Registers the included binding so that its change events arrive here as local field 0
        // through onFieldChange.
        setContainedBinding(this.accountLayout);
        this.helpButton.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        // Marks the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Must come after every field is set, because it touches accountLayout and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any earlier bits are dropped; 0x4 alone makes the next pass
        // redo both the darkMode backgrounds (mask 0x6) and the fixed icons (mask 0x4).
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        this.accountLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock and the child's outside it, so the child's lock is
            // never taken while this one is held.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountLayout.hasPendingBindings()) {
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
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value first, then sets bit 0x2 and schedules a rebind, while
     * notifyPropertyChanged lets observers of this binding react too. Example: after the first
     * pass mDirtyFlags is 0. setDarkMode(true) makes it 0x2, and the next pass reloads the nine
     * backgrounds but not the icons, because 0x2 & 0x4 is 0.
     */
    public void setDarkMode(boolean darkMode) {
        this.mDarkMode = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.accountLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only a BR._all notice from the account binding sets bit 0x1 and returns true; any other
     * field id returns false and leaves the flags alone.
     */
    public final boolean onChangeAccountLayout(com.huawei.petal.ride.databinding.FragmentMineAccountBinding LayAccountBoard, int fieldId) {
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
        // Local field 0 is the only one, matching the count of 1 passed to the superclass; other
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountLayout((com.huawei.petal.ride.databinding.FragmentMineAccountBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = mDarkMode;
        Drawable favoriteButtonBackground = null;
        Drawable cardLayoutBackground = null;
        Drawable horizontalGroupBackground = null;
        Drawable historyButtonBackground = null;
        Drawable contactButtonBackground = null;
        Drawable couponButtonBackground = null;
        Drawable invoiceButtonBackground = null;
        Drawable helpButtonBackground = null;
        Drawable horizontalLayoutBackground = null;

        // Runs when darkMode changed (0x2) or on a full refresh (0x4). darkMode picks each view's
        // drawable: the card-like containers take hos_card_bg or its dark form, and the row
        // buttons take click_customer_selector or its dark form.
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
                            dirtyFlags |= 0x100000L; //1048576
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
                            dirtyFlags |= 0x80000L; //524288
                    }
                }

                // Each drawable is fetched with the target view's own context, so it resolves
                // against that view's theme.
                horizontalGroupBackground = AppCompatResources.getDrawable(horizontal_group.getContext(), darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
                contactButtonBackground = AppCompatResources.getDrawable(contactButton.getContext(), darkMode ? R.drawable.click_customer_selector_dark : R.drawable.click_customer_selector);
                helpButtonBackground = AppCompatResources.getDrawable(helpButton.getContext(), darkMode ? R.drawable.click_customer_selector_dark : R.drawable.click_customer_selector);
                cardLayoutBackground = AppCompatResources.getDrawable(card_layout.getContext(), darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
                historyButtonBackground = AppCompatResources.getDrawable(historyButton.getContext(), darkMode ? R.drawable.click_customer_selector_dark : R.drawable.click_customer_selector);
                couponButtonBackground = AppCompatResources.getDrawable(couponButton.getContext(), darkMode ? R.drawable.click_customer_selector_dark : R.drawable.click_customer_selector);
                horizontalLayoutBackground = AppCompatResources.getDrawable(horizontalLayout.getContext(), darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
                invoiceButtonBackground = AppCompatResources.getDrawable(invoiceButton.getContext(), darkMode ? R.drawable.click_customer_selector_dark : R.drawable.click_customer_selector);
                favoriteButtonBackground = AppCompatResources.getDrawable(favoriteButton.getContext(), darkMode ? R.drawable.click_customer_selector_dark : R.drawable.click_customer_selector);
        }
        // Uses the same mask as the loading block above, so drawables are applied exactly when
        // they were loaded and never as the null defaults.
        if ((dirtyFlags & 0x6L) != 0) {
                    ViewBindingAdapter.setBackground(this.favoriteButton, favoriteButtonBackground);
                    ViewBindingAdapter.setBackground(this.card_layout, cardLayoutBackground);
                    ViewBindingAdapter.setBackground(this.horizontal_group, horizontalGroupBackground);
                    ViewBindingAdapter.setBackground(this.historyButton, historyButtonBackground);
                    ViewBindingAdapter.setBackground(this.contactButton, contactButtonBackground);
                    ViewBindingAdapter.setBackground(this.couponButton, couponButtonBackground);
                    ViewBindingAdapter.setBackground(this.invoiceButton, invoiceButtonBackground);
                    ViewBindingAdapter.setBackground(this.helpButton, helpButtonBackground);
                    ViewBindingAdapter.setBackground(this.horizontalLayout, horizontalLayoutBackground);
        }
        // Left icons and right arrows depend on no variable, so they are bound only on a full
        // refresh (bit 0x4), which the constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {
                    MapBindindAdapter.bindItemLeftIcon(this.favoriteButton, AppCompatResources.getDrawable(this.favoriteButton.getContext(), R.drawable.ic_help));
                    MapBindindAdapter.bindItemRightArrow(this.favoriteButton, AppCompatResources.getDrawable(this.favoriteButton.getContext(), R.drawable.ic_arrow_right_grey));
                    MapBindindAdapter.bindItemLeftIcon(this.historyButton, AppCompatResources.getDrawable(this.historyButton.getContext(), R.drawable.ic_travle_coupon));
                    MapBindindAdapter.bindItemRightArrow(this.historyButton, AppCompatResources.getDrawable(this.historyButton.getContext(), R.drawable.ic_arrow_right_grey));
                    MapBindindAdapter.bindItemLeftIcon(this.contactButton, AppCompatResources.getDrawable(this.contactButton.getContext(), R.drawable.ic_public_order));
                    MapBindindAdapter.bindItemRightArrow(this.contactButton, AppCompatResources.getDrawable(this.contactButton.getContext(), R.drawable.ic_arrow_right_grey));
                    MapBindindAdapter.bindItemLeftIcon(this.couponButton, AppCompatResources.getDrawable(this.couponButton.getContext(), R.drawable.ic_receipt_center));
                    MapBindindAdapter.bindItemRightArrow(this.couponButton, AppCompatResources.getDrawable(this.couponButton.getContext(), R.drawable.ic_arrow_right_grey));
                    MapBindindAdapter.bindItemLeftIcon(this.invoiceButton, AppCompatResources.getDrawable(this.invoiceButton.getContext(), R.drawable.ic_pay));
                    MapBindindAdapter.bindItemRightArrow(this.invoiceButton, AppCompatResources.getDrawable(this.invoiceButton.getContext(), R.drawable.ic_arrow_right_grey));
                    MapBindindAdapter.bindItemLeftIcon(this.helpButton, AppCompatResources.getDrawable(this.helpButton.getContext(), R.drawable.ic_travel_settings));
                    MapBindindAdapter.bindItemRightArrow(this.helpButton, AppCompatResources.getDrawable(this.helpButton.getContext(), R.drawable.ic_arrow_right_grey));
        }
        // The child's pending work runs last, inside this same pass, so the account layout is
        // updated together with this screen.
        ViewDataBinding.executeBindingsOn(accountLayout);
    }
    /* flag mapping
        flag 0 (0x1L): accountLayout
        flag 1 (0x2L): darkMode
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
