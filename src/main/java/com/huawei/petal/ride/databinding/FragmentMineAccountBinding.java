/*
 * Holds the four views of the account screen and a bindable isDark flag that a concrete subclass
 * turns into the close icon's look. The constructor stores the view references after passing the
 * binding component, root and observed-field count to ViewDataBinding. setDark is left abstract so
 * the subclass can mark the flag dirty when it is set.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.travel.mine.layout.PersonalHeaderView;

public abstract class FragmentMineAccountBinding extends ViewDataBinding {

    @NonNull
    public final View closeIconView;

    @NonNull
    public final RelativeLayout closeButton;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final PersonalHeaderView headerView;

    @Bindable
    public boolean isDark;

    public FragmentMineAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, View closeIconView, RelativeLayout closeButton, RelativeLayout rootLayout, PersonalHeaderView headerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIconView = closeIconView;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
    }

    public abstract void setDark(boolean dark);

}
