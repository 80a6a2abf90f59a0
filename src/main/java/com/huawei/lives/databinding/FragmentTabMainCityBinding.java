/*
 * Abstract data binding for the city tab layout: it holds final references to eight views of the
 * inflated layout and one bindable view model field, and leaves all update logic to a subclass. A
 * subclass constructor finds the views and passes them in, together with how many observed fields
 * it tracks. The view model then reaches the views through setViewModel and the subclass's rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.CategoryTabFragmentViewModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.SearchViewSwitcher;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.font.FontWrapLinearLayout;

public abstract class FragmentTabMainCityBinding extends ViewDataBinding {
    /**
     * localFieldCount goes to ViewDataBinding and sets how many observed fields the subclass may
     * register. Each view argument is stored in the final field of the same role.
     */
    public FragmentTabMainCityBinding(Object bindingComponent, View root, int localFieldCount, SearchViewSwitcher iswCityChoose, EmuiTextView hwHpCity,
     RelativeLayout rlSearch, ImageView hintRotate, ImageView image, HwGridLayout hwViewSearchHead,
     FontWrapLinearLayout layoutEmpty, HwGridLayout recyclerViewFirstLevel) {
        super(bindingComponent, root, localFieldCount);
        this.isw_city_choose = iswCityChoose;
        this.hw_hp_city = hwHpCity;
        this.rlsearch = rlSearch;
        this.hint_rotate = hintRotate;
        this.image = image;
        this.hw_view_search_head = hwViewSearchHead;
        this.layout_empty = layoutEmpty;
        this.recyclerView_first_level = recyclerViewFirstLevel;
    }

    @NonNull
    public final SearchViewSwitcher isw_city_choose;

    @NonNull
    public final EmuiTextView hw_hp_city;

    @NonNull
    public final RelativeLayout rlsearch;

    @NonNull
    public final ImageView hint_rotate;

    @NonNull
    public final ImageView image;

    @NonNull
    public final HwGridLayout hw_view_search_head;

    @NonNull
    public final FontWrapLinearLayout layout_empty;

    @NonNull
    public final HwGridLayout recyclerView_first_level;

    /**
     * Set by setViewModel, which also flags a rebind; the subclass's executeBindings reads it on
     * the next bind.
     */
    @Bindable
    public CategoryTabFragmentViewModel mViewModel;

    /**
     * Implementations store the value and schedule a rebind, so a null view model is accepted and
     * handled during binding.
     */
    public abstract void setViewModel(@Nullable CategoryTabFragmentViewModel viewModel);

}
