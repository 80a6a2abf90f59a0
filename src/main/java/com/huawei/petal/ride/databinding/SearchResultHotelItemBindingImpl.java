/*
 * Binds one hotel search result card: each setter stores its value, sets that value's bit in
 * mDirtyFlags and requests a rebind, and executeBindings later pushes the changed values into the
 * views. The constructor maps the inflated layout into 21 view slots, clears their tags and calls
 * invalidateAll, so the first pass sets every view. executeBindings takes and clears the flag word
 * under the lock, derives visibilities, texts and colors only for inputs whose bits are set, then
 * writes each view only when its mask matches. The Site is the one observable input; its change
 * events reach onFieldChange and mark it dirty the same way a setter does.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.view.MapCustomButton;
import com.huawei.maps.commonui.view.MapCustomCardView;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;

/**
 * Input bits in mDirtyFlags: site 0x1, isBooked 0x2, distanceMeters 0x4, ratingText 0x20,
 * priceText 0x40, hotelPhone 0x80, isSelected 0x100, tagText 0x200, hotelAddress 0x800, isExpanded
 * 0x1000, hotelName 0x4000, isOpen 0x8000, and 0x10000 for a full rebind. Every mask in
 * executeBindings includes 0x10000, so a full rebind refreshes every view.
 */
public class SearchResultHotelItemBindingImpl extends SearchResultHotelItemBinding {

    /**
     * Always null here, so mapBindings gets no included layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no bound expression to their slots in the bindings array, so
     * mapBindings can still place them there.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The root card, held apart from the superclass fields so executeBindings can set its
     * background color.
     */
    @NonNull
    public final MapCustomCardView mboundView0;

