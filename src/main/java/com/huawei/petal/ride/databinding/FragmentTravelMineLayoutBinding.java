package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout;

/**
 * Holds the view references for the "mine" screen. llNoAccount is the binding of an included
 * layout, not a view.
 */
public abstract class FragmentTravelMineLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageButtonLayout couponLayout;

    @NonNull
    public final ImageButtonLayout helpLayout;

    @NonNull
    public final ImageButtonLayout invoiceLayout;

    @NonNull
    public final ImageButtonLayout mineCitybook;

    @NonNull
    public final ImageButtonLayout historyTripsLayout;

    @NonNull
    public final ScrollView llContainerUser;

    /**
     * Bindable login flag. No setter is declared in this class.
     */
    @Bindable
    public boolean mLogin;

    @NonNull
    public final LinearLayout llUserInfoPanel;

    @NonNull
    public final FragmentMineAccountBinding llNoAccount;

    @NonNull
    public final ImageButtonLayout menuItemLayout;

    /**
     * The parameter order differs from the field declaration order; for example, llNoAccount comes
     * before llContainerUser. Callers must pass arguments in parameter order.
     */
    @SuppressWarnings({"unchecked", "this-escape"})
    public FragmentTravelMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout couponLayout,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout helpLayout,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout invoiceLayout,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout mineCitybook,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout historyTripsLayout,
                                              com.huawei.petal.ride.databinding.FragmentMineAccountBinding llNoAccount,
                                              android.widget.ScrollView llContainerUser,
                                              com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout menuItemLayout,
                                              android.widget.LinearLayout llUserInfoPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponLayout = couponLayout;
        this.helpLayout = helpLayout;
        this.invoiceLayout = invoiceLayout;
        this.mineCitybook = mineCitybook;
        this.historyTripsLayout = historyTripsLayout;
        this.llNoAccount = llNoAccount;
        this.llContainerUser = llContainerUser;
        this.menuItemLayout = menuItemLayout;
        this.llUserInfoPanel = llUserInfoPanel;
    }

}
