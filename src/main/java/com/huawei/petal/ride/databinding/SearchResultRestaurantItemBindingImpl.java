/*
 * Binds one restaurant search-result card. Setters store a value, set that input's dirty bit in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and writes
 * only the affected text, visibility, padding and colors to the views. The bits are 0x1 site, 0x4
 * title, 0x10 viewType, 0x40 darkTheme, 0x100 subtitle, 0x400 secondaryText and 0x800 address, and
 * 0x2000 is the full-refresh bit set by invalidateAll, which every apply mask includes. The Site
 * is also observed, so a whole-object change on it sets bit 0x1 again. Setters, invalidateAll,
 * onChangeSite and executeBindings touch mDirtyFlags only inside synchronized(this).
 */
package com.huawei.petal.ride.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;

public class SearchResultRestaurantItemBindingImpl extends SearchResultRestaurantItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression, so they take slots 9, 10 and 11 in the
     * bindings array, after the root at 0 and the bound views at 1 to 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_item_content, 9);
        sViewsWithIds.put(R.id.result_llt, 10);
        sViewsWithIds.put(R.id.state_info_layout, 11);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2000
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomCardView mboundView0;

    public SearchResultRestaurantItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a 12-slot array. Index 0 is the root card, 1 to 8 are the
        // bound views and 9 to 11 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SearchResultRestaurantItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setSite fills with the Site.
        // Each cast fixes a view to its array index, so this order must match what mapBindings
        // produced.
        super(bindingComponent, root, 1
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[4]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[7]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[6]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[8]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Bound views are located through their tags during mapBindings; clearing the tags
        // afterwards frees them once mapping is done.
        this.openStateText.setTag(null);
        this.ratingLabelText.setTag(null);
        this.priceText.setTag(null);
        this.addressText.setTag(null);
        this.commentCountText.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (com.huawei.maps.commonui.view.MapCustomCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.typeText.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Marks the full-refresh bit and schedules the first pass, so every view receives its
        // initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2000 by itself is enough: every apply mask in
                // executeBindings includes it.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one a setter set after the last
            // executeBindings cleared the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not handle, so the caller can tell
        // nothing was applied. A null passed for an int or boolean id throws NullPointerException
        // on unboxing, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.formattedPrice == variableId) {
            setFormattedPrice((java.lang.String) variable);
        }
        else if (BR.viewType == variableId) {
            setViewType((int) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        }
        else if (BR.site == variableId) {
            setSite((com.huawei.maps.businessbase.model.Site) variable);
        }
        else if (BR.darkTheme == variableId) {
            setDarkTheme((boolean) variable);
        }
        else if (BR.extra == variableId) {
            setExtra((java.lang.String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.index == variableId) {
            setIndex((int) variable);
        }
        else if (BR.secondaryText == variableId) {
            setSecondaryText((java.lang.String) variable);
        }
        else if (BR.address == variableId) {
            setAddress((java.lang.String) variable);
        }
        else if (BR.expanded == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int Position) {

        this.mPosition = Position;
    }
    /**
     * The bit is ORed in under the lock, so changes still waiting for the next executeBindings are
     * kept. Several setter calls before that pass are handled in a single binding pass.
     */
    public void setTitle(@Nullable java.lang.String Title) {

        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setFormattedPrice(@Nullable java.lang.String FormattedPrice) {

        this.mFormattedPrice = FormattedPrice;
    }
    /**
     * Bit 0x10 drives both the top padding of nameText and the visibility of recyclerView.
     */
    public void setViewType(int ViewType) {

        this.mViewType = ViewType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewType);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {

        this.mSelected = Selected;
    }
    public void setSite(@Nullable com.huawei.maps.businessbase.model.Site Site) {
        // Registers the Site in observer slot 0 before storing it, which replaces the listener on
        // any previous Site. Change events from it arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Site);
        this.mSite = Site;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.site);
        super.requestRebind();
    }
    /**
     * Bit 0x40 recolors the seven text views and the card background together.
     */
    public void setDarkTheme(boolean DarkTheme) {

        this.mDarkTheme = DarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.darkTheme);
        super.requestRebind();
    }
    public void setExtra(@Nullable java.lang.String Extra) {

        this.mExtra = Extra;
    }
    /**
     * Bit 0x100 affects the text and visibility of commentCountText, and also the visibility of
     * ratingLabelText.
     */
    public void setSubtitle(@Nullable java.lang.String Subtitle) {

        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    public void setIndex(int Index) {

        this.mIndex = Index;
    }
    /**
     * Bit 0x400 reaches only the visibility of ratingLabelText, through hideAddressView in
     * executeBindings.
     */
    public void setSecondaryText(@Nullable java.lang.String SecondaryText) {

        this.mSecondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.secondaryText);
        super.requestRebind();
    }
    /**
     * Bit 0x800 sets the text and visibility of addressText.
     */
    public void setAddress(@Nullable java.lang.String Address) {

        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    public void setExpanded(boolean Expanded) {

        this.mExpanded = Expanded;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSite((com.huawei.maps.businessbase.model.Site) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSite(com.huawei.maps.businessbase.model.Site Site, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 again and returns true, so a rebind
        // follows. A change to a single Site property returns false and leaves the card as it is.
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
            // Copies the bits and clears them under the lock. A setter that runs during this pass
            // then sets new bits for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        int ViewType = this.mViewType;
        com.huawei.maps.businessbase.model.Site Site = this.mSite;
        boolean DarkTheme = this.mDarkTheme;
        java.lang.String Subtitle = this.mSubtitle;
        java.lang.String SecondaryText = this.mSecondaryText;
        java.lang.String Address = this.mAddress;
        // The title is recomputed when bit 0x4 or 0x2000 is set. For example, a title of "" gives
        // GONE and hides nameText, while "Noodle Bar" gives VISIBLE.
        long titleDirty = dirtyFlags & 0x2004L;
        int goneVisibility = 8;
        int titleVisibility;
        if (titleDirty != 0L) {
            boolean titleEmpty = TextUtils.isEmpty(title);
            if (titleDirty != 0L) {
                // The high bits ORed in here record which branch was chosen, but only in the local
                // copy. mDirtyFlags was already cleared, so they last for this pass alone.
                dirtyFlags |= titleEmpty ? 549755813888L : 274877906944L;
            }
            titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
        } else {
            // This zero and the other placeholders in the else branches are never written to a
            // view. Each view is updated only under the same mask that computed its real value.
            titleVisibility = 0;
        }
        long viewTypeDirty = dirtyFlags & 0x2010L;
        int outsideInfoVisibility;
        float titlePaddingTop;
        if (viewTypeDirty != 0L) {
            // Only viewType 1 shows recyclerView and gives nameText a dp_8 top padding. Any other
            // value, such as 0 or 2, gets dp_0 and hides the list.
            boolean isTypeOne = ViewType == 1;
            if (viewTypeDirty != 0L) {
                if (isTypeOne) {
                    dirtyFlags |= 0x80000000L | 137438953472L;
                } else {
                    dirtyFlags |= 0x40000000L | 68719476736L;
                }
            }
            // getDimension returns the size in pixels as a float, and setPaddingTop takes that
            // float.
            titlePaddingTop = this.nameText.getResources().getDimension(isTypeOne ? R.dimen.dp_8 : R.dimen.dp_0);
            outsideInfoVisibility = isTypeOne ? View.VISIBLE : View.GONE;
        } else {
            outsideInfoVisibility = 0;
            titlePaddingTop = 0.0F;
        }
        long siteDirty = dirtyFlags & 0x2001L;
        java.lang.String typeText;
        int openStateVisibility;
        java.lang.String openStateText;
        int typeVisibility;
        if (siteDirty != 0L) {
            // Both texts come from SiteFormatUtil for the current Site, and an empty result hides
            // the matching view.
            openStateText = SiteFormatUtil.getOpenState(Site);
            typeText = SiteFormatUtil.getType(Site);
            boolean openStateEmpty = TextUtils.isEmpty(openStateText);
            boolean typeEmpty = TextUtils.isEmpty(typeText);
            if (siteDirty != 0L) {
                dirtyFlags |= openStateEmpty ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0x2001L) != 0L) {
                dirtyFlags |= typeEmpty ? 2097152L : 1048576L;
            }
            // priceText is also given this visibility, so it disappears whenever the open-state
            // text is empty.
            openStateVisibility = openStateEmpty ? View.GONE : View.VISIBLE;
            typeVisibility = typeEmpty ? View.GONE : View.VISIBLE;
        } else {
            openStateText = null;
            typeText = null;
            openStateVisibility = 0;
            typeVisibility = 0;
        }
        long darkThemeDirty = dirtyFlags & 0x2040L;
        int chargingPriceColor;
        int addressColor;
        int titleColor;
        int recommendationColor;
        int cardBackgroundColor;
        int openStateInfoColor;
        int openStateColor;
        int addressExtraColor;
        if (darkThemeDirty != 0L) {
            if (darkThemeDirty != 0L) {
                if (DarkTheme) {
                    dirtyFlags |= 0x8000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x200000000L | 0x800000000L
                            | 0x20000000000L | 35184372088832L;
                } else {
                    dirtyFlags |= 0x4000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x100000000L | 0x400000000L
                            | 0x10000000000L | 17592186044416L;
                }
            }
            // Each color is resolved against the view it is later applied to: addressExtraColor
            // colors openStateText, addressColor colors ratingLabelText, openStateColor colors
            // addressText and titleColor colors typeText.
            addressExtraColor = getColorFromResource(this.openStateText,
                    DarkTheme ? R.color.hos_text_color_secondary_dark : R.color.hos_cloud_tip_color);
            chargingPriceColor = getColorFromResource(this.priceText,
                    DarkTheme ? R.color.hos_text_color_secondary_dark : R.color.hos_cloud_tip_color);
            titleColor = getColorFromResource(this.typeText,
                    DarkTheme ? R.color.hos_text_color_secondary_dark : R.color.hos_cloud_tip_color);
            addressColor = getColorFromResource(this.ratingLabelText,
                    DarkTheme ? R.color.hos_text_color_secondary_dark : R.color.hos_cloud_tip_color);
            openStateColor = getColorFromResource(this.addressText,
                    DarkTheme ? R.color.hos_text_color_secondary_dark : R.color.hos_cloud_tip_color);
            // nameText uses the primary text color, while the other six text views use either the
            // secondary dark color or the cloud tip color.
            recommendationColor = getColorFromResource(this.nameText,
                    DarkTheme ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
            openStateInfoColor = getColorFromResource(this.commentCountText,
                    DarkTheme ? R.color.hos_text_color_secondary_dark : R.color.hos_cloud_tip_color);
            // The card background switches between the dark and the light input-box background.
            cardBackgroundColor = getColorFromResource(this.mboundView0,
                    DarkTheme ? R.color.hos_color_input_box_bg_dark : R.color.hos_color_input_box_bg);
        } else {
            cardBackgroundColor = 0;
            addressColor = 0;
            recommendationColor = 0;
            addressExtraColor = 0;
            openStateInfoColor = 0;
            openStateColor = 0;
            chargingPriceColor = 0;
            titleColor = 0;
        }
        // Mask 0x2500 also covers secondaryText. That way subtitleEmpty is available to
        // hideAddressView even when only the secondary text changed.
        long subtitleDirty = dirtyFlags & 0x2500L;
        boolean subtitleEmpty;
        int subtitleVisibility;
        if (subtitleDirty != 0L) {
            subtitleEmpty = TextUtils.isEmpty(Subtitle);
            if (subtitleDirty != 0L) {
                if (subtitleEmpty) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    // This bit is read again below, and it is the only path by which SecondaryText
                    // is consulted. A non-empty subtitle is therefore required before the
                    // secondary text is checked at all.
                    dirtyFlags |= 0x40000000000L;
                }
            }
            // commentCountText is updated only for a subtitle change or a full refresh, not when
            // only secondaryText changed.
            if ((dirtyFlags & 0x2100L) != 0L) {
                dirtyFlags |= subtitleEmpty ? 140737488355328L : 70368744177664L;
            }
            if ((dirtyFlags & 0x2100L) != 0L) {
                subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
            } else {
                subtitleVisibility = 0;
            }
        } else {
            subtitleVisibility = 0;
            subtitleEmpty = false;
        }
        long addressDirty = dirtyFlags & 0x2800L;
        int addressVisibility;
        if (addressDirty != 0L) {
            // A null or empty address hides addressText, and the same value is also written as its
            // text.
            boolean addressEmpty = TextUtils.isEmpty(Address);
            if (addressDirty != 0L) {
                dirtyFlags |= addressEmpty ? 131072L : 65536L;
            }
            addressVisibility = addressEmpty ? View.GONE : View.VISIBLE;
        } else {
            addressVisibility = 0;
        }
        // the address view is hidden when either the subtitle or the secondary text is empty
        boolean hideAddressView = (dirtyFlags & 0x40000000000L) != 0L ? TextUtils.isEmpty(SecondaryText) : false;
        // Example: with subtitle "12 reviews" and secondaryText null, bit 0x40000000000 is set and
        // isEmpty(null) is true, so ratingLabelText becomes GONE. With secondaryText "4.5" it
        // stays VISIBLE.
        long addressViewDirty = dirtyFlags & 0x2500L;
        int addressViewVisibility;
        if (addressViewDirty != 0L) {
            if (subtitleEmpty) {
                hideAddressView = true;
            }
            if (addressViewDirty != 0L) {
                dirtyFlags |= hideAddressView ? 524288L : 262144L;
            }
            addressViewVisibility = !hideAddressView ? 0 : goneVisibility;
        } else {
            addressViewVisibility = 0;
        }
        // Each block below writes its views only when its own mask matches. An unchanged input
        // therefore leaves its views untouched.
        if ((dirtyFlags & 0x2001L) != 0L) {
            TextViewBindingAdapter.setText(this.openStateText, openStateText);
            this.openStateText.setVisibility(openStateVisibility);
            this.priceText.setVisibility(openStateVisibility);
            TextViewBindingAdapter.setText(this.typeText, typeText);
            this.typeText.setVisibility(typeVisibility);
        }
        if ((dirtyFlags & 0x2040L) != 0L) {
            this.openStateText.setTextColor(addressExtraColor);
            this.ratingLabelText.setTextColor(addressColor);
            this.priceText.setTextColor(chargingPriceColor);
            this.addressText.setTextColor(openStateColor);
            this.commentCountText.setTextColor(openStateInfoColor);
            this.nameText.setTextColor(recommendationColor);
            this.mboundView0.setCardBackgroundColor(cardBackgroundColor);
            this.typeText.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x2500L) != 0L) {
            this.ratingLabelText.setVisibility(addressViewVisibility);
        }
        if ((dirtyFlags & 0x2800L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, Address);
            this.addressText.setVisibility(addressVisibility);
        }
        if ((dirtyFlags & 0x2100L) != 0L) {
            TextViewBindingAdapter.setText(this.commentCountText, Subtitle);
            this.commentCountText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x2010L) != 0L) {
            ViewBindingAdapter.setPaddingTop(this.nameText, titlePaddingTop);
            this.recyclerView.setVisibility(outsideInfoVisibility);
        }
        if ((dirtyFlags & 0x2004L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, title);
            this.nameText.setVisibility(titleVisibility);
        }
        // Only a full refresh reaches this block, so overscroll and nested scrolling are switched
        // off once per invalidateAll rather than on every variable change.
        if ((dirtyFlags & 0x2000L) != 0L) {
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.recyclerView, false);
            this.recyclerView.setNestedScrollingEnabled(false);
        }
    }

}
