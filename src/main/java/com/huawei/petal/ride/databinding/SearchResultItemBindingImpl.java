/*
 * Binds one search-result row's views to a Site and to the selected, status, visible and dark-mode
 * flags. Each setter stores its value, sets one bit in mDirtyFlags under the object lock and asks
 * for a rebind. executeBindings later snapshots and clears those bits, recomputes only the values
 * whose inputs changed, and pushes them to the views in apply blocks keyed on the same masks.
 * Changes inside the Site also arrive through the observer registered in setSite, which
 * onFieldChange routes to onSiteChanged. invalidateAll, called at the end of construction, sets
 * the full-rebind bit so the first pass fills every view.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;

public class SearchResultItemBindingImpl extends SearchResultItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array; the
     * static block fills slots 19 to 23, the views handed to the base class without any bound
     * value.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Views bound here but not exposed by the base class: the root at slot 0, the dot view at slot
     * 10 and the price layout at slot 2.
     */
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final View pointView;
    @NonNull
    public final LinearLayout priceLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with only the
     * full-rebind bit. Every read and write of it happens inside a synchronized (this) block.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_search_result_item, 19);
        sViewsWithIds.put(R.id.result_llt, 20);
        sViewsWithIds.put(R.id.ll_site_name, 21);
        sViewsWithIds.put(R.id.img_brand_logo, 22);
        sViewsWithIds.put(R.id.petrol_price_root, 23);
    }

    public SearchResultItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 24-slot array, finding views by their
        // binding tags or through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public SearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not numeric order; for
        // example bindings[18] becomes resultList and bindings[1] becomes clickableRoot. The
        // fieldCount of 1 covers the single observed local field, the Site.
        super(bindingComponent, root, 1, (MapRecyclerView) bindings[18], (LinearLayout) bindings[8], (MapRecyclerView) bindings[17], (MapVectorGraphView) bindings[4], (MapCustomTextView) bindings[16], (MapImageView) bindings[22], (MapTextView) bindings[7], (MapTextView) bindings[5], (MapImageView) bindings[3], (MapTextView) bindings[11], (LinearLayout) bindings[19], (LinearLayout) bindings[21], (MapTextView) bindings[9], (LinearLayout) bindings[23], (MapCustomTextView) bindings[13], (MapCustomTextView) bindings[12], (LinearLayout) bindings[14], (MapCustomTextView) bindings[15], (RelativeLayout) bindings[20], (ConstraintLayout) bindings[1], (MapCustomTextView) bindings[6]);
        // Resets the tag of each bound view to null once mapBindings has located it.
        this.resultList.setTag(null);
        this.businessCategoryLayout.setTag(null);
        this.reviewList.setTag(null);
        this.routeIcon.setTag(null);
        this.commentCountText.setTag(null);
        this.distanceText.setTag(null);
        this.nameText.setTag(null);
        this.routeImage.setTag(null);
        this.typeText.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.pointView = (View) bindings[10];
        this.pointView.setTag(null);
        this.priceLayout = (LinearLayout) bindings[2];
        this.priceLayout.setTag(null);
        this.openStateText.setTag(null);
        this.errorText.setTag(null);
        this.ratingCountText.setTag(null);
        this.ratingLayout.setTag(null);
        this.ratingText.setTag(null);
        this.clickableRoot.setTag(null);
        this.buyTicketText.setTag(null);
        // Attaches this binding to the root view; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override // com.huawei.petal.ride.databinding.SearchResultItemBinding
    public void setVisible(boolean value) {
        this.visible = value;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override // com.huawei.petal.ride.databinding.SearchResultItemBinding
    public void setSelected(boolean value) {
        this.selected = value;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    // Dirty bits: 0x1 site, 0x2 selected, 0x4 status, 0x8 dark mode, 0x10 visible, 0x20 full rebind.
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them in one locked step, so a setter that runs during
        // this pass leaves its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads all five variables once; the rest of the pass uses these locals, not the fields.
        boolean selectedValue = this.selected;
        int statusValue = this.status;
        Site siteValue = this.site;
        boolean darkModeValue = this.darkMode;
        boolean visibleValue = this.visible;
        // 0x36 covers selected, status, visible and the full-rebind bit, the inputs to route-icon
        // and price-layout visibility.
        long visibilityDirty = dirtyFlags & 0x36L;
        boolean statusOne;
        boolean selectedOrVisible;
        if (visibilityDirty != 0L) {
            if (visibilityDirty != 0L) {
                if (visibleValue) {
                    // Markers like this one are set only in the local copy and all lie above the
                    // low six bits, so the mask tests on those bits are unaffected; the route-icon
                    // logic further down reads this visible-true marker.
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if (statusValue == 1) {
                statusOne = true;
            } else {
                statusOne = false;
            }
            selectedOrVisible = selectedValue | visibleValue;
            if ((dirtyFlags & 0x36L) != 0L) {
                if (statusOne) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            // Placeholders for when no visibility input changed; every later use of these two
            // values sits in a block that is then skipped.
            statusOne = false;
            selectedOrVisible = false;
        }
        // 0x21 is the site bit plus full rebind; the Site-derived texts and visibilities are
        // recomputed only then.
        long siteDirty = dirtyFlags & 0x21L;
        int goneVisibility = 8;
        String name;
        int businessCategoryVisibility;
        int pointVisibility;
        int openStateVisibility;
        String openState;
        String commentCount;
        String type;
        int buyTicketVisibility;
        int ratingVisibility;
        String rating;
        if (siteDirty != 0L) {
            // SiteFormatUtil receives the site even when it is null, while the name is read
            // null-safely below.
            boolean isShowBusinessAndCategory = SiteFormatUtil.isShowBusinessAndCategory(siteValue);
            boolean isShowOpenTypePoint = SiteFormatUtil.isShowOpenTypePoint(siteValue);
            openState = SiteFormatUtil.getOpenState(siteValue);
            commentCount = SiteFormatUtil.getCommentCount(siteValue);
            type = SiteFormatUtil.getType(siteValue);
            boolean isBuyTicketAvailable = SiteFormatUtil.isBuyTicketAvailable(siteValue);
            boolean isShowRatingAndComment = SiteFormatUtil.isShowRatingAndComment(siteValue);
            rating = SiteFormatUtil.getRating(siteValue);
            if (siteDirty != 0L) {
                dirtyFlags |= isShowBusinessAndCategory ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= isShowOpenTypePoint ? 137438953472L : 68719476736L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= isBuyTicketAvailable ? 512L : 256L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= isShowRatingAndComment ? 2097152L : 1048576L;
            }
            name = siteValue != null ? siteValue.getName() : null;
            businessCategoryVisibility = isShowBusinessAndCategory ? View.VISIBLE : View.GONE;
            pointVisibility = isShowOpenTypePoint ? View.VISIBLE : View.GONE;
            // An empty or null open-state string hides openStateText: "" gives GONE, while any
            // non-empty text gives VISIBLE.
            boolean isEmpty = TextUtils.isEmpty(openState);
            buyTicketVisibility = isBuyTicketAvailable ? View.VISIBLE : View.GONE;
            ratingVisibility = isShowRatingAndComment ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= isEmpty ? 8388608L : 4194304L;
            }
            openStateVisibility = isEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These placeholders never reach a view, because the apply block for site values tests
            // the same 0x21 mask.
            name = null;
            openState = null;
            commentCount = null;
            type = null;
            rating = null;
            businessCategoryVisibility = 0;
            pointVisibility = 0;
            openStateVisibility = 0;
            buyTicketVisibility = 0;
            ratingVisibility = 0;
        }
        // 0x28 is dark mode plus full rebind; every colour and background is resolved again only
        // then, using the _dark resource when darkMode is true.
        long darkModeDirty = dirtyFlags & 0x28L;
        int buyTicketTextColor;
        Drawable routeImageBackground;
        Drawable buyTicketBackground;
        Drawable clickableRootBackground;
        int openStateTextColor;
        int routeImageTint;
        int nameTextColor;
        Drawable pointBackground;
        int distanceTextColor;
        int errorTextColor;
        int ratingCountTextColor;
        if (darkModeDirty != 0L) {
            if (darkModeDirty != 0L) {
                long colorFlags;
                long extraFlag;
                if (darkModeValue) {
                    colorFlags = dirtyFlags | 0x800L | 0x8000L | 0x20000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L
                            | 0x200000000L | 0x800000000L | 0x20000000000L;
                    extraFlag = 35184372088832L;
                } else {
                    colorFlags = dirtyFlags | 0x400L | 0x4000L | 0x10000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L
                            | 0x100000000L | 0x400000000L | 0x10000000000L;
                    extraFlag = 17592186044416L;
                }
                dirtyFlags = colorFlags | extraFlag;
            }
            if (darkModeValue) {
                clickableRootBackground = AppCompatResources.getDrawable(this.clickableRoot.getContext(), R.drawable.click_customer_selector_dark);
            } else {
                clickableRootBackground = AppCompatResources.getDrawable(this.clickableRoot.getContext(), R.drawable.click_customer_selector);
            }
            pointBackground = AppCompatResources.getDrawable(this.pointView.getContext(),
                    darkModeValue ? R.drawable.shape_black_point_dark : R.drawable.shape_black_point);
            // The route image tint runs opposite to the theme: black in dark mode, white
            // otherwise.
            routeImageTint = getColorFromResource(this.routeImage, darkModeValue ? R.color.black : R.color.white);
            routeImageBackground = AppCompatResources.getDrawable(this.routeImage.getContext(),
                    darkModeValue ? R.drawable.map_route_bg_dark : R.drawable.map_route_bg);
            distanceTextColor = darkModeValue ? getColorFromResource(this.distanceText, R.color.hos_text_color_secondary_dark) : getColorFromResource(this.distanceText, R.color.hos_text_color_secondary);
            buyTicketTextColor = getColorFromResource(this.buyTicketText,
                    darkModeValue ? R.color.poi_buy_ticket_available_dark : R.color.poi_buy_ticket_available);
            if (darkModeValue) {
                buyTicketBackground = AppCompatResources.getDrawable(this.buyTicketText.getContext(), R.drawable.shape_buy_ticket_available_dark);
            } else {
                buyTicketBackground = AppCompatResources.getDrawable(this.buyTicketText.getContext(), R.drawable.shape_buy_ticket_available);
            }
            nameTextColor = getColorFromResource(this.nameText,
                    darkModeValue ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
            errorTextColor = darkModeValue ? getColorFromResource(this.errorText, R.color.hos_color_error_dark) : getColorFromResource(this.errorText, R.color.hos_color_error);
            ratingCountTextColor = darkModeValue ? getColorFromResource(this.ratingCountText, R.color.hos_text_color_secondary_dark) : getColorFromResource(this.ratingCountText, R.color.hos_text_color_secondary);
            openStateTextColor = getColorFromResource(this.openStateText,
                    darkModeValue ? R.color.hos_text_color_secondary_dark : R.color.hos_text_color_secondary);
        } else {
            // As with the site values, these defaults go unused, since the colour apply block
            // tests the same 0x28 mask.
            pointBackground = null;
            routeImageBackground = null;
            clickableRootBackground = null;
            buyTicketBackground = null;
            errorTextColor = 0;
            ratingCountTextColor = 0;
            nameTextColor = 0;
            distanceTextColor = 0;
            openStateTextColor = 0;
            routeImageTint = 0;
            buyTicketTextColor = 0;
        }
        boolean showRouteIcon;
        // First value for the route icon: true only for status 2, because marker 0x40 is set only
        // when status is not 1.
        if ((dirtyFlags & 0x40L) != 0L && statusValue == 2) {
            showRouteIcon = true;
        } else {
            showRouteIcon = false;
        }
        // The visible-true marker: with it, selected or status 1 is enough to show the route icon.
        long visibleDirty = dirtyFlags & 0x80000000000L;
        boolean selectedOrStatusOne;
        if (visibleDirty != 0L) {
            selectedOrStatusOne = selectedValue | statusOne;
            if (visibleDirty != 0L) {
                if (selectedOrStatusOne) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            selectedOrStatusOne = false;
        }
        long priceDirty = dirtyFlags & 0x36L;
        int priceLayoutVisibility;
        if (priceDirty != 0L) {
            // The price layout is hidden when the row is selected, visible, or has status 1 or 2.
            // For example, status 0 with selected and visible false leaves it VISIBLE, while
            // status 2 alone hides it.
            boolean hidePriceLayout = selectedOrVisible | (statusOne ? true : showRouteIcon);
            if (priceDirty != 0L) {
                dirtyFlags |= hidePriceLayout ? 140737488355328L : 70368744177664L;
            }
            if (hidePriceLayout) {
                priceLayoutVisibility = 8;
            } else {
                priceLayoutVisibility = 0;
            }
        } else {
            priceLayoutVisibility = 0;
        }
        // Marker 0x40000 means visible with neither selected nor status 1, so the icon then
        // depends on status 2 alone.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (statusValue == 2) {
                showRouteIcon = true;
            } else {
                showRouteIcon = false;
            }
        }
        // Without the visible-true marker the icon is forced off; with it, selected or status 1
        // switches it on.
        if ((0x80000000000L & dirtyFlags) != 0L) {
            if (selectedOrStatusOne) {
                showRouteIcon = true;
            }
        } else {
            showRouteIcon = false;
        }
        // Net result: the route icon shows only when visible is true and the row is selected or
        // has status 1 or 2. For example, visible, unselected and status 2 shows it; the same with
        // visible false hides it.
        long routeIconDirty = dirtyFlags & 0x36L;
        int routeIconVisibility;
        if (routeIconDirty != 0L) {
            if (!visibleValue) {
                showRouteIcon = false;
            }
            if (routeIconDirty != 0L) {
                dirtyFlags |= showRouteIcon ? 8192L : 4096L;
            }
            // goneVisibility is 8, View.GONE, and 0 is View.VISIBLE.
            routeIconVisibility = showRouteIcon ? 0 : goneVisibility;
        } else {
            routeIconVisibility = 0;
        }
        // Only a full rebind sets 0x20, so over-scroll and physical fling are switched off on both
        // lists once, not on every data change.
        if ((dirtyFlags & 32) != 0) {
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.resultList, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.resultList, false);
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.reviewList, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.reviewList, false);
        }
        // 33, 54 and 40 are the masks 0x21, 0x36 and 0x28, so each apply block runs exactly when
        // its values were computed above.
        if ((dirtyFlags & 33) != 0) {
            this.businessCategoryLayout.setVisibility(businessCategoryVisibility);
            TextViewBindingAdapter.setText(this.commentCountText, commentCount);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.typeText, type);
            this.pointView.setVisibility(pointVisibility);
            TextViewBindingAdapter.setText(this.openStateText, openState);
            this.openStateText.setVisibility(openStateVisibility);
            this.ratingLayout.setVisibility(ratingVisibility);
            TextViewBindingAdapter.setText(this.ratingText, rating);
            this.buyTicketText.setVisibility(buyTicketVisibility);
        }
        if ((dirtyFlags & 54) != 0) {
            this.routeIcon.setVisibility(routeIconVisibility);
            this.priceLayout.setVisibility(priceLayoutVisibility);
        }
        if ((dirtyFlags & 40) != 0) {
            this.distanceText.setTextColor(distanceTextColor);
            this.nameText.setTextColor(nameTextColor);
            ViewBindingAdapter.setBackground(this.routeImage, routeImageBackground);
            ViewBindingAdapter.setBackground(this.pointView, pointBackground);
            this.openStateText.setTextColor(openStateTextColor);
            this.errorText.setTextColor(errorTextColor);
            this.ratingCountText.setTextColor(ratingCountTextColor);
            ViewBindingAdapter.setBackground(this.clickableRoot, clickableRootBackground);
            ViewBindingAdapter.setBackground(this.buyTicketText, buyTicketBackground);
            this.buyTicketText.setTextColor(buyTicketTextColor);
            // setImageTintList exists from API 21, so older builds keep the image's default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.routeImage.setImageTintList(Converters.convertColorToColorStateList(routeImageTint));
            }
        }
    }

    @Override // com.huawei.petal.ride.databinding.SearchResultItemBinding
    public void setStatus(int value) {
        this.status = value;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override // com.huawei.petal.ride.databinding.SearchResultItemBinding
    public void setSite(@Nullable Site value) {
        // Registers the new site as observed local field 0 before storing it, so later changes
        // reported by the Site object come back through onFieldChange.
        updateRegistration(0, value);
        this.site = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.site);
        super.requestRebind();
    }

    public final boolean onSiteChanged(Site site, int fieldId) {
        // Only a whole-object change (BR._all) marks the site dirty; a change reported for a
        // single property returns false and marks nothing.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed slot, the one registered by setSite; any other slot is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onSiteChanged((Site) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial full-rebind bit, means executeBindings still has
            // work to do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Declared only in this class, since the base has the darkMode field but no setter; bit 0x8
     * triggers a full colour and background refresh.
     */
    public void setDarkMode(boolean value) {
        this.darkMode = value;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone is enough, because every compute and apply mask
            // includes it.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unboxes without a null check, so a null value for selected, status, darkMode or visible
        // throws NullPointerException, and a wrong type throws ClassCastException; site alone
        // accepts null.
        if (BR.selected == variableId) {
            setSelected(((Boolean) variable).booleanValue());
        } else if (BR.status == variableId) {
            setStatus(((Integer) variable).intValue());
        } else if (BR.site == variableId) {
            setSite((Site) variable);
        } else if (BR.darkMode == variableId) {
            setDarkMode(((Boolean) variable).booleanValue());
        } else if (BR.visible != variableId) {
            return false;
        } else {
            setVisible(((Boolean) variable).booleanValue());
        }
        return true;
    }
}
