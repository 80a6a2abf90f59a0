/*
 * Binds the service title row to a product-details view model. The view model's button-status
 * LiveData and product-details LiveData are observed as local fields 0 and 1, and each change
 * marks a dirty bit. executeBindings clears the bits under the lock and pulls the publisher id,
 * name and logo URL from the current details. It also wires two click events: the button's carries
 * the current status and the logo's carries a constant. Each view is written only when the inputs
 * behind it changed.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ServiceItemTitleBindingImpl extends ServiceItemTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 button status, 0x2 product details, 0x4 view model, 0x8 full invalidation; -1
     * until the constructor's invalidateAll sets 0x8.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void setProductDetailsViewModel(@Nullable ProductDetailsViewModel productDetailsViewModel) {
        // Bit 0x4 lies in every mask, so a new view model recomputes all bound values.
        this.productDetailsViewModel = productDetailsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProductDetailsViewModel productDetailsViewModel = this.productDetailsViewModel;

        LiveData<String> pubButtonStatus = null;
        String stringValuePubButtonStatus = null;
        String productDetailsDataPubName = null;
        LiveEvent<String> productDetailsViewModelPubLogoAction = null;
        ProductDetailsData productDetailsDataValue = null;
        String productDetailsDataPubId = null;
        LiveData<ProductDetailsData> productDetailsDataLiveData = null;
        String productDetailsDataPubLogoImgUrl = null;
        LiveEvent<String> productDetailsViewModelAttentionAction = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd (status, view model, invalidation): the status and the attention action are
            // read together because the button's click binding takes both.
            if ((dirtyFlags & 0xdL) != 0) {
                if (productDetailsViewModel != null) {
                    pubButtonStatus = productDetailsViewModel.getPubButtonStatus();
                    productDetailsViewModelAttentionAction = productDetailsViewModel.getAttentionAction();
                }
                // Registers the status LiveData as local field 0; with no view model, null is
                // passed and the observation is dropped.
                updateLiveDataRegistration(0, pubButtonStatus);


                if (pubButtonStatus != null) {
                    stringValuePubButtonStatus = pubButtonStatus.getValue();
                }
            }
            // The logo action changes only with the view model or an invalidation, never with
            // either LiveData.
            if ((dirtyFlags & 0xcL) != 0) {

                if (productDetailsViewModel != null) {
                    productDetailsViewModelPubLogoAction = productDetailsViewModel.getPubLogoAction();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (productDetailsViewModel != null) {
                    productDetailsDataLiveData = productDetailsViewModel.getProductDetailsData();
                }
                // Registers the details LiveData as local field 1, so new details set bit 0x2.
                updateLiveDataRegistration(1, productDetailsDataLiveData);


                if (productDetailsDataLiveData != null) {
                    productDetailsDataValue = productDetailsDataLiveData.getValue();
                }

                // Details not yet loaded leave the id, name and logo URL null, and those nulls are
                // written to the views.
                if (productDetailsDataValue != null) {
                    productDetailsDataPubName = productDetailsDataValue.getPubName();
                    productDetailsDataPubId = productDetailsDataValue.getPubId();
                    productDetailsDataPubLogoImgUrl = productDetailsDataValue.getPubLogoImgUrl();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.pubButton.setPubId(productDetailsDataPubId);
            ImageViewBindingAdapter.setCircleImgUrl(this.logoImage, productDetailsDataPubLogoImgUrl, R.drawable.isw_service_logo_list_ltem);
            TextViewBindingAdapter.setText(this.titleText, productDetailsDataPubName);
        }
        // Runs only on a full invalidation, so the show place is set once per invalidateAll and
        // not on later data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.pubButton.setShowPlace("productDetailPage");
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The button's click carries the current status string, which is null without a status
            // LiveData.
            ViewBindingAdapter.setClickEvent(this.pubButton, productDetailsViewModelAttentionAction, stringValuePubButtonStatus);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapter.setClickEvent(this.logoImage, productDetailsViewModelPubLogoAction, "8");
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x8, which every mask includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (301 == variableId) {
            setProductDetailsViewModel((ProductDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPubButtonStatusChanged((SafeMutableLiveData<String>) object, fieldId);
            case 1 :
                return onProductDetailsChanged((SafeMutableLiveData<ProductDetailsData>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) counts; returning true makes the base class schedule a
     * rebind.
     */
    public final boolean onPubButtonStatusChanged(SafeMutableLiveData<String> PubButtonStatusChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProductDetailsChanged(SafeMutableLiveData<ProductDetailsData> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public ServiceItemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so mapBindings fills all four slots from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ServiceItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (PubServiceButton) bindings[3]
            , (ImageView) bindings[1]
            , (RingLayout) bindings[0]
            , (EmuiTextView) bindings[2]
            );
        this.pubButton.setTag(null);
        this.logoImage.setTag(null);
        this.ringLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
