/*
 * Binds the about screen's views and switches their drawables between two variants according to
 * one boolean, expanded. The constructor receives the views that mapBindings located and passes
 * them to the base class. It then registers the included header binding and schedules a first full
 * pass through invalidateAll. Setters and the header change callback only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits, applies only the
 * drawables whose bits are set, and then lets the header run its own bindings. All reads and
 * writes of mDirtyFlags inside methods happen under the instance lock, so a bit set from another
 * thread is not lost between the snapshot and the clear.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

/**
 * Concrete binding for the about layout: it fills the view fields declared by
 * FragmentTravelAboutLayoutBinding and implements dirty-flag tracking for the expanded variable
 * and the included header.
 */
public class FragmentTravelAboutLayoutBindingImpl extends FragmentTravelAboutLayoutBinding  {

    /**
     * Describes the single include: the layout setting_public_head, placed under the root at
     * binding index 0 and stored at binding index 12.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots 13 to 18, so that mapBindings
     * can still hand those views to the superclass constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The capacity of 19 matches the binding array size passed to mapBindings, which covers
        // indices 0 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[] {"setting_public_head"},
                new int[]{12}, new int[]{R.layout.setting_public_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_scroll_view, 13);
        sViewsWithIds.put(R.id.drawing_no, 14);
        sViewsWithIds.put(R.id.tv_map_copyright, 15);
        sViewsWithIds.put(R.id.tv_about_uuid, 16);
        sViewsWithIds.put(R.id.tv_data_source, 17);
        sViewsWithIds.put(R.id.about_other_provider, 18);
    }
    /**
     * The root ConstraintLayout at binding index 0; it has no expressions of its own beyond
     * clearing its tag.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The LinearLayout at index 1, whose background switches between hos_card_bg_dark and
     * hos_card_bg according to expanded.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public FragmentTravelAboutLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an Object array of 19 slots, using the
        // tags and sIncludes and sViewsWithIds to decide which view or child binding goes into
        // which slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentTravelAboutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the one observed child, publicHead, which arrives as
        // localFieldId 0 in onFieldChange. The casts must follow the parameter order of the
        // superclass constructor, because the arguments are positional.
        super(bindingComponent, root, 1
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[18]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[6]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[14]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[10]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[8]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[3]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[2]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[5]
            , (SettingPublicHeadBinding) bindings[12]
            , (android.widget.ScrollView) bindings[13]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[9]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[11]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[16]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[17]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[15]
            , (com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout) bindings[4]
            );
        // Clears the placeholder tags that inflation put on views with expressions, after
        // mapBindings has used them to fill the array.
        this.privacyButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.logoImage.setTag(null);
        this.shareButton.setTag(null);
        this.rateButton.setTag(null);
        this.updateButton.setTag(null);
        this.helpButton.setTag(null);
        // Links publicHead as a child of this binding, so that a rebind request from the header is
        // routed through this binding.
        setContainedBinding(this.publicHead);
        this.contactButton.setTag(null);
        this.termsButton.setTag(null);
        this.qrImage.setTag(null);
        this.logoutButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first bind. Without this call, no drawable would be applied until expanded
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a setter on another thread from racing with the read-and-clear in
        // executeBindings.
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because bit 0x4 alone makes
                // executeBindings take both the expanded-dependent block (mask 0x6) and the arrow
                // block (mask 0x4).
                mDirtyFlags = 0x4L;
        }
        // Propagates the full invalidation into the included header so it rebinds as well.
        this.publicHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x1 from the header alone, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when only the header has work left, even if this binding's own
        // flags are clear.
        if (this.publicHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.expanded is accepted. The value must be a non-null Boolean, because unboxing
        // null into setExpanded's boolean parameter throws NullPointerException.
        if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        // The field is written before the flag is set, so the executeBindings pass that the flag
        // triggers reads the new value.
        this.mExpanded = Expanded;
        synchronized(this) {
            // Bit 0x2 alone causes executeBindings to reapply only the dark or light drawables and
            // the header's setDark, not the arrow icons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.expanded);
        // Schedules executeBindings rather than running it here, so several quick changes can
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that any lifecycle-aware observers inside the header follow the same owner
        // as this binding.
        this.publicHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is publicHead; no other local field is registered, so every other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContainedBindingB((SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeContainedBindingB(SettingPublicHeadBinding ContainedBinding, int fieldId) {
        // Only a change of the whole header binding (BR._all) marks this binding dirty; a change
        // of any single field id is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 triggers neither view block below; its only effect is that the pass
                    // runs and reaches executeBindingsOn(publicHead).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears under the lock, so a change made during binding sets a fresh
        // bit and causes another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = mExpanded;
        android.graphics.drawable.Drawable termsButtonandroidBackgroundTerms = null;
        android.graphics.drawable.Drawable privacyButtonandroidBackgroundPrivacy = null;
        android.graphics.drawable.Drawable helpButtonandroidBackgroundHelpExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = null;
        android.graphics.drawable.Drawable updateButtonandroidBackgroundUpdateExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = null;
        android.graphics.drawable.Drawable qrImageandroidSrcQrCodeExpandedSettingTomLogoDarkSettingTomLogo = null;
        android.graphics.drawable.Drawable mboundView1androidBackgroundContentExpandedHosCardBgDarkHosCardBg = null;
        android.graphics.drawable.Drawable shareButtonandroidBackgroundShareExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = null;
        android.graphics.drawable.Drawable contactButtonandroidBackgroundContactDrawableExpandedSettingContactDarkBlueDrawableContactsIconSettingContactDarkBlueContactsIcon = null;
        android.graphics.drawable.Drawable rateButtonandroidBackgroundRateExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = null;
        android.graphics.drawable.Drawable logoutButtonandroidBackgroundLogoutDrawableExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = null;
        android.graphics.drawable.Drawable logoImageandroidSrcLogoImageExpandedNavinfologoDarkNavinfologoLight = null;

        // Runs on a change of expanded (0x2) or on a full rebind (0x4). For example,
        // setExpanded(true) leaves dirtyFlags at 0x2, and 0x2 & 0x6 is nonzero, so every ternary
        // below picks its dark drawable.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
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
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
            }

                // The terms, privacy, help, update, share, rate, contact and logout buttons all
                // resolve the same pair, click_customer_selector_dark when expanded and
                // click_customer_selector otherwise.
                termsButtonandroidBackgroundTerms = androidx.appcompat.content.res.AppCompatResources.getDrawable(termsButton.getContext(), expanded ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
                privacyButtonandroidBackgroundPrivacy = androidx.appcompat.content.res.AppCompatResources.getDrawable(privacyButton.getContext(), expanded ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
                helpButtonandroidBackgroundHelpExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = androidx.appcompat.content.res.AppCompatResources.getDrawable(helpButton.getContext(), expanded ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
                updateButtonandroidBackgroundUpdateExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = androidx.appcompat.content.res.AppCompatResources.getDrawable(updateButton.getContext(), expanded ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
                // The two image views switch their source image instead of their background:
                // qrImage between setting_tom_logo_dark and setting_tom_logo, and logoImage
                // between navinfologo_dark and navinfologo_light.
                qrImageandroidSrcQrCodeExpandedSettingTomLogoDarkSettingTomLogo = androidx.appcompat.content.res.AppCompatResources.getDrawable(qrImage.getContext(), expanded ? com.huawei.petal.ride.R.drawable.setting_tom_logo_dark : com.huawei.petal.ride.R.drawable.setting_tom_logo);
                mboundView1androidBackgroundContentExpandedHosCardBgDarkHosCardBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), expanded ? com.huawei.petal.ride.R.drawable.hos_card_bg_dark : com.huawei.petal.ride.R.drawable.hos_card_bg);
                shareButtonandroidBackgroundShareExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), expanded ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
                contactButtonandroidBackgroundContactDrawableExpandedSettingContactDarkBlueDrawableContactsIconSettingContactDarkBlueContactsIcon = expanded ? androidx.appcompat.content.res.AppCompatResources.getDrawable(contactButton.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector_dark) : androidx.appcompat.content.res.AppCompatResources.getDrawable(contactButton.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector);
                rateButtonandroidBackgroundRateExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = androidx.appcompat.content.res.AppCompatResources.getDrawable(rateButton.getContext(), expanded ? com.huawei.petal.ride.R.drawable.click_customer_selector_dark : com.huawei.petal.ride.R.drawable.click_customer_selector);
                logoutButtonandroidBackgroundLogoutDrawableExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector = expanded ? androidx.appcompat.content.res.AppCompatResources.getDrawable(logoutButton.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector_dark) : androidx.appcompat.content.res.AppCompatResources.getDrawable(logoutButton.getContext(), com.huawei.petal.ride.R.drawable.click_customer_selector);
                logoImageandroidSrcLogoImageExpandedNavinfologoDarkNavinfologoLight = androidx.appcompat.content.res.AppCompatResources.getDrawable(logoImage.getContext(), expanded ? com.huawei.petal.ride.R.drawable.navinfologo_dark : com.huawei.petal.ride.R.drawable.navinfologo_light);
        }
        // Uses the same mask as the resolve block above, so the locals are never null when applied
        // here.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.privacyButton, privacyButtonandroidBackgroundPrivacy);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1androidBackgroundContentExpandedHosCardBgDarkHosCardBg);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logoImage, logoImageandroidSrcLogoImageExpandedNavinfologoDarkNavinfologoLight);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shareButton, shareButtonandroidBackgroundShareExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rateButton, rateButtonandroidBackgroundRateExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.updateButton, updateButtonandroidBackgroundUpdateExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.helpButton, helpButtonandroidBackgroundHelpExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector);
            // The header's dark state follows expanded and is updated in the same pass as the
            // backgrounds.
            this.publicHead.setDark(expanded);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contactButton, contactButtonandroidBackgroundContactDrawableExpandedSettingContactDarkBlueDrawableContactsIconSettingContactDarkBlueContactsIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.termsButton, termsButtonandroidBackgroundTerms);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.qrImage, qrImageandroidSrcQrCodeExpandedSettingTomLogoDarkSettingTomLogo);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.logoutButton, logoutButtonandroidBackgroundLogoutDrawableExpandedCommonClickCustomerSelectorDarkCommonClickCustomerSelector);
        }
        // The arrow icon does not depend on expanded, so it is applied only on a full rebind. A
        // change of expanded alone (0x2) skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.privacyButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(privacyButton.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.shareButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.rateButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(rateButton.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.updateButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(updateButton.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.helpButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(helpButton.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.contactButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(contactButton.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.termsButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(termsButton.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
            com.huawei.petal.ride.search.common.MapBindindAdapter.bindItemRightArrow(this.logoutButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(logoutButton.getContext(), com.huawei.petal.ride.R.drawable.ic_arrow_right_grey));
        }
        // Runs after this binding's own updates on every pass, whatever the flags, so the header
        // applies the setDark value set above.
        executeBindingsOn(publicHead);
}
    // dirty flags: 0x1 contained head binding changed, 0x2 expanded changed, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
