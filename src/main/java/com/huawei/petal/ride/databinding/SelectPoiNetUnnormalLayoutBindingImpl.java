/*
 * Keeps the network-error layout in step with three LiveData fields of SelectPointViewModel:
 * showUnnormal drives the root visibility, isDark picks the error button's text color, and
 * netErrorButtonClick supplies the button's click listener. Each LiveData has its own dirty bit
 * (0x1, 0x2, 0x4); a new view model sets 0x8 and a full invalidation sets 0x10. Change callbacks
 * and the setter only set bits and request a rebind. executeBindings then recomputes just the
 * parts whose mask overlaps the pending bits.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class SelectPoiNetUnnormalLayoutBindingImpl extends SelectPoiNetUnnormalLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image and text have ids but no expressions, so they are found by id and placed in
        // slots 2 and 3; the root and the button fill slots 0 and 1.
        sViewsWithIds.put(R.id.network_abnormal_image, 2);
        sViewsWithIds.put(R.id.network_abnormal_text, 3);
    }

    /**
     * All bits are set until the constructor calls invalidateAll, which narrows the value to 0x10.
     */
    public long mDirtyFlags = -1;

    public SelectPoiNetUnnormalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: the root, the error button, the error image and the error text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SelectPoiNetUnnormalLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 3 is the count of observed LiveData fields and must match local field ids 0 to 2,
        // which onFieldChange handles.
        super(bindingComponent, root, 3, (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1],
            (com.huawei.maps.commonui.view.MapImageView) bindings[2], (android.widget.RelativeLayout) bindings[0],
            (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]);
        // Both views carry expressions and were found by tag, so their tags are cleared once the
        // views are held in fields.
        this.errorButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every per-view mask (0x19, 0x1a, 0x1c), so the next pass rebuilds all
            // three bindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout; for any other id the method returns false
        // without changing anything.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.petal.ride.search.viewmodel.SelectPointViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.petal.ride.search.viewmodel.SelectPointViewModel inViewModel) {
        this.viewModel = inViewModel;
        synchronized (this) {
            // 0x8 also lies in every mask, because a new view model may hold different LiveData
            // for all three fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the index passed to updateLiveDataRegistration in executeBindings:
        // 0 is showUnnormal, 1 is isDark and 2 is netErrorButtonClick.
        switch (localFieldId) {
            case 0:
                return onChangeShowUnnormal(
                    (com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeIsDark(
                    (com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeNetErrorButtonClick(
                    (com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnClickListener>) object,
                    fieldId);
        }
        return false;
    }

    public final boolean onChangeShowUnnormal(
        com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> ShowUnnormal, int fieldId) {
        // Only BR._all, the id reported for a LiveData change, marks the field dirty; returning
        // true lets the base binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsDark(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> IsDark,
        int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNetErrorButtonClick(
        com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnClickListener> NetErrorButtonClick,
        int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means that a change during this pass sets
        // new bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewModelNetErrorButtonClickGetValue = null;
        Boolean isDark = null;
        boolean isDarkBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDark = null;
        int showUnnormalInt = 0;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> viewModelNetErrorButtonClick = null;
        int viewModelIsDarkHosTextColorPrimaryActivatedViewErrorButtonAndroidColorHosTextColorPrimaryActivated =
            0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShowUnnormal = null;
        com.huawei.petal.ride.search.viewmodel.SelectPointViewModel viewModel = this.viewModel;
        java.lang.Integer showUnnormal = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: after only a showUnnormal change, dirtyFlags is 0x1. Then 0x1 & 0x19 is
            // nonzero while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the visibility is
            // recomputed and applied.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showUnnormal
                    viewModelShowUnnormal = viewModel.showUnnormal;
                }
                // Registering null when there is no view model drops the observer on any earlier
                // LiveData in slot 0.
                updateLiveDataRegistration(0, viewModelShowUnnormal);


                if (viewModelShowUnnormal != null) {
                    // read viewModel.showUnnormal.getValue()
                    showUnnormal = viewModelShowUnnormal.getValue();
                }


                // read safeUnbox(viewModel.showUnnormal.getValue())
                showUnnormalInt = ViewDataBinding.safeUnbox(showUnnormal);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isDark
                    viewModelIsDark = viewModel.isDark;
                }
                updateLiveDataRegistration(1, viewModelIsDark);


                if (viewModelIsDark != null) {
                    // read viewModel.isDark.getValue()
                    isDark = viewModelIsDark.getValue();
                }


                // read safeUnbox(viewModel.isDark.getValue())
                isDarkBoolean = ViewDataBinding.safeUnbox(isDark);
                // The branch bit 0x40 or 0x20 is written only into this local copy; mDirtyFlags
                // was already cleared above.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (isDarkBoolean) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read isDark ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated
                viewModelIsDarkHosTextColorPrimaryActivatedViewErrorButtonAndroidColorHosTextColorPrimaryActivated =
                    ViewDataBinding.getColorFromResource(errorButton, isDarkBoolean ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.netErrorButtonClick
                    viewModelNetErrorButtonClick = viewModel.netErrorButtonClick;
                }
                // As with the other slots, a null registration here removes the observer left from
                // a previous view model.
                updateLiveDataRegistration(2, viewModelNetErrorButtonClick);


                // The listener stays null if the view model, the LiveData or its value is absent,
                // and that null is still handed to SearchResultBindingAdapter below.
                if (viewModelNetErrorButtonClick != null) {
                    // read viewModel.netErrorButtonClick.getValue()
                    viewModelNetErrorButtonClickGetValue = viewModelNetErrorButtonClick.getValue();
                }
            }
        }
        // A null view model or a null isDark unboxes to false, so the light color resource is
        // used; true picks the dark variant, resolved through the button's context.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.errorButton.setTextColor(viewModelIsDarkHosTextColorPrimaryActivatedViewErrorButtonAndroidColorHosTextColorPrimaryActivated);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter.setViewClickListener(this.errorButton, viewModelNetErrorButtonClickGetValue);
        }
        // safeUnbox turns a missing value into 0, which is View.VISIBLE, so the error layout shows
        // whenever showUnnormal has no value.
        if ((dirtyFlags & 0x19L) != 0) {

            this.rootLayout.setVisibility(showUnnormalInt);
        }
    }
}
