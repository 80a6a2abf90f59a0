/*
 * Declares the bindable state and view references for one search-result row, as the abstract
 * data-binding base that SearchResultItemBindingImpl extends. The constructor stores views the
 * subclass has already located. The subclass setters write the five @Bindable variables, set a
 * dirty bit and request a rebind, and its executeBindings reads them back. darkMode has no
 * abstract setter here; only the concrete class adds setDarkMode.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class SearchResultItemBinding extends ViewDataBinding {
    @NonNull
    public final MapCustomTextView buyTicketText;
    @NonNull
    public final MapCustomTextView commentCountText;
    /**
     * Bindable variables are plain public fields; executeBindings in the subclass reads all five
     * on every pass, whichever dirty bit is set.
     */
    @Bindable
    public boolean darkMode;
    @Bindable
    public boolean selected;
    @Bindable
    public Site site;
    @Bindable
    public int status;
    @Bindable
    public boolean visible;

    @NonNull
    public final MapImageView brandLogo;
    @NonNull
    public final LinearLayout businessCategoryLayout;
    @NonNull
    public final ConstraintLayout clickableRoot;
    @NonNull
    public final MapTextView distanceText;
    @NonNull
    public final MapCustomTextView errorText;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final MapTextView nameText;
    @NonNull
    public final LinearLayout petrolPriceLayout;
    @NonNull
    public final MapRecyclerView reviewList;
    @NonNull
    public final MapCustomTextView ratingCountText;
    @NonNull
    public final MapCustomTextView ratingText;
    @NonNull
    public final LinearLayout ratingLayout;
    @NonNull
    public final MapRecyclerView resultList;
    @NonNull
    public final RelativeLayout resultLayout;
    @NonNull
    public final MapImageView routeImage;
    @NonNull
    public final MapVectorGraphView routeIcon;
    @NonNull
    public final MapTextView openStateText;
    @NonNull
    public final LinearLayout siteNameLayout;
    @NonNull
    public final MapTextView typeText;

    /**
     * Stores each located view in the final field of the same name, and passes fieldCount through
     * to ViewDataBinding as the number of observed local fields. The parameter order differs from
     * the field order and must match the subclass call exactly; a swap between two parameters of
     * the same view type would still compile but bind the wrong view.
     */
    public SearchResultItemBinding(Object component, View view, int fieldCount, MapRecyclerView resultListParam, LinearLayout businessCategoryLayoutParam, MapRecyclerView reviewListParam, MapVectorGraphView routeIconParam, MapCustomTextView commentCountTextParam, MapImageView brandLogoParam, MapTextView distanceTextParam, MapTextView nameTextParam, MapImageView routeImageParam, MapTextView typeTextParam, LinearLayout itemLayoutParam, LinearLayout siteNameLayoutParam, MapTextView openStateTextParam, LinearLayout petrolPriceLayoutParam, MapCustomTextView errorTextParam, MapCustomTextView ratingCountTextParam, LinearLayout ratingLayoutParam, MapCustomTextView ratingTextParam, RelativeLayout resultLayoutParam, ConstraintLayout clickableRootParam, MapCustomTextView buyTicketTextParam) {
        super(component, view, fieldCount);
        this.resultList = resultListParam;
        this.businessCategoryLayout = businessCategoryLayoutParam;
        this.reviewList = reviewListParam;
        this.routeIcon = routeIconParam;
        this.commentCountText = commentCountTextParam;
        this.brandLogo = brandLogoParam;
        this.distanceText = distanceTextParam;
        this.nameText = nameTextParam;
        this.routeImage = routeImageParam;
        this.typeText = typeTextParam;
        this.itemLayout = itemLayoutParam;
        this.siteNameLayout = siteNameLayoutParam;
        this.openStateText = openStateTextParam;
        this.petrolPriceLayout = petrolPriceLayoutParam;
        this.errorText = errorTextParam;
        this.ratingCountText = ratingCountTextParam;
        this.ratingLayout = ratingLayoutParam;
        this.ratingText = ratingTextParam;
        this.resultLayout = resultLayoutParam;
        this.clickableRoot = clickableRootParam;
        this.buyTicketText = buyTicketTextParam;
    }

    /**
     * Returns the last value stored by setVisible, or false before any call, since the field
     * starts at its Java default.
     */
    public boolean getVisible() {
        return this.visible;
    }

    /**
     * Implementations store the value, set a dirty bit under the object lock and request a rebind,
     * so views change on the next executeBindings pass rather than at once.
     */
    public abstract void setSelected(boolean value);

    /**
     * Accepts null; the implementation also registers the site as observed local field 0, so
     * changes to the Site object can schedule a rebind.
     */
    public abstract void setSite(@Nullable Site value);

    public abstract void setStatus(int value);

    public abstract void setVisible(boolean value);

    /**
     * Reads the field directly; it is null until setSite is given a value.
     */
    @Nullable
    public Site getSite() {
        return this.site;
    }
}
