/*
 * Declares the binding contract for a city tab header: four nullable Boolean visibility flags and
 * final references to eleven views, among them a search switcher, two grid layouts, a divider and
 * two wrapping containers. The constructor only stores the views it is handed, so the subclass
 * decides which view fills each parameter. The four flag setters are abstract. The implementation
 * in this document turns three of the flags into View visibility, treating a null value as false.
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

public abstract class FragmentTabCommonCitySyBinding extends ViewDataBinding {

    /**
     * Nullable, so a caller can leave the flag unset; the implementation unboxes null as false,
     * which hides the icon.
     */
    @Bindable
    public Boolean searchIconVisible;

    @Bindable
    public Boolean gridVisible;

    @Bindable
    public Boolean hintVisible;

    /**
     * Drives two containers at once in the implementation, fontWrapLinearLayout and linearLayout.
     */
    @Bindable
    public Boolean rlSearchVisible;

    @NonNull
    public  final  SearchViewSwitcher searchViewSwitcher;

    @NonNull
    public  final  EmuiTextView hwHpCity;

    @NonNull
    public  final  RelativeLayout rlSearch;

    @NonNull
    public  final  ImageView searchIcon;

    @NonNull
    public  final  ImageView image;

    @NonNull
    public  final  HwGridLayout gridLayoutTop;

    @NonNull
    public  final  View divider;

    @NonNull
    public  final  FontWrapLinearLayout fontWrapLinearLayout;

    @NonNull
    public  final  LinearLayout linearLayout;

    @NonNull
    public  final  FontWrapFrameLayout fontWrapFrameLayout;

    @NonNull
    public  final  HwGridLayout gridLayoutBottom;

    /**
     * localFieldCount goes straight to ViewDataBinding; the implementation passes 0 because it
     * watches no observable fields.
     */
    public FragmentTabCommonCitySyBinding(
            final Object bindingComponent, final View root, final int localFieldCount,
            final SearchViewSwitcher searchViewSwitcher,
            final EmuiTextView hwHpCity,
            final RelativeLayout rlSearch,
            final ImageView searchIcon,
            final ImageView image,
            final HwGridLayout gridLayoutTop,
            final View divider,
            final FontWrapLinearLayout fontWrapLinearLayout,
            final LinearLayout linearLayout,
            final FontWrapFrameLayout fontWrapFrameLayout,
            final HwGridLayout gridLayoutBottom) {
        // The view fields are final and assigned once here, so each reference stays fixed for the
        // life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.searchViewSwitcher = searchViewSwitcher;
        this.hwHpCity = hwHpCity;
        this.rlSearch = rlSearch;
        this.searchIcon = searchIcon;
        this.image = image;
        this.gridLayoutTop = gridLayoutTop;
        this.divider = divider;
        this.fontWrapLinearLayout = fontWrapLinearLayout;
        this.linearLayout = linearLayout;
        this.fontWrapFrameLayout = fontWrapFrameLayout;
        this.gridLayoutBottom = gridLayoutBottom;
    }

    /**
     * Each setter accepts null; in the implementation, null for a bound flag ends up as View.GONE.
     */
    public abstract void setSearchIconVisible(@Nullable Boolean value);

    public abstract void setGridVisible(@Nullable Boolean value);

    public abstract void setHintVisible(@Nullable Boolean value);

    public abstract void setRlSearchVisible(@Nullable Boolean value);

}
