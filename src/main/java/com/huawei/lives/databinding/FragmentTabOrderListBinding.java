/*
 * Abstract binding for the order list tab that holds typed references to thirteen views of the
 * layout and declares no bindable variables. A subclass locates the views and passes them to the
 * constructor, which stores each one in its final field. Callers then work with the views only
 * through these public fields.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiHwRecyclerView;

/**
 * Declares no bindable variable and no setter, so nothing here triggers a rebind.
 */
public abstract class FragmentTabOrderListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomTips;
    @NonNull
    public final LinearLayout livesCommonEmptyData;
    @NonNull
    public final LinearLayout llNavOrderListDetail;
    @NonNull
    public final RelativeLayout llNavOrderListDetailContent;
    @NonNull
    public final LinearLayout llNotLogin;
    @NonNull
    public final EmuiHwRecyclerView orderListView;
    @NonNull
    public final RelativeLayout tabOrderHeadContainer;
    @NonNull
    public final TextView tvGoLogin;
    @NonNull
    public final TextView tvOldDetailTip;
    @NonNull
    public final TextView tvOldDetailTipEmptyData;
    @NonNull
    public final TextView tvOldDetailTipEmptyDataLeft;
    @NonNull
    public final RelativeLayout tvOldDetailTipEmptyDataRel;
    @NonNull
    public final TextView tvOldDetailTipLeft;

    /**
     * Parameters come in the same order as the fields, alphabetical by name. A subclass must pass
     * views in exactly this order: several share a type (five TextViews, four LinearLayouts, three
     * RelativeLayouts), so a swap would still compile.
     */
    public FragmentTabOrderListBinding(Object bindingComponent, View root, int localFieldCount,
                                       LinearLayout bottomTips, LinearLayout livesCommonEmptyData, LinearLayout llNavOrderListDetail,
                                       RelativeLayout llNavOrderListDetailContent, LinearLayout llNotLogin,
                                       EmuiHwRecyclerView orderListView,
                                       RelativeLayout tabOrderHeadContainer, TextView tvGoLogin, TextView tvOldDetailTip,
                                       TextView tvOldDetailTipEmptyData, TextView tvOldDetailTipEmptyDataLeft,
                                       RelativeLayout tvOldDetailTipEmptyDataRel, TextView tvOldDetailTipLeft) {
        super(bindingComponent, root, localFieldCount);
        this.bottomTips = bottomTips;
        this.livesCommonEmptyData = livesCommonEmptyData;
        this.llNavOrderListDetail = llNavOrderListDetail;
        this.llNavOrderListDetailContent = llNavOrderListDetailContent;
        this.llNotLogin = llNotLogin;
        this.orderListView = orderListView;
        this.tabOrderHeadContainer = tabOrderHeadContainer;
        this.tvGoLogin = tvGoLogin;
        this.tvOldDetailTip = tvOldDetailTip;
        this.tvOldDetailTipEmptyData = tvOldDetailTipEmptyData;
        this.tvOldDetailTipEmptyDataLeft = tvOldDetailTipEmptyDataLeft;
        this.tvOldDetailTipEmptyDataRel = tvOldDetailTipEmptyDataRel;
        this.tvOldDetailTipLeft = tvOldDetailTipLeft;
    }
}
