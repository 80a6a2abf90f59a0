/*
 * Holds final references to six ImageButtonLayout entries, a ScrollView, a horizontal LinearLayout
 * and the included account binding, plus bindable login and dark-mode flags. The constructor
 * assigns each reference once from its arguments. This class declares no setters for the two
 * flags.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout;

/**
 * Holds the view references for the "mine" screen. accountLayout is the binding of an included
 * layout, not a view.
 */
public abstract class FragmentTravelMineLayoutBinding extends ViewDataBinding {

    /**
     * View fields are final, so they are set only through the constructor and cannot be swapped
     * later.
     */
    @NonNull
    public final ImageButtonLayout couponButton;

    @NonNull
    public final ImageButtonLayout helpButton;

    @NonNull
    public final ImageButtonLayout invoiceButton;

    @NonNull
    public final ImageButtonLayout favoriteButton;

    @NonNull
    public final ImageButtonLayout historyButton;

    @NonNull
    public final ScrollView llContainerUser;

    /**
     * mLogin is public while mDarkMode is protected, so only mLogin can be read from outside the
     * package and its subclasses.
     */
    @Bindable
    public boolean mLogin;

    @Bindable
    protected boolean mDarkMode;

    @NonNull
    public final LinearLayout horizontalLayout;

    @NonNull
    public final FragmentMineAccountBinding accountLayout;

    @NonNull
    public final ImageButtonLayout contactButton;

    /**
     * The parameter order differs from the field declaration order; for example, accountLayout comes
     * before llContainerUser. Callers must pass arguments in parameter order.
     */
    @SuppressWarnings({"unchecked", "this-escape"})
    public FragmentTravelMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout couponButton,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout helpButton,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout invoiceButton,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout favoriteButton,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout historyButton,
                                              com.huawei.petal.ride.databinding.FragmentMineAccountBinding accountLayout,
                                              android.widget.ScrollView llContainerUser,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout contactButton,
                                              android.widget.LinearLayout horizontalLayout) {
        // The local field count goes straight to the base class, which sizes its observer slots
        // from it. The view references are then assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponButton = couponButton;
        this.helpButton = helpButton;
        this.invoiceButton = invoiceButton;
        this.favoriteButton = favoriteButton;
        this.historyButton = historyButton;
        this.accountLayout = accountLayout;
        this.llContainerUser = llContainerUser;
        this.contactButton = contactButton;
        this.horizontalLayout = horizontalLayout;
    }

}