    /**
     * Starts at -1 so every bit is set, but the constructor's call to invalidateAll replaces it
     * with 0x10000 before any pass runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * Only cleared here and checked by hasPendingBindings; no setter in this class sets it.
     */
    public long mOldDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 16 to 20 are the last five of the 21 that mapBindings fills; slots 0 to 15 come
        // from views tagged for binding in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_item_content, 16);
        sViewsWithIds.put(R.id.result_llt, 17);
        sViewsWithIds.put(R.id.state_info_layout, 18);
        sViewsWithIds.put(R.id.img_brand_logo, 19);
        sViewsWithIds.put(R.id.qualify_info_layout_price, 20);
    }

    /**
     * Inflation entry point: mapBindings walks the root view and returns a 21-slot array, which
     * the other constructor reads by fixed index.
     */
    public SearchResultHotelItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21,
                sIncludes, sViewsWithIds));
    }

    public SearchResultHotelItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single Site registered at id
        // 0 in setSite. Each cast relies on the slot index matching the layout; a mismatched slot
        // fails here with a ClassCastException.
        super(bindingComponent, root, 1, (MapTextView) bindings[1],
                (MapCustomButton) bindings[7], (MapCustomTextView) bindings[14], (MapTextView) bindings[4],
                (MapTextView) bindings[2],
                (MapTextView) bindings[8], (MapCustomTextView) bindings[13], (MapTextView) bindings[5],
                (LinearLayout) bindings[6],
                (MapImageView) bindings[19], (MapTextView) bindings[11], (MapTextView) bindings[3],
                (MapTextView) bindings[10], (LinearLayout) bindings[9], (MapRecyclerView) bindings[15],
                (LinearLayout) bindings[12], (ConstraintLayout) bindings[20],
                (RelativeLayout) bindings[17], (ConstraintLayout) bindings[16], (LinearLayout) bindings[18]);
        // Clears the tags data binding used to find the bound views during mapBindings, so they do
        // not stay on the views afterwards.
        this.nameView
                .setTag(null);
        this.bookButton
                .setTag(null);
        this.priceView
                .setTag(null);
        this.addressView
                .setTag(null);
        this.phoneView
                .setTag(null);
        this.ratingView
                .setTag(null);
        this.tagView
                .setTag(null);
        this.distanceView
                .setTag(null);
        this.infoLayout
                .setTag(null);
        this.titleView
                .setTag(null);
        this.subtitleView
                .setTag(null);
        this.statusView
                .setTag(null);
        this.actionLayout
                .setTag(null);
        // Slot 0 is the root card, which the superclass does not take.
        this.mboundView0 = (MapCustomCardView) bindings[0];
        this.mboundView0
                .setTag(null);
        this.recyclerView
                .setTag(null);
        this.footerLayout
                .setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Queues the first pass with every mask matching, so no view keeps its layout default once
        // that pass runs.
        invalidateAll();
    }

    /**
     * Marks all inputs dirty through the 0x10000 bit rather than setting each input bit; every
     * mask tests that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000L;
            mOldDirtyFlags = 0L;
        }
        requestRebind();
    }

    /**
     * True while either flag word is non-zero, that is, after any setter, Site change or
     * invalidateAll and before executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mOldDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to its typed setter; the casts unbox directly, so a null
     * for a boolean or int variable throws a NullPointerException. Returns false for any id this
     * layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isBooked == variableId) {
            setBooked((boolean) variable);
        } else if (BR.distanceMeters == variableId) {
            setDistanceMeters((int) variable);
        } else if (BR.isFavorite == variableId) {
            setFavorite((boolean) variable);
        } else if (BR.reviewCount == variableId) {
            setReviewCount((int) variable);
        } else if (BR.ratingText == variableId) {
            setRatingText(
                    (java.lang.String) variable);
        } else if (BR.priceText == variableId) {
            setPriceText(
                    (java.lang.String) variable);
        } else if (BR.hotelPhone == variableId) {
            setHotelPhone(
                    (java.lang.String) variable);
        } else if (BR.isSelected == variableId) {
            setSelected((boolean) variable);
        } else if (BR.tagText == variableId) {
            setTagText(
                    (java.lang.String) variable);
        } else if (BR.rankIndex == variableId) {
            setRankIndex((int) variable);
        } else if (BR.hotelAddress == variableId) {
            setHotelAddress(
                    (java.lang.String) variable);
        } else if (BR.site == variableId) {
            setSite(
                    (com.huawei.maps.businessbase.model.Site) variable);
        } else if (BR.isExpanded == variableId) {
            setExpanded((boolean) variable);
        } else if (BR.descriptionText == variableId) {
            setDescriptionText(
                    (java.lang.String) variable);
        } else if (BR.hotelName == variableId) {
            setHotelName(
                    (java.lang.String) variable);
        } else if (BR.isOpen == variableId) {
            setOpen((boolean) variable);
        } else {
            // Unknown ids are not an error here; the caller learns from the false result that this
            // binding has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only local field 0, the Site, is observed, so any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSiteChanged((com.huawei.maps.businessbase.model.Site) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true lets the base binding schedule a rebind. Only a notification for BR._all
     * marks the Site bit; a change to a single field of the Site returns false and leaves the
     * views as they are.
     */
    public final boolean onSiteChanged(
            com.huawei.maps.businessbase.model.Site Site,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass: snapshot and clear the flags, compute derived values for the inputs that
     * changed, then apply them. Every value that is computed is written only under the same or a
     * wider mask, so the placeholder values in the else branches never reach a view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Clearing inside the lock before the fields are read means a setter that runs during this
        // pass sets its bit again and gets a later pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mOldDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass works from one set of values.
        boolean isBooked = mIsBooked;
        int distanceMeters = mDistanceMeters;
        java.lang.String ratingText = mRatingText;
        java.lang.String priceText = mPriceText;
        java.lang.String hotelPhone = mHotelPhone;
        boolean isSelected = mIsSelected;
        java.lang.String tagText = mTagText;
        java.lang.String hotelAddress = mHotelAddress;
        com.huawei.maps.businessbase.model.Site site = mSite;
        boolean isExpanded = mIsExpanded;
        java.lang.String hotelName = mHotelName;
        boolean isOpen = mIsOpen;

        int priceViewVisibility;
        // 0x11062 covers the inputs that the tag view's text and color depend on: booked, rating,
        // price, expanded and full rebind.
        if ((dirtyFlags & 0x11062L) != 0L) {
            if ((dirtyFlags & 0x10062L) != 0L) {
                dirtyFlags |= isBooked ? 67108864L : 33554432L;
            }
            // When booked or expanded changed, the booked state is recorded as 0x400000000000 for
            // true or 0x200000000000 for false; the tag color block below reads these bits to
            // choose which color to load.
            if ((dirtyFlags & 0x11002L) != 0L) {
                if (isBooked) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            // The price view hides only when isBooked is false; for example isBooked false with
            // bit 0x2 set gives GONE, isBooked true gives VISIBLE.
            if ((dirtyFlags & 0x10002L) != 0L && !isBooked) {
                priceViewVisibility = android.view.View.GONE;
            } else {
                priceViewVisibility = android.view.View.VISIBLE;
            }
        } else {
            priceViewVisibility = android.view.View.VISIBLE;
        }

        // Distance changes drive the recycler visibility and the action layout's top padding
        // together.
        long distanceDirty = dirtyFlags & 0x10004L;
        int recyclerViewVisibility;
        float actionLayoutPaddingTop;
        if (distanceDirty != 0L) {
            // Only the exact value 1 counts; for example 1 shows the recycler with dp_8 padding,
            // while 0 or 250 hide it with dp_0 padding.
            boolean isDistanceOne = distanceMeters == 1;

            if (distanceDirty != 0L) {
                if (isDistanceOne) {
                    dirtyFlags |= 0x10000000000L | 4503599627370496L;
                } else {
                    dirtyFlags |= 0x8000000000L | 2251799813685248L;
                }
            }

            recyclerViewVisibility = (isDistanceOne ? android.view.View.VISIBLE : android.view.View.GONE);
            // Dimensions are read from the action layout's resources, so they are already in
            // pixels for that view's display.
            actionLayoutPaddingTop = isDistanceOne
                    ? actionLayout.getResources()
                    .getDimension(R.dimen.dp_8)
                    : actionLayout.getResources()
                            .getDimension(R.dimen.dp_0);
        } else {
            actionLayoutPaddingTop = 0.0F;
            recyclerViewVisibility = android.view.View.VISIBLE;
        }

        // The phone string drives the title view: its text and a visibility that is GONE when the
        // string is null or empty.
        long hotelPhoneDirty = dirtyFlags & 0x10080L;
        int titleViewVisibility;
        if (hotelPhoneDirty != 0L) {
            boolean hotelPhoneEmpty = android.text.TextUtils.isEmpty(hotelPhone);
            if (hotelPhoneDirty != 0L) {
                dirtyFlags |= hotelPhoneEmpty ? 1048576L : 524288L;
            }
            titleViewVisibility = hotelPhoneEmpty
                    ? android.view.View.GONE
                    : android.view.View.VISIBLE;
        } else {
            titleViewVisibility = android.view.View.VISIBLE;
        }

        // isSelected shows the footer layout when true and removes it with GONE when false.
        long selectedDirty = dirtyFlags & 0x10100L;
        int footerLayoutVisibility;
        if (selectedDirty != 0L) {
            if (selectedDirty != 0L) {
                dirtyFlags |= isSelected ? 4611686018427387904L : 2305843009213693952L;
            }
            footerLayoutVisibility = isSelected
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE;
        } else {
            footerLayoutVisibility = android.view.View.VISIBLE;
        }

        int distanceViewVisibility;
        boolean tagTextEmpty;
        // The tag text fills the distance view, which hides when the text is null or empty.
        // tagTextEmpty is reused below for the address view.
        if ((dirtyFlags & 0x10200L) != 0L) {
            tagTextEmpty = android.text.TextUtils.isEmpty(tagText);
            distanceViewVisibility = tagTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            distanceViewVisibility = android.view.View.VISIBLE;
            tagTextEmpty = false;
        }

        // The address string goes to the status view, which hides when the address is null or
        // empty.
        long hotelAddressDirty = dirtyFlags & 0x10800L;
        int statusViewVisibility;
        if (hotelAddressDirty != 0L) {
            boolean hotelAddressEmpty = android.text.TextUtils.isEmpty(hotelAddress);
            if (hotelAddressDirty != 0L) {
                dirtyFlags |= hotelAddressEmpty ? 288230376151711744L : 144115188075855872L;
            }
            statusViewVisibility = hotelAddressEmpty
                    ? android.view.View.GONE
                    : android.view.View.VISIBLE;
        } else {
            statusViewVisibility = android.view.View.VISIBLE;
        }

        // The open state text is derived from the Site rather than stored, so it is recomputed on
        // every Site change or full rebind.
        long siteDirty = dirtyFlags & 0x10001L;
        java.lang.String openState;
        int openStateVisibility;
        if (siteDirty != 0L) {
            // A null or empty result from getOpenState hides both the name view and the phone view
            // below.
            openState = SiteFormatUtil.getOpenState(site);
            boolean openStateEmpty = android.text.TextUtils.isEmpty(openState);
            if (siteDirty != 0L) {
                dirtyFlags |= openStateEmpty ? 268435456L : 134217728L;
            }
            openStateVisibility = openStateEmpty
                    ? android.view.View.GONE
                    : android.view.View.VISIBLE;
        } else {
            openState = null;
            openStateVisibility = android.view.View.VISIBLE;
        }

        // All theme-dependent colors and the button background are chosen here from isExpanded:
        // true picks the dark variants, false the light ones.
        long expandedDirty = dirtyFlags & 0x11000L;
        int statusViewTextColor;
        int subtitleViewTextColor;
        int cardBackgroundColor;
        int titleViewTextColor;
        int distanceViewTextColor;
        int phoneViewTextColor;
        int addressViewTextColor;
        Drawable bookButtonBackground;
        int nameViewTextColor;
        int ratingViewTextColor;
        int bookButtonTextColor;
        if (expandedDirty != 0L) {
            if (expandedDirty != 0L) {
                if (isExpanded) {
                    dirtyFlags |= 0x40000L | 0x100000000L | 0x400000000L | 0x1000000000L | 0x4000000000L
                            | 0x1000000000000L | 0x4000000000000L | 0x40000000000000L | 1152921504606846976L;
                } else {
                    dirtyFlags |= 0x20000L | 0x80000000L | 0x200000000L | 0x800000000L | 0x2000000000L
                            | 0x800000000000L | 0x2000000000000L | 0x20000000000000L | 0x800000000000000L
                            | Long.MIN_VALUE;
                }
            }
            // These two steps only add marker bits to the local copy; the tag colors themselves
            // are resolved in the 0x600000000000 block further down.
            if ((dirtyFlags & 0x400000000000L) != 0L) {
                dirtyFlags |= isExpanded ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                dirtyFlags |= isExpanded ? 4398046511104L : 2199023255552L;
            }
            // getColorFromResource resolves the color through the view's context, so the value
            // matches that view's theme.
            nameViewTextColor = ViewDataBinding.getColorFromResource(nameView,
                    isExpanded ? R.color.hos_text_color_secondary_dark : R.color.hos_cloud_tip_color);
            if (isExpanded) {
                distanceViewTextColor = ViewDataBinding.getColorFromResource(distanceView,
                        R.color.hos_text_color_secondary_dark);
            } else {
                distanceViewTextColor = ViewDataBinding.getColorFromResource(distanceView,
                        R.color.hos_cloud_tip_color);
            }
            if (isExpanded) {
                phoneViewTextColor = ViewDataBinding.getColorFromResource(phoneView,
                        R.color.hos_text_color_secondary_dark);
            } else {
                phoneViewTextColor = ViewDataBinding.getColorFromResource(phoneView, R.color.hos_cloud_tip_color);
            }
            if (isExpanded) {
                addressViewTextColor = ViewDataBinding.getColorFromResource(addressView,
                        R.color.hos_text_color_secondary_dark);
            } else {
                addressViewTextColor = ViewDataBinding.getColorFromResource(addressView,
                        R.color.hos_cloud_tip_color);
            }
            // The status view is the one text that uses the primary text colors instead of the
            // secondary or tip colors.
            if (isExpanded) {
                statusViewTextColor = ViewDataBinding.getColorFromResource(statusView,
                        R.color.hos_text_color_primary_dark);
            } else {
                statusViewTextColor = ViewDataBinding.getColorFromResource(statusView,
                        R.color.hos_text_color_primary);
            }
            if (isExpanded) {
                subtitleViewTextColor = ViewDataBinding.getColorFromResource(subtitleView,
                        R.color.hos_text_color_secondary_dark);
            } else {
                subtitleViewTextColor = ViewDataBinding.getColorFromResource(subtitleView,
                        R.color.hos_cloud_tip_color);
            }
            if (isExpanded) {
                cardBackgroundColor = ViewDataBinding.getColorFromResource(mboundView0,
                        R.color.hos_color_input_box_bg_dark);
            } else {
                cardBackgroundColor = ViewDataBinding.getColorFromResource(mboundView0,
                        R.color.hos_color_input_box_bg);
            }
            if (isExpanded) {
                bookButtonTextColor = ViewDataBinding.getColorFromResource(bookButton, R.color.hos_color_accent_dark);
            } else {
                bookButtonTextColor = ViewDataBinding.getColorFromResource(bookButton, R.color.hos_color_accent);
            }
            // In the light state the rating view uses its own navigation setting color, unlike the
            // other secondary texts.
            if (isExpanded) {
                ratingViewTextColor = ViewDataBinding.getColorFromResource(ratingView,
                        R.color.hos_text_color_secondary_dark);
            } else {
                ratingViewTextColor = ViewDataBinding.getColorFromResource(ratingView,
                        R.color.navi_setting_layout_color);
            }
            if (isExpanded) {
                titleViewTextColor = ViewDataBinding.getColorFromResource(titleView,
                        R.color.hos_text_color_secondary_dark);
            } else {
                titleViewTextColor = ViewDataBinding.getColorFromResource(titleView, R.color.hos_cloud_tip_color);
            }
            // AppCompatResources loads the drawable in a way that also works for vector drawables
            // on older platform levels.
            if (isExpanded) {
                bookButtonBackground = AppCompatResources.getDrawable(bookButton.getContext(),
                        R.drawable.btn_style_filleted_dark);
            } else {
                bookButtonBackground = AppCompatResources.getDrawable(bookButton.getContext(),
                        R.drawable.btn_style_filleted_light);
            }
        } else {
            // Zero and null are placeholders only; the writes that use them sit under the same
            // 0x11000 mask as the computation.
            bookButtonBackground = null;
            addressViewTextColor = 0;
            nameViewTextColor = 0;
            ratingViewTextColor = 0;
            phoneViewTextColor = 0;
            bookButtonTextColor = 0;
            titleViewTextColor = 0;
            distanceViewTextColor = 0;
            statusViewTextColor = 0;
            subtitleViewTextColor = 0;
            cardBackgroundColor = 0;
        }

        // Hotel name and tag text share this mask because the address view's visibility needs
        // both.
        long hotelNameDirty = dirtyFlags & 0x14200L;
        boolean hotelNameEmpty;
        int subtitleViewVisibility;
        if (hotelNameDirty != 0L) {
            hotelNameEmpty = android.text.TextUtils.isEmpty(hotelName);
            if (hotelNameDirty != 0L) {
                // 0x20000000 marks a non-empty name; the step below reads it to decide whether the
                // tag text emptiness must be checked again.
                dirtyFlags |= hotelNameEmpty ? 1073741824L : 536870912L;
            }
            // The subtitle only changes on a name change or full rebind; a tag-text change alone
            // runs this block but must not touch the subtitle.
            if ((dirtyFlags & 0x14000L) != 0L) {
                dirtyFlags |= hotelNameEmpty ? 72057594037927936L : 36028797018963968L;
            }
            if ((dirtyFlags & 0x14000L) != 0L) {
                subtitleViewVisibility = hotelNameEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                subtitleViewVisibility = android.view.View.VISIBLE;
            }
        } else {
            hotelNameEmpty = false;
            subtitleViewVisibility = android.view.View.VISIBLE;
        }

        // isOpen shows the info layout when true and removes it with GONE when false.
        long openDirty = dirtyFlags & 0x18000L;
        int infoLayoutVisibility;
        if (openDirty != 0L) {
            if (openDirty != 0L) {
                dirtyFlags |= isOpen ? 17592186044416L : 8796093022208L;
            }
            infoLayoutVisibility = isOpen ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            infoLayoutVisibility = android.view.View.VISIBLE;
        }

        // Recomputes tagTextEmpty when the name is non-empty, because only the tag text block
        // above sets it and that block may not have run on this pass.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            tagTextEmpty = android.text.TextUtils.isEmpty(tagText);
        }

        int pricetagTextColor;
        int contributionTextColor;
        // Runs only when the booked state was recorded above, that is, when booked, expanded or a
        // full rebind was dirty. It loads only the one color the tag view will use.
        if ((dirtyFlags & 0x600000000000L) != 0L) {
            if ((dirtyFlags & 0x11000L) != 0L) {
                if (isExpanded) {
                    dirtyFlags |= 0x40000L | 0x100000000L | 0x400000000L | 0x1000000000L | 0x4000000000L
                            | 0x1000000000000L | 0x4000000000000L | 0x40000000000000L | 1152921504606846976L;
                } else {
                    dirtyFlags |= 0x20000L | 0x80000000L | 0x200000000L | 0x800000000L | 0x2000000000L
                            | 0x800000000000L | 0x2000000000000L | 0x20000000000000L | 0x800000000000000L
                            | Long.MIN_VALUE;
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0L) {
                dirtyFlags |= isExpanded ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                dirtyFlags |= isExpanded ? 4398046511104L : 2199023255552L;
            }
            // A booked item gets the contribution color; for example booked and not expanded gives
            // contribution_point.
            if ((dirtyFlags & 0x400000000000L) != 0L) {
                if (isExpanded) {
                    contributionTextColor = ViewDataBinding.getColorFromResource(tagView,
                            R.color.contribution_point_dark);
                } else {
                    contributionTextColor = ViewDataBinding.getColorFromResource(tagView, R.color.contribution_point);
                }
            } else {
                contributionTextColor = 0;
            }
            // A non-booked item gets the price tag head color, dark variant when expanded.
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                pricetagTextColor = ViewDataBinding.getColorFromResource(tagView,
                        isExpanded ? R.color.pricetag_text_head_dark : R.color.pricetag_text_head);
            } else {
                pricetagTextColor = 0;
            }
        } else {
            contributionTextColor = 0;
            pricetagTextColor = 0;
        }

        // The tag view shows ratingText when not booked and priceText when booked; null is only a
        // placeholder when neither input changed.
        java.lang.String tagViewText = (dirtyFlags & 0x10062L) != 0L ? (!isBooked ? ratingText : priceText) : null;

        // The address view is visible only when both the hotel name and the tag text are
        // non-empty; for example name "A" with tag "" hides it, and an empty name hides it
        // whatever the tag is.
        long addressVisibilityDirty = dirtyFlags & 0x14200L;
        int addressViewVisibility;
        if (addressVisibilityDirty != 0L) {
            // An empty name forces the hidden case without needing to look at the tag text.
            if (hotelNameEmpty) {
                tagTextEmpty = true;
            }
            if (addressVisibilityDirty != 0L) {
                dirtyFlags |= tagTextEmpty ? 16777216L : 8388608L;
            }
            addressViewVisibility = !tagTextEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            addressViewVisibility = android.view.View.VISIBLE;
        }

        long tagColorDirty = dirtyFlags & 0x11002L;
        // Picks between the two colors loaded above using the same booked test as the tag text, so
        // text and color always follow the same branch.
        int tagViewTextColor = tagColorDirty != 0L ? (!isBooked ? pricetagTextColor : contributionTextColor) : 0;

        // The open state text and both visibilities depend only on the Site, so all three are
        // written together.
        if ((dirtyFlags & 0x10001L) != 0L) {
            TextViewBindingAdapter.setText(nameView, openState);
            nameView.setVisibility(openStateVisibility);
            phoneView.setVisibility(openStateVisibility);
        }
        // All theme colors are applied in one group, so a single isExpanded change repaints the
        // whole card.
        if ((dirtyFlags & 0x11000L) != 0L) {
            nameView.setTextColor(nameViewTextColor);
            ViewBindingAdapter.setBackground(bookButton, bookButtonBackground);
            bookButton.setTextColor(bookButtonTextColor);
            addressView.setTextColor(addressViewTextColor);
            phoneView.setTextColor(phoneViewTextColor);
            ratingView.setTextColor(ratingViewTextColor);
            distanceView.setTextColor(distanceViewTextColor);
            titleView.setTextColor(titleViewTextColor);
            subtitleView.setTextColor(subtitleViewTextColor);
            statusView.setTextColor(statusViewTextColor);
            this.mboundView0.setCardBackgroundColor(cardBackgroundColor);
        }
        // The price view's text follows ratingText and a full rebind only, while its visibility
        // follows isBooked below.
        if ((dirtyFlags & 0x10020L) != 0L) {
            TextViewBindingAdapter.setText(priceView, ratingText);
        }
        if ((dirtyFlags & 0x10002L) != 0L) {
            priceView.setVisibility(priceViewVisibility);
        }
        // Written on a name change, a tag change or a full rebind, matching the mask used to
        // compute this visibility.
        if ((dirtyFlags & 0x14200L) != 0L) {
            addressView.setVisibility(addressViewVisibility);
        }
        // Written only on a booked, expanded or full rebind change; a rating or price change alone
        // keeps the current color.
        if (tagColorDirty != 0L) {
            tagView.setTextColor(tagViewTextColor);
        }
        if ((dirtyFlags & 0x10062L) != 0L) {
            TextViewBindingAdapter.setText(tagView, tagViewText);
        }
        // The distance view takes both its text and its visibility from tagText.
        if ((dirtyFlags & 0x10200L) != 0L) {
            TextViewBindingAdapter.setText(distanceView, tagText);
            distanceView.setVisibility(distanceViewVisibility);
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            infoLayout.setVisibility(infoLayoutVisibility);
        }
        if ((dirtyFlags & 0x10080L) != 0L) {
            TextViewBindingAdapter.setText(titleView, hotelPhone);
            titleView.setVisibility(titleViewVisibility);
        }
        if ((dirtyFlags & 0x14000L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, hotelName);
            subtitleView.setVisibility(subtitleViewVisibility);
        }
        if ((dirtyFlags & 0x10800L) != 0L) {
            TextViewBindingAdapter.setText(statusView, hotelAddress);
            statusView.setVisibility(statusViewVisibility);
        }
        // Padding and recycler visibility come from the same distance test, so they are written
        // together.
        if ((dirtyFlags & 0x10004L) != 0L) {
            ViewBindingAdapter.setPaddingTop(actionLayout, actionLayoutPaddingTop);
            recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Only a full rebind reaches this, so overscroll and fling are disabled once, on the first
        // pass and after each invalidateAll.
        if ((dirtyFlags & 0x10000L) != 0L) {
            RecyclerViewBindingAdapter.setOverScrollEnabled(recyclerView, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(recyclerView, false);
        }
        // Written on a selection change or full rebind only.
        if ((dirtyFlags & 0x10100L) != 0L) {
            footerLayout.setVisibility(footerLayoutVisibility);
        }
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * observers, then request a rebind, so the pass that follows sees both the value and the bit.
     */
    public void setRatingText(@Nullable String ratingText) {
        this.mRatingText = ratingText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.ratingText);
        super.requestRebind();
    }

    public void setHotelName(@Nullable String hotelName) {
        this.mHotelName = hotelName;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.hotelName);
        super.requestRebind();
    }

    public void setHotelPhone(@Nullable String hotelPhone) {
        this.mHotelPhone = hotelPhone;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.hotelPhone);
        super.requestRebind();
    }

    public void setPriceText(@Nullable String priceText) {
        this.mPriceText = priceText;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.priceText);
        super.requestRebind();
    }

    /**
     * Bit 0x2 feeds the price view visibility, the tag text and the tag color.
     */
    public void setBooked(boolean isBooked) {
        this.mIsBooked = isBooked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isBooked);
        super.requestRebind();
    }

    public void setHotelAddress(@Nullable String hotelAddress) {
        this.mHotelAddress = hotelAddress;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.hotelAddress);
        super.requestRebind();
    }

    public void setTagText(@Nullable String tagText) {
        this.mTagText = tagText;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.tagText);
        super.requestRebind();
    }

    public void setOpen(boolean isOpen) {
        this.mIsOpen = isOpen;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.isOpen);
        super.requestRebind();
    }

    public void setExpanded(boolean isExpanded) {
        this.mIsExpanded = isExpanded;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    public void setDistanceMeters(int distanceMeters) {
        this.mDistanceMeters = distanceMeters;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.distanceMeters);
        super.requestRebind();
    }

    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    /**
     * Setting a new Site replaces the previous registration, so change events from the old Site no
     * longer reach onFieldChange.
     */
    public void setSite(@Nullable Site site) {
        // Registering at local id 0 ties this Site's notifications to case 0 in onFieldChange.
        updateRegistration(0, site);
        this.mSite = site;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.site);
        super.requestRebind();
    }

    /**
     * Only stores the value; no dirty bit is set and no rebind is requested, so no view is updated
     * by this call.
     */
    public void setDescriptionText(@Nullable String descriptionText) {
        this.mDescriptionText = descriptionText;
    }

    /**
     * Stores the value only, with no dirty bit and no rebind request.
     */
    public void setFavorite(boolean isFavorite) {
        this.mIsFavorite = isFavorite;
    }

    /**
     * Stores the value only, with no dirty bit and no rebind request.
     */
    public void setRankIndex(int rankIndex) {
        this.mRankIndex = rankIndex;
    }

    /**
     * Stores the value only, with no dirty bit and no rebind request.
     */
    public void setReviewCount(int reviewCount) {
        this.mReviewCount = reviewCount;
    }
}
