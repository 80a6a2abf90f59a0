/*
 * Declares typed handles for a main-tab fragment layout. Each public final field holds one view or
 * one included-layout binding, and the constructor assigns each one once from views a subclass has
 * already located. The one bindable variable, the view model, is stored in a field and set through
 * the abstract setter. The concrete binding implements that setter to mark itself dirty and
 * schedule a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.viewmodel.MainTabFragmentViewModel;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.TabLayoutEx;

public abstract class FragmentMainTabLayoutNewBinding extends ViewDataBinding {

    @NonNull
    public final TabLayoutEx tabLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LayoutLoginTipViewBinding loginTipBinding;
    @NonNull
    public final RingLayout headRingLayout;
    @NonNull
    public final View topSpaceView;
    @NonNull
    public final FrameLayout closeEggLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final View selectServiceGuideView;
    @NonNull
    public final RingLayout loadingRingLayout;
    @NonNull
    public final IswHwProgressBinding progressBinding;
    @NonNull
    public final SyViewHeadLayoutBinding headLayoutBinding;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Read by the concrete binding during each binding pass; a null value makes every observed
     * value fall back to its null or false default.
     */
    @Bindable
    public MainTabFragmentViewModel mViewModel;

    /**
     * Takes the resolved views and child bindings in a fixed positional order. The first three
     * arguments go to the base class, where localFieldCount sets how many observable fields the
     * binding may track.
     */
    public FragmentMainTabLayoutNewBinding(Object bindingComponent, View root, int localFieldCount, TabLayoutEx tabLayout, LinearLayout rootLayout, LayoutLoginTipViewBinding loginTip, RingLayout headRingLayout, View topSpace, FrameLayout closeEggLayout, RelativeLayout headerLayout, View selectServiceGuideView, RingLayout loadingRingLayout, IswHwProgressBinding progress, SyViewHeadLayoutBinding headLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.rootLayout = rootLayout;
        this.loginTipBinding = loginTip;
        this.headRingLayout = headRingLayout;
        this.topSpaceView = topSpace;
        this.closeEggLayout = closeEggLayout;
        this.headerLayout = headerLayout;
        this.selectServiceGuideView = selectServiceGuideView;
        this.loadingRingLayout = loadingRingLayout;
        this.progressBinding = progress;
        this.headLayoutBinding = headLayout;
        this.viewPager = viewPager;
    }

    /**
     * Null is accepted; implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable MainTabFragmentViewModel viewModel);

}
