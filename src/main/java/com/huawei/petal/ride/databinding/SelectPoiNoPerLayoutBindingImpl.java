/*
 * Binds this layout to SelectPointViewModel through two LiveData fields: isDark chooses the icon's
 * background drawable and showPer sets the root visibility. Dirty bit 0x1 marks an isDark change,
 * 0x2 a showPer change, 0x4 a new view model and 0x8 a full invalidation. The setter and change
 * callbacks only mark bits and request a rebind; executeBindings reads and clears them under the
 * lock and reapplies only the views whose masks match.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class SelectPoiNoPerLayoutBindingImpl extends SelectPoiNoPerLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the text is found by id and placed in slot 2; the icon and root carry expressions
        // and are mapped into slots 1 and 0.
        sViewsWithIds.put(R.id.no_network_text, 2);
    }

    public SelectPoiNoPerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: the root, the icon and the text.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SelectPoiNoPerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields, matching local ids 0 (isDark) and 1
        // (showPer).
        super(bindingComponent, root, 2
            , (com.huawei.maps.commonui.view.MapImageView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // These two views were located by tag, and their tags are cleared after they are stored.
        this.icon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps both masks, 0xd and 0xe, so the icon and the visibility are both
                // rebuilt.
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
        // Only BR.viewModel is handled; any other variable id yields false.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.petal.ride.search.viewmodel.SelectPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.petal.ride.search.viewmodel.SelectPointViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, because a new view model may hold other LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the registration slots used in executeBindings: 0 is isDark and 1 is
        // showPer.
        switch (localFieldId) {
            case 0 :
                return onChangeIsDark((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeShowPer((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsDark(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> IsDark, int fieldId) {
        // Reacts only to BR._all; returning true asks the base binding to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowPer(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> ShowPer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> javaLangObjectNullableIsDark = null;
        java.lang.Boolean isDarkGetValue = null;
        int showPerInt = 0;
        android.graphics.drawable.Drawable iconAndroidContentResResourcesGetDrawableIconGetContextCastToContextJavaLangObjectIsDarkIntR_drawable_ic_tips_dark = null;
        int isDarkR_drawable_ic_tips_dark_16_R_drawable_ic_tips = 0;
        boolean isDark = false;
        com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> javaLangObjectNullableShowPer = null;
        java.lang.Integer showPer = null;
        com.huawei.petal.ride.search.viewmodel.SelectPointViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: an isDark change alone gives 0x1. Then 0x1 & 0xd is nonzero and 0x1 & 0xe
            // is zero, so only the icon background is reloaded.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDark
                        javaLangObjectNullableIsDark = viewModel.isDark;
                    }
                    // A null view model registers null in slot 0, detaching any earlier isDark
                    // observer.
                    updateLiveDataRegistration(0, javaLangObjectNullableIsDark);


                    if (javaLangObjectNullableIsDark != null) {
                        // read viewModel.isDark.getValue()
                        isDarkGetValue = javaLangObjectNullableIsDark.getValue();
                    }


                    // read safeUnbox(viewModel.isDark.getValue())
                    isDark = androidx.databinding.ViewDataBinding.safeUnbox(isDarkGetValue);
            // The 0x20 or 0x10 bit goes only into the local copy, never back into mDirtyFlags.
            if((dirtyFlags & 0xdL) != 0) {
                if(isDark ) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                    // read isDark ? R.drawable.ic_tips_dark : R.drawable.ic_tips
                    isDarkR_drawable_ic_tips_dark_16_R_drawable_ic_tips = isDark ? R.drawable.ic_tips_dark : R.drawable.ic_tips;


                    // read AppCompatResources.getDrawable(icon.getContext(), isDark ? R.drawable.ic_tips_dark : R.drawable.ic_tips)
                    iconAndroidContentResResourcesGetDrawableIconGetContextCastToContextJavaLangObjectIsDarkIntR_drawable_ic_tips_dark = androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), isDarkR_drawable_ic_tips_dark_16_R_drawable_ic_tips);
            }
            // 0xe covers a showPer change, a new view model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPer
                        javaLangObjectNullableShowPer = viewModel.showPer;
                    }
                    // Slot 1 is re-registered each time this branch runs, following the current
                    // view model.
                    updateLiveDataRegistration(1, javaLangObjectNullableShowPer);


                    if (javaLangObjectNullableShowPer != null) {
                        // read viewModel.showPer.getValue()
                        showPer = javaLangObjectNullableShowPer.getValue();
                    }


                    // read safeUnbox(viewModel.showPer.getValue())
                    showPerInt = androidx.databinding.ViewDataBinding.safeUnbox(showPer);
            }
        }
        // A missing isDark unboxes to false, so ic_tips is loaded through AppCompatResources with
        // the icon's context; true loads ic_tips_dark.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, iconAndroidContentResResourcesGetDrawableIconGetContextCastToContextJavaLangObjectIsDarkIntR_drawable_ic_tips_dark);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A missing showPer unboxes to 0, which is View.VISIBLE, so the layout shows.
            this.rootLayout.setVisibility(showPerInt);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
