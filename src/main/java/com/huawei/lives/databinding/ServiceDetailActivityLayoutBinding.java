package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.pubportal.view.WrapContentHeightViewPager;
import com.huawei.lives.ui.model.NearDetailViewModel;
import com.huawei.lives.widget.SafeRecyclerView;
import com.huawei.lives.widget.SimpleTabLayout;
import com.huawei.lives.widget.horizontalscroll.NestedHorizontalRecyclerView;

/**
 * Base binding of the nearby store detail page (service_detail_activity_layout): the views that
 * ServiceDetailActivityLayoutBindingImpl passes up, in the order of its constructor call.
 */
public abstract class ServiceDetailActivityLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView storeStatusText;

    @NonNull
    public final TextView openTimeText;

    @NonNull
    public final ColumnContainerLayout detailContainer;

    @NonNull
    public final SafeRecyclerView reviewRecyclerView;

    @NonNull
    public final LinearLayout labelView;

    @NonNull
    public final ImageView discountImg;

    @NonNull
    public final LinearLayout discountLayout;

    @NonNull
    public final NestedHorizontalRecyclerView discountRecyclerView;

    @NonNull
    public final ConstraintLayout discountTitleLayout;

    @NonNull
    public final ImageView headerLogo;

    @NonNull
    public final ImageView commentLogo;

    @NonNull
    public final ImageView discountLogo;

    @NonNull
    public final ImageView recommendLogo;

    @NonNull
    public final ImageView storeRecommendLogo;

    @NonNull
    public final SimpleTabLayout recommendTabLayout;

    @NonNull
    public final NestedHorizontalRecyclerView recommendRecyclerView;

    @NonNull
    public final IswHwProgressBinding progressInclude;

    @NonNull
    public final IncludeServerErrorLayoutBinding serverErrorInclude;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final LinearLayout businessInfoLayout;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final WrapContentHeightViewPager recommendViewPager;

    @NonNull
    public final TextView textMore;

    @NonNull
    public final TextView commentMoreText;

    @NonNull
    public final TextView commentTitleText;

    @NonNull
    public final TextView discountMoreText;

    @NonNull
    public final TextView discountTitleText;

    @NonNull
    public final TextView recommendMoreText;

    @NonNull
    public final TextView storeRecommendMoreText;

    @NonNull
    public final TextView titleText;

    @Bindable
    public NearDetailViewModel mViewModel;

    public ServiceDetailActivityLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        TextView storeStatusText,
        TextView openTimeText,
        ColumnContainerLayout detailContainer,
        SafeRecyclerView reviewRecyclerView,
        LinearLayout labelView,
        ImageView discountImg,
        LinearLayout discountLayout,
        NestedHorizontalRecyclerView discountRecyclerView,
        ConstraintLayout discountTitleLayout,
        ImageView headerLogo,
        ImageView commentLogo,
        ImageView discountLogo,
        ImageView recommendLogo,
        ImageView storeRecommendLogo,
        SimpleTabLayout recommendTabLayout,
        NestedHorizontalRecyclerView recommendRecyclerView,
        IswHwProgressBinding progressInclude,
        IncludeServerErrorLayoutBinding serverErrorInclude,
        TextView addressText,
        LinearLayout businessInfoLayout,
        RatingBar ratingBar,
        WrapContentHeightViewPager recommendViewPager,
        TextView textMore,
        TextView commentMoreText,
        TextView commentTitleText,
        TextView discountMoreText,
        TextView discountTitleText,
        TextView recommendMoreText,
        TextView storeRecommendMoreText,
        TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.storeStatusText = storeStatusText;
        this.openTimeText = openTimeText;
        this.detailContainer = detailContainer;
        this.reviewRecyclerView = reviewRecyclerView;
        this.labelView = labelView;
        this.discountImg = discountImg;
        this.discountLayout = discountLayout;
        this.discountRecyclerView = discountRecyclerView;
        this.discountTitleLayout = discountTitleLayout;
        this.headerLogo = headerLogo;
        this.commentLogo = commentLogo;
        this.discountLogo = discountLogo;
        this.recommendLogo = recommendLogo;
        this.storeRecommendLogo = storeRecommendLogo;
        this.recommendTabLayout = recommendTabLayout;
        this.recommendRecyclerView = recommendRecyclerView;
        this.progressInclude = progressInclude;
        this.serverErrorInclude = serverErrorInclude;
        this.addressText = addressText;
        this.businessInfoLayout = businessInfoLayout;
        this.ratingBar = ratingBar;
        this.recommendViewPager = recommendViewPager;
        this.textMore = textMore;
        this.commentMoreText = commentMoreText;
        this.commentTitleText = commentTitleText;
        this.discountMoreText = discountMoreText;
        this.discountTitleText = discountTitleText;
        this.recommendMoreText = recommendMoreText;
        this.storeRecommendMoreText = storeRecommendMoreText;
        this.titleText = titleText;
    }

    @Nullable
    public NearDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable NearDetailViewModel viewModel);
}
