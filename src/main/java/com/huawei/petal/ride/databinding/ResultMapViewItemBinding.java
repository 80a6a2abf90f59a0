/*
 * Declares the abstract binding for a map-view search result item, holding final references to the
 * item's views and the bindable values that drive them. A subclass passes the inflated views and
 * its observed-field count through the constructor, which stores each view once. Callers then
 * supply data through the abstract setters declared at the end, each named after one of the
 * m-prefixed fields.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.view.MapCustomCardView;
import com.huawei.maps.commonui.view.MapCustomRatingBar;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.maps.commonui.view.imageview.CollectImageView;
import com.huawei.petal.ride.search.poi.PoiOpenStateInfo;
import com.huawei.petal.ride.search.ui.result.listener.IMapViewResultClickListener;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;

/**
 * Extends ViewDataBinding, which supplies the rebind machinery; this class adds only view fields,
 * bindable state and the constructor that fills them.
 */
public abstract class ResultMapViewItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MapCustomCardView imageCard;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final MapCustomCardView infoCard;

    @NonNull
    public final MapCustomTextView nameText;

    @NonNull
    public final MapCustomTextView distanceText;

    @NonNull
    public final MapCustomTextView openStateText;

    @NonNull
    public final MapCustomRatingBar ratingBar;

    @NonNull
    public final MapCustomTextView addressText;

    @NonNull
    public final MapCustomTextView priceText;

    @NonNull
    public final MapImageView photoImage;

    @NonNull
    public final MapTextView badgeText;

    @NonNull
    public final MapCustomTextView reviewText;

    @NonNull
    public final MapImageView shareImage;

    @NonNull
    public final CollectImageView collectImage;

    @NonNull
    public final MapVectorGraphView walkIcon;

    @NonNull
    public final MapVectorGraphView driveIcon;

    @NonNull
    public final MapImageView navigateImage;

    @NonNull
    public final MapImageView closeImage;

    @NonNull
    public final MapCustomTextView hoursText;

    @NonNull
    public final MapCustomTextView phoneText;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout openLayout;

    @NonNull
    public final MapTextView timeText;

    @NonNull
    public final MapCustomTextView durationText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @Bindable
    public Integer mIndex;

    @Bindable
    public String mName;

    @Bindable
    public String mAddress;

    /**
     * Primitive fields such as this start as false, and mRating as 0, until their setter runs;
     * they can never hold null.
     */
    @Bindable
    public boolean mCollected;

    @Bindable
    public boolean mOpen;

    @Bindable
    public boolean mShowRating;

    @Bindable
    public int mRating;

    @Bindable
    public boolean mShowDistance;

    /**
     * Starts as null, as do the object fields after it, until a value is assigned.
     */
    @Bindable
    public Site mSite;

    @Bindable
    public boolean mHighlighted;

    /**
     * No setter for this field, mClickListener or mPoiOpenStateInfo is declared in this class,
     * unlike the ten abstract setters below.
     */
    @Bindable
    public SearchResultViewModel mViewModel;

    @Bindable
    public IMapViewResultClickListener mClickListener;

    @Bindable
    public PoiOpenStateInfo mPoiOpenStateInfo;

    /**
     * Parameters are not in field-declaration order: infoCard follows imageCard, detailLayout,
     * contentLayout and ratingLayout come after closeImage, and priceText sits between
     * bottomLayout and durationText. A subclass passing views positionally must follow this list,
     * since views of the same type would be swapped without any compile error.
     */
    public ResultMapViewItemBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout, MapCustomCardView imageCard,
                                       MapCustomCardView infoCard, MapCustomTextView nameText,
                                       MapCustomTextView distanceText, MapCustomTextView openStateText,
                                       MapCustomRatingBar ratingBar, MapCustomTextView addressText,
                                       MapImageView photoImage, MapTextView badgeText, MapCustomTextView reviewText,
                                       MapImageView shareImage, CollectImageView collectImage,
                                       MapVectorGraphView walkIcon, MapVectorGraphView driveIcon, MapImageView navigateImage,
                                       MapImageView closeImage, LinearLayout detailLayout, ConstraintLayout contentLayout,
                                       LinearLayout ratingLayout, MapCustomTextView hoursText, MapCustomTextView phoneText,
                                       LinearLayout tagsLayout, LinearLayout actionLayout, LinearLayout openLayout,
                                       MapTextView timeText, LinearLayout bottomLayout, MapCustomTextView priceText,
                                       MapCustomTextView durationText, LinearLayout footerLayout) {

        // ViewDataBinding uses localFieldCount to size its observed-field slots, so it must match
        // the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageCard = imageCard;
        this.infoCard = infoCard;
        this.nameText = nameText;
        this.distanceText = distanceText;
        this.openStateText = openStateText;
        this.ratingBar = ratingBar;
        this.addressText = addressText;
        this.photoImage = photoImage;
        this.badgeText = badgeText;
        this.reviewText = reviewText;
        this.shareImage = shareImage;
        this.collectImage = collectImage;
        this.walkIcon = walkIcon;
        this.driveIcon = driveIcon;
        this.navigateImage = navigateImage;
        this.closeImage = closeImage;
        this.detailLayout = detailLayout;
        this.contentLayout = contentLayout;
        this.ratingLayout = ratingLayout;
        this.hoursText = hoursText;
        this.phoneText = phoneText;
        this.tagsLayout = tagsLayout;
        this.actionLayout = actionLayout;
        this.openLayout = openLayout;
        this.timeText = timeText;
        this.bottomLayout = bottomLayout;
        this.priceText = priceText;
        this.durationText = durationText;
        this.footerLayout = footerLayout;
    }

    /**
     * Setters take a nullable object where the field is an object and a primitive where it is
     * primitive, so setIndex(null) is allowed but setRating needs an int.
     */
    public abstract void setIndex(@Nullable Integer index);

    public abstract void setName(@Nullable String name);

    public abstract void setAddress(@Nullable String address);

    public abstract void setCollected(boolean collected);

    public abstract void setOpen(boolean open);

    public abstract void setShowRating(boolean showRating);

    public abstract void setRating(int rating);

    public abstract void setShowDistance(boolean showDistance);

    /**
     * Accepts null, matching the nullable mSite field.
     */
    public abstract void setSite(@Nullable Site site);

    public abstract void setHighlighted(boolean highlighted);

}
