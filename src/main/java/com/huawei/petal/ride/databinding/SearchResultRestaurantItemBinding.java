/*
 * Declares the view references and bindable variables for a restaurant row in search results, as
 * an abstract data-binding base. The constructor stores eleven views located by a subclass. The
 * class declares no setters, getters or binding logic, so the public @Bindable fields keep their
 * Java defaults (null, 0, false) until something assigns them.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class SearchResultRestaurantItemBinding extends ViewDataBinding {
    /**
     * Each bindable value is a plain mutable field, while the final view fields are set once by
     * the constructor and never reassigned.
     */
    @Bindable
    public String address;
    @NonNull
    public final MapTextView addressText;
    @Bindable
    public String commentCount;
    @NonNull
    public final MapTextView commentCountText;
    @Bindable
    public int distance;
    @NonNull
    public final LinearLayout itemLayout;
    @Bindable
    public String name;
    @NonNull
    public final MapTextView nameText;
    @Bindable
    public boolean open;
    @Bindable
    public String openState;
    @NonNull
    public final MapTextView openStateText;
    @NonNull
    public final MapTextView priceText;
    @NonNull
    public final MapRecyclerView recyclerView;
    /**
     * rating is an int while ratingText holds a string; the two are stored separately and nothing
     * here keeps them in step.
     */
    @Bindable
    public int rating;
    @NonNull
    public final MapTextView ratingLabelText;
    @Bindable
    public String ratingText;
    @NonNull
    public final RelativeLayout rootLayout;
    @Bindable
    public boolean selected;
    @Bindable
    public Site site;
    @Bindable
    public int status;
    @Bindable
    public String type;
    @NonNull
    public final MapTextView typeText;
    @Bindable
    public boolean visible;

    @NonNull
    public final ConstraintLayout cardLayout;

    // Values the item's Impl binds, one per setter it offers.
    @Bindable
    public int mPosition;
    @Bindable
    public String mTitle;
    @Bindable
    public String mFormattedPrice;
    @Bindable
    public int mViewType;
    /**
     * mSelected and mSite sit beside selected and site above; they are separate fields, so writing
     * one pair leaves the other untouched.
     */
    @Bindable
    public boolean mSelected;
    @Bindable
    public Site mSite;
    @Bindable
    public boolean mDarkTheme;
    @Bindable
    public String mExtra;
    @Bindable
    public String mSubtitle;
    @Bindable
    public int mIndex;
    @Bindable
    public String mSecondaryText;
    @Bindable
    public String mAddress;
    @Bindable
    public boolean mExpanded;


    /**
     * Assigns each view to the field of the same name and passes fieldCount through to
     * ViewDataBinding. The argument order must match the subclass call; seven parameters share the
     * MapTextView type, so a swap among them would compile yet bind the wrong text view.
     */
    public SearchResultRestaurantItemBinding(Object component, View view, int fieldCount, MapTextView nameTextParam, MapTextView addressTextParam, MapTextView typeTextParam, MapTextView openStateTextParam, MapTextView commentCountTextParam, MapTextView ratingLabelTextParam, MapRecyclerView recyclerViewParam, MapTextView priceTextParam, RelativeLayout rootLayoutParam, ConstraintLayout cardLayoutParam, LinearLayout itemLayoutParam) {
        super(component, view, fieldCount);
        this.nameText = nameTextParam;
        this.addressText = addressTextParam;
        this.typeText = typeTextParam;
        this.openStateText = openStateTextParam;
        this.commentCountText = commentCountTextParam;
        this.ratingLabelText = ratingLabelTextParam;
        this.recyclerView = recyclerViewParam;
        this.priceText = priceTextParam;
        this.rootLayout = rootLayoutParam;
        this.cardLayout = cardLayoutParam;
        this.itemLayout = itemLayoutParam;
    }
}
