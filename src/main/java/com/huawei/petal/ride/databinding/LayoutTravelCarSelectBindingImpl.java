/*
 * Turns three booleans into the car-selection layout's look. Dark picks the title and hint colours
 * and the close icon drawable; appended picks the title string and hides the close icon; list
 * visible shows or hides the model list. Setters store a value, set one dirty bit, notify and
 * request a rebind. executeBindings consumes the bits under the lock and updates only the views
 * tied to a set bit. Bit 0x8 from invalidateAll forces every group, and only that bit turns off
 * over-scroll and physical fling on the car list.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LayoutTravelCarSelectBindingImpl extends LayoutTravelCarSelectBinding{

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 6 to 8, after the bound views
        // in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 6);
        sViewsWithIds.put(R.id.clData, 7);
        sViewsWithIds.put(R.id.appBar, 8);
    }

    public LayoutTravelCarSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutTravelCarSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order: 8 appBar, 7 clData, 3 closeIcon, 0 container,
        // 6 titleLayout (the slot given to R.id.rlTitle), 5 carList, 4 modelList, 2 hintText, 1
        // titleText.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[5]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[4]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            );
        // Only the six views from slots 0 to 5 have their tags cleared.
        this.closeIcon.setTag(null);
        this.container.setTag(null);
        this.carList.setTag(null);
        this.modelList.setTag(null);
        this.hintText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8, so the first pass runs
        // every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask executeBindings tests (0x9, 0xa, 0xc, 0x8), so a full
                // refresh also reaches the car-list settings that no setter triggers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. Each cast unboxes, so a null or non-Boolean value throws.
        if (BR.h0 == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.listVisible == variableId) {
            setListVisible((boolean) variable);
        }
        else if (BR.appended == variableId) {
            setAppended((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            // Bit 0x1 marks dark and is read through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    @Override
    public void setAppended(boolean Appended) {
        this.mAppended = Appended;
        synchronized(this) {
            // Bit 0x4 marks appended and is read through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appended);
        super.requestRebind();
    }
    @Override
    public void setListVisible(boolean ListVisible) {
        this.mListVisible = ListVisible;
        synchronized(this) {
            // Bit 0x2 marks list visibility and is read through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listVisible);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen together under the lock, so a concurrent setter's bit
            // survives into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = mDark;
        boolean listVisible = mListVisible;
        // Same value as mAppended, since getAppended returns that field.
        boolean appended = getAppended();
        java.lang.String appendedBooleanTravelCarModelTitleAppendTravelCarModelTitle = null;
        android.content.Context closeIconGetRootContext = null;
        int appendedViewVISIBLEViewGONE = 0;
        int listVisibleViewVISIBLEViewGONE = 0;
        int hintTextColorGetColorHintTextCOLORJavaLangObjectDarkHintTextCOLOR = 0;
        int titleTextColorGetColorTitleTextCOLORJavaLangObjectDarkTitleTextCOLOR = 0;
        int closeIconAndroidDrawableHosIcCloseAndroidDrawableHosIcCloseDark = 0;
        android.graphics.drawable.Drawable closeIconDrawable = null;


        // Runs on a dark change or a full refresh. Example: setDark(true) alone gives dirtyFlags
        // 0x1, so this block picks white_60_opacity for the hint, white_86_opacity for the title
        // and hos_ic_close_dark, while the 0xa, 0xc and 0x8 blocks are skipped.
        if ((dirtyFlags & 0x9L) != 0) {



                if (dark) {
                    hintTextColorGetColorHintTextCOLORJavaLangObjectDarkHintTextCOLOR = androidx.databinding.ViewDataBinding.getColorFromResource(hintText, R.color.white_60_opacity);
                } else {
                    hintTextColorGetColorHintTextCOLORJavaLangObjectDarkHintTextCOLOR = androidx.databinding.ViewDataBinding.getColorFromResource(hintText, R.color.black_60_opacity);
                }
                if (dark) {
                    titleTextColorGetColorTitleTextCOLORJavaLangObjectDarkTitleTextCOLOR = androidx.databinding.ViewDataBinding.getColorFromResource(titleText, R.color.white_86_opacity);
                } else {
                    titleTextColorGetColorTitleTextCOLORJavaLangObjectDarkTitleTextCOLOR = androidx.databinding.ViewDataBinding.getColorFromResource(titleText, R.color.black_90_opacity);
                }
                closeIconGetRootContext = closeIcon.getContext();
                if (dark) {
                    closeIconAndroidDrawableHosIcCloseAndroidDrawableHosIcCloseDark = R.drawable.hos_ic_close_dark;
                } else {
                    closeIconAndroidDrawableHosIcCloseAndroidDrawableHosIcCloseDark = R.drawable.hos_ic_close;
                }
                // The drawable is resolved through AppCompatResources with the close icon's own
                // context.
                closeIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(closeIconGetRootContext, closeIconAndroidDrawableHosIcCloseAndroidDrawableHosIcCloseDark);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // 0 is View.VISIBLE and 8 is View.GONE, so the model list shows only while
                // listVisible is true.
                if (listVisible) {
                    listVisibleViewVISIBLEViewGONE = 0x00000000;
                } else {
                    listVisibleViewVISIBLEViewGONE = 0x00000008;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // The close icon is the inverse of appended: true gives 8 (GONE) and false gives 0
                // (VISIBLE). The same flag then picks one of the two title strings.
                if (appended) {
                    appendedViewVISIBLEViewGONE = 0x00000008;
                } else {
                    appendedViewVISIBLEViewGONE = 0x00000000;
                }

            if (appended) {
                appendedBooleanTravelCarModelTitleAppendTravelCarModelTitle = titleText.getResources().getString(R.string.travel_car_model_title_append);
            } else {
                appendedBooleanTravelCarModelTitleAppendTravelCarModelTitle = titleText.getResources().getString(R.string.travel_car_model_title);
            }
        }
        // Values are computed above and applied here. Locals left at null or 0 never reach a view,
        // because each apply block uses the same mask as its compute block.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeIcon, closeIconDrawable);
            this.hintText.setTextColor(hintTextColorGetColorHintTextCOLORJavaLangObjectDarkHintTextCOLOR);
            this.titleText.setTextColor(titleTextColorGetColorTitleTextCOLORJavaLangObjectDarkTitleTextCOLOR);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.closeIcon.setVisibility(appendedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, appendedBooleanTravelCarModelTitleAppendTravelCarModelTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only bit 0x8 reaches this block, so these car-list settings are applied once per
            // invalidateAll and never by a setter.
            com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter.setOverScrollEnabled(this.carList, false);
            com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.carList, false);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.modelList.setVisibility(listVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
