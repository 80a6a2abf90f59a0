/*
 * Declares a bindable view holder for a tabbed category screen. It keeps a bindable view model and
 * click event, plus final references to the root, a title row with two images, a tab layout, a
 * divider, a content container, a nested binding and a view pager. Only setViewModel is abstract,
 * so a subclass supplies how the view model reaches these views; the click event has no setter
 * declared here.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.viewmodel.CategoryTabFragmentViewModel;
import com.huawei.lives.widget.verticaltablayout.HiLiveTabLayout;

/**
 * 分类
 */
public abstract class CategoryTabSuccessLayoutBinding extends ViewDataBinding {

    @Bindable
    public CategoryTabFragmentViewModel mViewModel;

    /**
     * Bindable, but unlike mViewModel it has no abstract setter in this class.
     */
    @Bindable
    public LiveEvent mClickEvent;

    @NonNull
    public final HiLiveTabLayout tabLayout;

    @NonNull
    public final View contentDivider;

    @NonNull
    public final LinearLayout tabLayoutContentView;

    @NonNull
    public final ViewPager2 tabLayoutViewPager;

    /**
     * Holds the binding of an included layout, so its views are reached through that binding
     * rather than through fields here.
     */
    @NonNull
    public final FragmentTabMainCityBinding tabMainCity;

    @NonNull
    public final LinearLayout titleLayout;

    /**
     * The root of the layout; it is the first view argument of the constructor, though it is
     * declared last among the fields.
     */
    @NonNull
    public final ConstraintLayout tabRootLayout;

    @NonNull
    public final ImageView tabTitleIvFirst;

    @NonNull
    public final ImageView tabTitleIvTwo;


    /**
     * localFieldCount is handed to ViewDataBinding. Views are assigned in parameter order,
     * which differs from the field declaration order.
     */
    public CategoryTabSuccessLayoutBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout tabRootLayout, LinearLayout titleLayout,
                                              LinearLayout tabLayoutContentView, ImageView tabTitleIvFirst,
                                              ImageView tabTitleIvTwo, HiLiveTabLayout tabLayout, View contentDivider,
                                              FragmentTabMainCityBinding tabMainCity, ViewPager2 tabLayoutViewPager) {
        super(bindingComponent, view, localFieldCount);
        this.tabRootLayout = tabRootLayout;
        this.titleLayout = titleLayout;
        this.tabLayoutContentView = tabLayoutContentView;
        this.tabTitleIvFirst = tabTitleIvFirst;
        this.tabTitleIvTwo = tabTitleIvTwo;
        this.tabLayout = tabLayout;
        this.contentDivider = contentDivider;
        this.tabMainCity = tabMainCity;
        this.tabLayoutViewPager = tabLayoutViewPager;
    }

    /**
     * The only abstract setter; each implementation decides which views refresh when the view
     * model changes.
     */
    public abstract void setViewModel(@Nullable CategoryTabFragmentViewModel viewModel);
}
