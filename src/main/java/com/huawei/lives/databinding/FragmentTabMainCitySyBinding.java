/*
 * Abstract binding for a variant of the city tab layout that stores ten view references and two
 * nullable Boolean flags instead of a view model. A subclass finds the views and hands them to the
 * constructor. Callers drive visibility through setTopImageVisible and setLinearVisible, which a
 * subclass implements to store the value and request a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.SearchViewSwitcher;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.font.FontWrapFrameLayout;
import com.huawei.lives.widget.font.FontWrapLinearLayout;

public abstract class FragmentTabMainCitySyBinding extends ViewDataBinding {
    /**
     * Each view argument is kept in the final field of the same role. localFieldCount tells
     * ViewDataBinding how many observed fields the subclass registers.
     */
    public FragmentTabMainCitySyBinding(Object bindingComponent, View root, int localFieldCount, SearchViewSwitcher iswCityChoose, EmuiTextView hwHpCity,
     RelativeLayout rlSearch, ImageView hintRotate, ImageView image, HwGridLayout hwViewSearchHead,
     FontWrapLinearLayout layoutEmpty, LinearLayout linearSearch, FontWrapFrameLayout recyclerViewFirstLevel, HwGridLayout viewSearchHead) {
        super(bindingComponent, root, localFieldCount);
        this.isw_city_choose = iswCityChoose;
        this.hw_hp_city = hwHpCity;
        this.rlsearch = rlSearch;
        this.hint_rotate = hintRotate;
        this.image = image;
        this.hw_view_search_head = hwViewSearchHead;
        this.layout_empty = layoutEmpty;
        this.linear_search = linearSearch;
        this.recyclerView_first_level = recyclerViewFirstLevel;
        this.view_search_head = viewSearchHead;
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
    public final LinearLayout linear_search;

    @NonNull
    public final FontWrapFrameLayout recyclerView_first_level;

    @NonNull
    public final HwGridLayout view_search_head;

    /**
     * May be null; the subclass's rebind decides how a null flag is shown.
     */
    @Bindable
    public Boolean mTopImageVisible;

    /**
     * Set through setLinearVisible and read by the subclass when it rebinds.
     */
    @Bindable
    public Boolean mLinearVisible;

    /**
     * Implementations are expected to store the flag and request a rebind rather than touch views
     * directly.
     */
    public abstract void setTopImageVisible(@Nullable Boolean topImageVisible);

    public abstract void setLinearVisible(@Nullable Boolean linearVisible);

}
