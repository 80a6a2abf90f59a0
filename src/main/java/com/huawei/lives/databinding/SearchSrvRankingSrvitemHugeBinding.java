/*
 * Base type for the huge-size ranked service row binding. It holds the four views that its
 * implementation binds through named fields, and the two bindable variables that the
 * implementation's setters store before they request a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSrvRankingSrvItemLayout;
import com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1;

public abstract class SearchSrvRankingSrvitemHugeBinding extends ViewDataBinding {

    @NonNull
    public final PubServiceButton serviceButton;
    /**
     * The root item layout, taken from binding slot 0.
     */
    @NonNull
    public final SearchSrvRankingSrvItemLayout layout;
    @NonNull
    public final AttentionPrizeSubTitleStyle1 subTitleView;
    /**
     * Reached by id only: the implementation maps srv_title to extra slot 8 and binds no
     * expression to it.
     */
    @NonNull
    public final LinearLayout titleLayout;

    public SearchSrvRankingSrvitemHugeBinding(Object _bindingComponent, View _root, int _localFieldCount, PubServiceButton serviceButton,
          SearchSrvRankingSrvItemLayout layout, AttentionPrizeSubTitleStyle1 subTitleView, LinearLayout titleLayout) {

        // The local field count sets how many observable slots the binding has; the implementation
        // passes 1, for the view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceButton = serviceButton;
        this.layout = layout;
        this.subTitleView = subTitleView;
        this.titleLayout = titleLayout;
    }

    @Bindable
    public SearchGuideSrvRankingItemModel mItemModel;

    @Bindable
    public SearchGuidAssociateViewModel mViewModel;
}
