/*
 * Binds a site list item to a Site object and several boolean flags, setting its texts,
 * visibility, colors and backgrounds. The setters for site, expanded, editing and selected each
 * store the value, set a bit in mDirtyFlags under the object lock, notify listeners and request a
 * rebind. executeBindings later takes and clears those bits and refreshes only the view groups
 * whose mask matches: 0x1 the site texts, 0x4 the add button, 0x8 the color scheme, 0x10 the icon.
 * invalidateAll sets 0x40, which lies inside every mask, so a full pass refreshes all groups. The
 * site is also observed as field 0, so a whole-object change on it sets 0x1 again.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class SiteItemBindingImpl extends SiteItemBinding {

    /**
     * No other layouts are included into this one, so mapBindings has no included bindings to
     * resolve.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * These views have ids only. mapBindings places them at indexes 8 to 12, after the tagged
     * views at 0 to 7.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.location_img, 8);
        viewIdMap.put(R.id.right_llt, 9);
        viewIdMap.put(R.id.ll_link_nearbysearch, 10);
        viewIdMap.put(R.id.grid_layout, 11);
        viewIdMap.put(R.id.list_layout, 12);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x40.
     * Every read and write of it below holds this object's lock.
     */
    public long mDirtyFlags = -1L;
    // values this binding stores for its own bindings pass
    public boolean dark;
    public boolean expanded2;
    public boolean selected2;
    public boolean showDistance;
    public boolean showMarker;
    /**
     * Unlike the other views, this one is assigned here rather than passed to the super
     * constructor; it comes from index 3.
     */
    @NonNull
    public final MapTextView titleText;

    public SiteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, indexes 0 to 12, as read by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    /**
     * The 1 passed to super is the number of observed fields, used only by the site as field 0.
     * Indexes 0 to 7 hold tagged views and 8 to 12 the id-only views placed by viewIdMap.
     */
    public SiteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[6]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[8]
            , (com.huawei.maps.commonui.view.MapAddButton) bindings[5]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[4]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            );
        // The tags were needed only to locate these views during mapBindings, so they are cleared
        // once each view is in its field.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
        this.content.setTag(null);
        this.addButton.setTag(null);
        this.titleText = (com.huawei.maps.commonui.view.MapTextView) bindings[3];
        this.titleText.setTag(null);
        // These two come from the id-only indexes 11 and 12, so they have no binding tag to clear.
        this.gridLayout = (android.widget.LinearLayout) bindings[11];
        this.listLayout = (android.widget.LinearLayout) bindings[12];
        this.subtitle.setTag(null);
        this.distance.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of OR-ing it, so any pending bits are replaced, which is harmless
     * because 0x40 triggers every group in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending, including the 0x40 left by invalidateAll before the first
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for variable ids this layout does not use. The boolean ids unbox their
     * argument, so passing null for one of them throws a NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.added == variableId) {
            setAdded((boolean) variable);
        }
        else if (BR.expanded == variableId) {
            setExpanded((boolean) variable);
        }
        else if (BR.site == variableId) {
            setSite((com.huawei.maps.businessbase.model.Site) variable);
        }
        else if (BR.isDark == variableId) {
            setEditing((boolean) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        }
        else if (BR.showMarker == variableId) {
            setShowMarker((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdded(boolean Added) {
        this.selected2 = Added;
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.showDistance = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }
    @Override
    public void setSite(@Nullable com.huawei.maps.businessbase.model.Site Site) {
        // Registering the new site as observed field 0 routes its later change notifications to
        // onFieldChange with id 0.
        updateRegistration(0, Site);
        this.site = Site;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.site);
        super.requestRebind();
    }
    public void setShowMarker(boolean ShowMarker) {
        this.showMarker = ShowMarker;
    }
    @Override
    public void setEditing(boolean Editing) {
        this.dark = Editing;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.expanded2 = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    /**
     * Only the site is registered, as id 0; any other id returns false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSiteChanged((com.huawei.maps.businessbase.model.Site) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks bit 0x1; a change reported for a single
     * property id returns false and is not redrawn.
     */
    public final boolean onSiteChanged(com.huawei.maps.businessbase.model.Site Site, int fieldId) {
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
        // Taking and clearing the bits under the lock means a setter call made during this pass
        // sets a fresh bit for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals gives the whole pass one consistent set of values.
        boolean showDistance = this.showDistance;
        com.huawei.maps.businessbase.model.Site site = this.site;
        boolean dark = this.dark;
        boolean expanded2 = this.expanded2;

        int showDistanceViewGONE = 0;
        int expanded2ViewGONE = 0;
        java.lang.String selectedString = null;
        java.lang.String siteFormatAddress = null;
        java.lang.String siteDistance = null;
        java.lang.String siteName = null;
        android.graphics.drawable.Drawable imageViewAndroidBackground = null;
        int titleTextViewAndroidColor = 0;
        android.graphics.drawable.Drawable contentAndroidBackground = null;
        int imageViewAndroidTint = 0;
        int titleTextViewAndroidColor1 = 0;
        boolean siteNameEmpty = false;
        boolean siteDistanceEmpty = false;
        boolean titleTextEmpty = false;
        int titleViewVISIBLEGONE = 0;
        int titleTextViewVISIBLEGONE = 0;
        int distanceTextViewAndroidColor = 0;
        int subtitleTextViewAndroidColor = 0;

        // Bits above 0x40 are set only on this local copy, to record which branch each condition
        // took; of these, only 0x80 is read later in this pass.
        if ((dirtyFlags & 0x44L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                    if(showDistance) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
            }
                showDistanceViewGONE = ((showDistance) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when the site changed or on a full pass. With a null site, name and address stay
        // null, while getDistance is still called with that null site.
        if ((dirtyFlags & 0x41L) != 0) {
                if (site != null) {
                    siteFormatAddress = site.getFormatAddress();
                    siteName = site.getName();
                }
                siteDistance = com.huawei.petal.ride.search.poi.SiteFormatUtil.getDistance(site, true, true);

                siteNameEmpty = com.huawei.maps.businessbase.utils.StringUtil.isEmpty(siteName);
                siteDistanceEmpty = android.text.TextUtils.isEmpty(siteDistance);
                if ((dirtyFlags & 0x41L) != 0) {
                        if(siteNameEmpty) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                }
                // An empty distance sets 0x100, a non-empty one sets 0x80, and 0x80 later decides
                // whether the address must be checked.
                if ((dirtyFlags & 0x41L) != 0) {
                        if(siteDistanceEmpty) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20000L;
                        }
                }
                // The title view shows the distance text, so it is hidden whenever that text is
                // empty.
                titleViewVISIBLEGONE = ((siteDistanceEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Colors and backgrounds depend only on dark. For example, setEditing(true) leaves only
        // 0x8 pending, so this block and its apply block run while the texts are left untouched.
        if ((dirtyFlags & 0x48L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                    if(dark) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
            }
                imageViewAndroidBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), ((dark) ? (R.drawable.map_route_bg_dark) : (R.drawable.map_route_bg)));
                contentAndroidBackground = ((dark) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.content.getContext(), R.drawable.click_customer_defaultbg_dark_color_selector)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.content.getContext(), R.drawable.click_customer_defaultbg_color_selector)));
                subtitleTextViewAndroidColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitle, dark ? R.color.hos_text_color_secondary_dark : R.color.hos_text_color_secondary);
                imageViewAndroidTint = androidx.databinding.ViewDataBinding.getColorFromResource(this.image, dark ? R.color.black : R.color.white);
                distanceTextViewAndroidColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.distance, dark ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
                titleTextViewAndroidColor1 = ((dark) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.title, R.color.hos_text_color_secondary_dark)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.title, R.color.hos_text_color_secondary)));
                titleTextViewAndroidColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.titleText, dark ? R.color.hos_text_color_secondary_dark : R.color.hos_text_color_secondary);
        }

        // expanded2, stored by setSelected, shows the icon when true and hides it (GONE) when
        // false.
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                    if(expanded2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }
                expanded2ViewGONE = ((expanded2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // the address is only checked when the distance text is not empty
        if ((dirtyFlags & 0x80L) != 0) {
                titleTextEmpty = android.text.TextUtils.isEmpty(siteFormatAddress);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                // The distance view shows the site name, or the marked_location string when the
                // name is empty.
                selectedString = ((siteNameEmpty) ? (this.distance.getResources().getString(R.string.marked_location)) : (siteName));
        }
        // titleText is visible only when both the distance and the address are non-empty. With
        // distance "2 km" and an empty address, 0x80 is set, the address check gives true, and
        // titleText becomes GONE. An empty distance forces true whatever the address is.
        if ((dirtyFlags & 0x41L) != 0) {
                if (siteDistanceEmpty) {
                    titleTextEmpty = true;
                }
                if ((dirtyFlags & 0x41L) != 0) {
                        if(titleTextEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }
                titleTextViewVISIBLEGONE = ((titleTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x50L) != 0) {
            this.icon.setVisibility(expanded2ViewGONE);
        }

        // The title gets the distance text and the subtitle gets the formatted address.
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, siteDistance);
            this.title.setVisibility(titleViewVISIBLEGONE);
            this.titleText.setVisibility(titleTextViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, siteFormatAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, selectedString);
        }

        if ((dirtyFlags & 0x48L) != 0) {
            this.title.setTextColor(titleTextViewAndroidColor1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.image, imageViewAndroidBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.content, contentAndroidBackground);
            this.titleText.setTextColor(titleTextViewAndroidColor);
            this.subtitle.setTextColor(subtitleTextViewAndroidColor);
            this.distance.setTextColor(distanceTextViewAndroidColor);
            // setImageTintList exists only from API 21, so on older devices no tint is applied
            // here.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.image.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(imageViewAndroidTint));
            }
        }

        // The add button follows showDistance: VISIBLE when true, GONE when false.
        if ((dirtyFlags & 0x44L) != 0) {
            this.addButton.setVisibility(showDistanceViewGONE);
        }

    }
}
