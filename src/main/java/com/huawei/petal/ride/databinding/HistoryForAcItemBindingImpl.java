/*
 * Binds one search-history row. It takes a Records entry, a Site, the typed history text and three
 * flags, and pushes derived text, visibility, colours and backgrounds into the views held by
 * HistoryForAcItemBinding. Each setter stores its value, ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits, then recomputes and
 * writes only the view groups whose mask overlaps them. A Site passed to setSite is also observed,
 * so a whole-object change on it re-marks the site bit through onFieldChange, and every access to
 * mDirtyFlags synchronizes on this.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;

public class HistoryForAcItemBindingImpl extends HistoryForAcItemBinding {

    /**
     * No included sub-layouts, so mapBindings resolves views only from this layout's own tags and
     * ids.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id rather than by binding tag go to slots 12 to 14 of the
        // 15-slot bindings array; slots 0 to 11 are filled from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_image, 12);
        sViewsWithIds.put(R.id.contentParent, 13);
        sViewsWithIds.put(R.id.right_image, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout6;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public HistoryForAcItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root into a 15-element array (indices 0 to 14) and hands it to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public HistoryForAcItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observed-object slot that setSite uses
        // for the Site at id 0. Each cast depends on its array index holding the matching view
        // type; if the layout's view order changes but these indices do not, the cast throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[11]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[10]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[5]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[12]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Clears the tags that mapBindings used to find each view, so the views no longer carry
        // binding markers.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.deleteIcon.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.distanceText.setTag(null);
        this.rootLayout6 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.timeText.setTag(null);
        this.thumbnail.setTag(null);
        this.footerLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough: 0x80 is part of every mask that
                // executeBindings checks, so this bit alone recomputes all groups.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, including one set by a setter whose rebind has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a BR id to its typed setter and returns false for ids this layout does not bind. The
     * unboxing casts mean a null Boolean or Integer throws NullPointerException, and a value of
     * the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.historyText == variableId) {
            setHistoryText((java.lang.String) variable);
        }
        else if (BR.site == variableId) {
            setSite((com.huawei.maps.businessbase.model.Site) variable);
        }
        else if (BR.deletable == variableId) {
            setDeletable((java.lang.Boolean) variable);
        }
        else if (BR.isDark == variableId) {
            setEditable((java.lang.Boolean) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BR.records == variableId) {
            setRecords((com.huawei.maps.businessbase.model.records.Records) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    @Override
    public void setHistoryText(@Nullable java.lang.String HistoryText) {
        this.mHistoryText = HistoryText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.historyText);
        super.requestRebind();
    }
    @Override
    public void setSite(@Nullable com.huawei.maps.businessbase.model.Site Site) {
        // Moves the observer at local field 0 from the previous Site to the new one, so later
        // change notifications from this Site reach onFieldChange.
        updateRegistration(0, Site);
        this.mSite = Site;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.site);
        super.requestRebind();
    }
    @Override
    public void setDeletable(boolean Deletable) {
        this.mDeletable = Deletable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.deletable);
        super.requestRebind();
    }
    @Override
    public void setEditable(boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Override
    public void setRecords(@Nullable com.huawei.maps.businessbase.model.records.Records Records) {
        this.mRecords = Records;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.records);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the Site, is observed; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSite((com.huawei.maps.businessbase.model.Site) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSite(com.huawei.maps.businessbase.model.Site Site, int fieldId) {
        // Only a whole-object change (BR._all) marks the site bit. A notification for a single
        // field returns false and triggers no rebind.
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
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so the whole pass works on one consistent set of
        // values.
        String historyText = mHistoryText;
        Site site = mSite;
        boolean deletable = mDeletable;
        boolean editable = mEditable;
        boolean selected = mSelected;
        Records records = mRecords;
        int addressTextVisibility = 0;
        SpannableString formattedSiteName = null;
        String rating = null;
        String commentCount = null;
        String siteType = null;
        int businessVisibility = 0;
        int ratingVisibility = 0;
        int thumbnailVisibility = 0;
        int addressTextColor = 0;
        int thumbnailTint = 0;
        Drawable constraintLayoutBackground = null;
        Drawable thumbnailBackground = null;
        int deleteIconVisibility = 0;

        // 0xc4 is records (0x40), historyText (0x4) or full rebind (0x80). The site name depends
        // on both inputs, so it is reformatted when either changes.
        if ((dirtyFlags & 0xc4L) != 0) {
                if ((dirtyFlags & 0xc0L) != 0) {
                    // TextUtils.isEmpty treats null and an empty string alike. With records null
                    // or a blank address the address line becomes GONE; a non-empty address makes
                    // it VISIBLE.
                    boolean siteAddressEmpty = TextUtils.isEmpty(records != null ? records.getSiteAddress() : null);
                    if ((dirtyFlags & 0xc0L) != 0) {
                        if (siteAddressEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    addressTextVisibility = siteAddressEmpty ? View.GONE : View.VISIBLE;
                }
                // SiteFormatUtil.formatString receives the record's site name, or null when
                // records is null, together with historyText; the resulting SpannableString is
                // written to timeText in the write phase.
                formattedSiteName = SiteFormatUtil.formatString(records != null ? records.getSiteName() : null, historyText);
        }
        // 0x81 is site or full rebind. All five SiteFormatUtil lookups take the same Site, which
        // may be null, so they are recomputed together.
        if ((dirtyFlags & 0x81L) != 0) {
                boolean showBusinessAndCategory = SiteFormatUtil.isShowBusinessAndCategory(site);
                commentCount = SiteFormatUtil.getCommentCount(site);
                siteType = SiteFormatUtil.getType(site);
                boolean showRatingAndComment = SiteFormatUtil.isShowRatingAndComment(site);
                rating = SiteFormatUtil.getRating(site);
                if ((dirtyFlags & 0x81L) != 0) {
                    if (showBusinessAndCategory) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (showRatingAndComment) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Example: when isShowRatingAndComment returns false, ratingVisibility is GONE and
                // footerLayout is hidden further down.
                businessVisibility = showBusinessAndCategory ? View.VISIBLE : View.GONE;
                ratingVisibility = showRatingAndComment ? View.VISIBLE : View.GONE;
        }
        // 0x88 is deletable or full rebind; the thumbnail is shown only while deletable is true.
        if ((dirtyFlags & 0x88L) != 0) {
                if ((dirtyFlags & 0x88L) != 0) {
                    if (deletable) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                thumbnailVisibility = deletable ? View.VISIBLE : View.GONE;
        }
        // 0x90 is editable or full rebind. A true editable picks the dark secondary text colour,
        // the dark selector and the dark route background with a black tint; false picks the light
        // variants with a white tint.
        if ((dirtyFlags & 0x90L) != 0) {
                if ((dirtyFlags & 0x90L) != 0) {
                    if (editable) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                addressTextColor = editable ? getColorFromResource(addressText, R.color.hos_text_color_secondary_dark)
                        : getColorFromResource(addressText, R.color.hos_text_color_secondary);
                constraintLayoutBackground = AppCompatResources.getDrawable(constraintLayout.getContext(),
                        editable ? R.drawable.click_customer_selector_dark : R.drawable.click_customer_selector);
                thumbnailTint = getColorFromResource(thumbnail, editable ? R.color.black : R.color.white);
                thumbnailBackground = AppCompatResources.getDrawable(thumbnail.getContext(),
                        editable ? R.drawable.map_route_bg_dark : R.drawable.map_route_bg);
        }
        // 0xa0 is selected or full rebind; deleteIcon is visible only while selected is true.
        if ((dirtyFlags & 0xa0L) != 0) {
                if ((dirtyFlags & 0xa0L) != 0) {
                    if (selected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                deleteIconVisibility = selected ? View.VISIBLE : View.GONE;
        }

        // The write phase reuses the masks of the compute phase, so each view is touched only when
        // one of its inputs changed or a full rebind is pending.
        if ((dirtyFlags & 0x81L) != 0) {
                this.rootLayout.setVisibility(businessVisibility);
                TextViewBindingAdapter.setText(this.nameText, commentCount);
                TextViewBindingAdapter.setText(this.distanceText, siteType);
                this.footerLayout.setVisibility(ratingVisibility);
                TextViewBindingAdapter.setText(this.countText, rating);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // These settings are constants, so they are applied only on a full rebind (0x80).
                RecyclerViewBindingAdapter.setOverScrollEnabled(this.recyclerView, false);
                RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
                this.deleteIcon.setVisibility(deleteIconVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                this.addressText.setTextColor(addressTextColor);
                ViewBindingAdapter.setBackground(this.constraintLayout, constraintLayoutBackground);
                ViewBindingAdapter.setBackground(this.thumbnail, thumbnailBackground);
            // ImageView.setImageTintList exists only from API 21, so on older devices the
            // thumbnail keeps its untinted image.
            if (getBuildSdkInt() >= 21) {
                this.thumbnail.setImageTintList(Converters.convertColorToColorStateList(thumbnailTint));
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                this.addressText.setVisibility(addressTextVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                TextViewBindingAdapter.setText(this.timeText, formattedSiteName);
        }
        if ((dirtyFlags & 0x88L) != 0) {
                this.thumbnail.setVisibility(thumbnailVisibility);
        }
    }
    // dirty flag
    // bits: 0x1 site, 0x4 historyText, 0x8 deletable, 0x10 editable, 0x20 selected, 0x40 records, 0x80 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
