/*
 * Keeps the no-network layout in step with SelectPointViewModel: isDark chooses the button's text
 * color, showNoNet sets the root visibility and noNetworkButtonClick supplies the button's
 * listener. Unlike the network-error binding, local field 0 here is isDark and field 1 is
 * showNoNet, so dirty bit 0x1 means isDark and 0x2 means showNoNet. Bit 0x4 is the click LiveData,
 * 0x8 a new view model and 0x10 a full invalidation. The setter and change callbacks only mark
 * bits and request a rebind, and executeBindings applies only the views whose masks match.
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

public class SelectPoiNoNetLayoutBindingImpl extends SelectPoiNoNetLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image and text have no expressions and are found by id, landing in slots 2 and 3.
        sViewsWithIds.put(R.id.no_network_image, 2);
        sViewsWithIds.put(R.id.no_network_text, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll reduces it to 0x10.
     */
    public long mDirtyFlags = -1;

    public SelectPoiNoNetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SelectPoiNoNetLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slot order is 1 for the button, 2 for the image, 3 for the text and 0 for the root; the
        // 3 is the observed LiveData count, which matches local ids 0 to 2.
        super(bindingComponent, root, 3, (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1],
            (com.huawei.maps.commonui.view.MapImageView) bindings[2],
            (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3], (android.widget.RelativeLayout) bindings[0]);
        // The button and root carry expressions and were located by tag; the tags are cleared once
        // the views are held in fields.
        this.noNetButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 overlaps 0x19, 0x1a and 0x1c, so all three view bindings are recomputed on the
            // next pass.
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
        // Returns false for any id other than BR.viewModel, leaving the binding untouched.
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
            // 0x8 sits in every mask, because a new view model can bring different LiveData for
            // every field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the registration order in executeBindings: 0 is isDark, 1 is showNoNet
        // and 2 is noNetworkButtonClick.
        switch (localFieldId) {
            case 0:
                return onChangeIsDark(
                    (com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeShowNoNet(
                    (com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeNoNetworkButtonClick(
                    (com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnClickListener>) object,
                    fieldId);
        }
        return false;
    }

    public final boolean onChangeIsDark(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> IsDark,
        int fieldId) {
        // Only a whole-value change (BR._all) counts; the true result is what makes the base
        // binding request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeShowNoNet(
        com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Integer> ShowNoNet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNoNetworkButtonClick(
        com.huawei.maps.businessbase.manager.MapMutableLiveData<android.view.View.OnClickListener> NoNetworkButtonClick,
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
        // The snapshot is taken and cleared atomically, so updates that arrive while binding runs
        // are kept for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDark = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDark = null;
        com.huawei.petal.ride.search.viewmodel.SelectPointViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelNoNetworkButtonClickGetValue = null;
        int noNetButtonAndroidColorHosTextColorPrimaryActivatedViewNoNetButtonAndroidColorHosTextColorPrimaryActivated =
            0;
        int showNoNetInt = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShowNoNet = null;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> viewModelNoNetworkButtonClick = null;
        java.lang.Integer showNoNet = null;
        java.lang.Boolean isDarkJavaLangBooleanIsDarkGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a theme change alone leaves dirtyFlags at 0x1. Then 0x1 & 0x19 is nonzero
            // but 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the button color is rebuilt.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDark
                    viewModelIsDark = viewModel.isDark;
                }
                // A null view model registers null, which removes the observer from any LiveData
                // held in slot 0.
                updateLiveDataRegistration(0, viewModelIsDark);


                if (viewModelIsDark != null) {
                    // read viewModel.isDark.getValue()
                    isDarkJavaLangBooleanIsDarkGetValue = viewModelIsDark.getValue();
                }


                // read safeUnbox(viewModel.isDark.getValue())
                isDark = ViewDataBinding.safeUnbox(isDarkJavaLangBooleanIsDarkGetValue);
                // The 0x40 or 0x20 bit changes only the local copy, not mDirtyFlags.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (isDark) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read isDark ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated
                noNetButtonAndroidColorHosTextColorPrimaryActivatedViewNoNetButtonAndroidColorHosTextColorPrimaryActivated =
                    ViewDataBinding.getColorFromResource(noNetButton, isDark ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
            }
            // 0x1a covers a showNoNet change, a new view model or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.showNoNet
                    viewModelShowNoNet = viewModel.showNoNet;
                }
                // Slot 1 follows the same registration rule, so a replaced view model stops
                // driving visibility.
                updateLiveDataRegistration(1, viewModelShowNoNet);


                if (viewModelShowNoNet != null) {
                    // read viewModel.showNoNet.getValue()
                    showNoNet = viewModelShowNoNet.getValue();
                }


                // read safeUnbox(viewModel.showNoNet.getValue())
                showNoNetInt = ViewDataBinding.safeUnbox(showNoNet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.noNetworkButtonClick
                    viewModelNoNetworkButtonClick = viewModel.noNetworkButtonClick;
                }
                updateLiveDataRegistration(2, viewModelNoNetworkButtonClick);


                // The listener remains null when the view model, the LiveData or its value is
                // missing, and that null is passed on as is.
                if (viewModelNoNetworkButtonClick != null) {
                    // read viewModel.noNetworkButtonClick.getValue()
                    viewModelNoNetworkButtonClickGetValue = viewModelNoNetworkButtonClick.getValue();
                }
            }
        }
        // A missing isDark unboxes to false and picks the light color resource.
        if ((dirtyFlags & 0x19L) != 0) {

            this.noNetButton.setTextColor(noNetButtonAndroidColorHosTextColorPrimaryActivatedViewNoNetButtonAndroidColorHosTextColorPrimaryActivated);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter.setViewClickListener(this.noNetButton, viewModelNoNetworkButtonClickGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A missing showNoNet unboxes to 0, which equals View.VISIBLE, so the layout is shown.
            this.rootLayout.setVisibility(showNoNetInt);
        }
    }
}
