/*
 * Abstract binding for the pay-detail screen: it holds five views (chart, amount text, list
 * layout, record list and footer text) and a set of inputs for text, pay state and which section
 * to show. Most inputs get an abstract setter that a subclass implements. orderStatus, visible,
 * mShowDivider and mCount have no setter here and are only public fields.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class FragmentTravelPayDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final MapVectorGraphView chartView;

    @NonNull
    public final MapCustomTextView amountText;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final MapRecyclerView recordList;

    @NonNull
    public final MapTextView footerText;

    // variables
    @Bindable
    public String mTitle;

    @Bindable
    public String mSubtitle;

    @Bindable
    public String mPrice;

    @Bindable
    public int mPayType;

    @Bindable
    public boolean mEnabled;

    @Bindable
    public String mPayMethod;

    @Bindable
    public String mOrderId;

    @Bindable
    public boolean mShowLoading;

    @Bindable
    public boolean mShowEmpty;

    @Bindable
    public boolean mShowError;

    @Bindable
    public boolean mShowContent;

    @Bindable
    public boolean mShowFooter;

    @Bindable
    public int orderStatus;

    @Bindable
    public boolean mShowCoupon;

    @Bindable
    public boolean visible;

    @Bindable
    public String mRemark;

    @Bindable
    public boolean mDarkMode;

    public boolean mShowDivider;

    public int mCount;

    /**
     * Stores the views a subclass passes in; localFieldCount goes to the base class, which tracks
     * that many observed child objects.
     */
    public FragmentTravelPayDetailBinding(Object bindingComponent, View root, int localFieldCount
        , MapVectorGraphView chartView, MapCustomTextView amountText, LinearLayout listLayout
        , MapRecyclerView recordList, MapTextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chartView = chartView;
        this.amountText = amountText;
        this.listLayout = listLayout;
        this.recordList = recordList;
        this.footerText = footerText;
    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setPrice(@Nullable String price);
    public abstract void setPayType(int payType);
    public abstract void setEnabled(boolean enabled);
    public abstract void setPayMethod(@Nullable String payMethod);
    public abstract void setOrderId(@Nullable String orderId);
    public abstract void setShowLoading(boolean showLoading);
    public abstract void setShowEmpty(boolean showEmpty);
    public abstract void setShowError(boolean showError);
    public abstract void setShowContent(boolean showContent);
    public abstract void setShowFooter(boolean showFooter);
    public abstract void setShowCoupon(boolean showCoupon);
    public abstract void setRemark(@Nullable String remark);
    public abstract void setDarkMode(boolean darkMode);
    /**
     * Returns the stored mDarkMode field; no other input has a getter here.
     */
    public boolean getDarkMode() {
        return mDarkMode;
    }
}
