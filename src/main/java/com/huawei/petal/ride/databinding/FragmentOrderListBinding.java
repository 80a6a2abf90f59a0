/*
 * Declares the view handles and bindable state for the order list screen: an action button, the
 * shared header include, network-error and no-data stubs wrapped in ViewStubProxy, and the order
 * RecyclerView. The constructor only stores the views it is given. The index argument goes to
 * ViewDataBinding as the count of observed local fields. The implementing class fills isLoading
 * and isShowingList through setLoading and setShowingList, which also schedule a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.maps.commonui.view.MapCustomButton;
import com.huawei.maps.commonui.view.MapRecyclerView;

public abstract class FragmentOrderListBinding extends ViewDataBinding {

    @NonNull
    public final MapCustomButton actionButton;

    @NonNull
    public final SettingPublicHeadBinding publicHead;

    @NonNull
    public final ViewStubProxy netErrorLayout;

    @NonNull
    public final ViewStubProxy noDataLayout;

    @NonNull
    public final MapRecyclerView orderList;

    public FragmentOrderListBinding(Object bindingComponent, View root, int index, MapCustomButton actionButton,
        SettingPublicHeadBinding publicHead, ViewStubProxy netErrorLayout, ViewStubProxy noDataLayout,
        MapRecyclerView orderList) {
        super(bindingComponent, root, index);
        this.actionButton = actionButton;
        this.publicHead = publicHead;
        this.netErrorLayout = netErrorLayout;
        this.noDataLayout = noDataLayout;
        this.orderList = orderList;
    }

    public abstract void setLoading(boolean isLoading);

    public abstract void setShowingList(boolean isShowingList);

    @Bindable
    public boolean isDarkMode;

    @Bindable
    public boolean isShowingList;

    @Bindable
    public boolean isLoading;


}
