/*
 * Binds a price row inside a RelativeLayout root: a current price in priceView, an origin price in
 * tipView and a publisher or promoter name in mboundView3. Setting the model or the view model
 * marks a dirty bit and requests a rebind. executeBindings then takes the bits under the lock and
 * refreshes only the views they touch. The view model turns the model's Material into price text
 * and content descriptions, while the name is read from the Material directly. Nothing is
 * observed, so only the setters and invalidateAll start a pass.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Dirty bits: 0x1 model set, 0x2 view model set, 0x4 full invalidate. 0x8 and 0x10 appear only
 * inside executeBindings and record whether the publisher name was non-empty or empty.
 */
public class RecomendContentPriceLayoutBindingImpl extends RecomendContentPriceLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final EmuiTextView mboundView3;

    public RecomendContentPriceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 the root RelativeLayout, 1 tipView, 2 priceView, 3 the name
        // view; the casts in the next constructor must use the same slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RecomendContentPriceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[2]
            , (com.huawei.lives.widget.emui.EmuiLineTextView) bindings[1]
            );
        this.priceView.setTag(null);
        this.tipView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.huawei.lives.widget.emui.EmuiTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first pass fills every view and applies the
        // strike-through.
        invalidateAll();
    }
 @Override
 public void setModel(@Nullable SearchResultModel Model) {
        // notifyPropertyChanged uses the same id, 253, that setVariable maps to the model;
        // requestRebind schedules a pass rather than running executeBindings here.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

 @Override
 public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 253 or 254 returns false; a value of the wrong type fails the cast
        // with ClassCastException.
        if (253 == variableId) {
            setModel((SearchResultModel) variable);
        } else {
            if (254 != variableId) {
                return false;
            }
            setViewModel((SearchResultViewModel) variable);
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x4 alone passes every mask that 0x1 and 0x2 would.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelGetOriginPrice = null;
        java.lang.String modelMaterialPubName = null;
        java.lang.String modelMaterialPromoterName = null;
        java.lang.String promoterText = null;
        Material modelMaterial = null;
        com.huawei.lives.model.SearchResultModel model = null;
        java.lang.CharSequence viewModelGetCurrentPriceContentDescription = null;
        com.huawei.lives.viewmodel.search.SearchResultViewModel viewModel = null;
        java.lang.CharSequence viewModelGetCurrentPrice = null;
        boolean stringUtilsIsEmptyModelMaterialPubName = false;
        java.lang.String viewModelGetOriginPriceContentDescription = null;

            // Flags are copied and cleared under the lock, so a setter running after this point
            // sets fresh bits and gets another pass.
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
                model = mModel;
                viewModel = mViewModel;
            }

        // A model change alone still re-queries the view model, because every price value is
        // computed from the Material.
        if((dirtyFlags & 0x7L) != 0) {

                if(model != null) {
                    // read model.getMaterial()
                    modelMaterial = model.getMaterial();
                }

                // With no view model the four price values stay null and are handed on as null;
                // with no model the view model is called with a null Material.
                if(viewModel != null) {
                    // read viewModel.getOriginPrice()
                    viewModelGetOriginPrice = viewModel.getOriginPrice(modelMaterial);
                    // read viewModel.getCurrentPriceContentDescription()
                    viewModelGetCurrentPriceContentDescription = viewModel.getCurrentPriceContentDescription(modelMaterial);
                    // read viewModel.getCurrentPrice()
                    viewModelGetCurrentPrice = viewModel.getCurrentPrice(modelMaterial);
                    // read viewModel.getOriginPriceContentDescription()
                    viewModelGetOriginPriceContentDescription = viewModel.getOriginPriceContentDescription(modelMaterial);
                }
            // 0x5 means model set or full invalidate; a change of the view model alone leaves
            // mboundView3 as it is.
            if((dirtyFlags & 0x5L) != 0) {
                    if(modelMaterial != null) {
                        // read model.getMaterial().getPubName()
                        modelMaterialPubName = modelMaterial.getPubName();
                    }
                    // read StringUtils.isEmpty(model.getMaterial().getPubName())
                    stringUtilsIsEmptyModelMaterialPubName = StringUtils.isEmpty(modelMaterialPubName);
                // 0x10 is added when StringUtils.isEmpty reports the publisher name empty, 0x8
                // otherwise, so the promoter name is fetched only when it will be shown.
                if((dirtyFlags & 0x5L) != 0) {
                    if(stringUtilsIsEmptyModelMaterialPubName
                    ) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        // Example: setting only the model gives 0x1. If the publisher name counts as empty, the
        // pass adds 0x10, reads the promoter name here and shows it. Otherwise it adds 0x8, skips
        // this block and shows the publisher name.
        if ((dirtyFlags & 0x10L) != 0) {
                if (modelMaterial != null) {
                    // read model.getMaterial().getPromoterName()
                    modelMaterialPromoterName = modelMaterial.getPromoterName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // the promoter name is shown when the publisher name is empty
            promoterText = (stringUtilsIsEmptyModelMaterialPubName) ? (modelMaterialPromoterName) : (modelMaterialPubName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (getBuildSdkInt() >= 4){
                this.priceView.setContentDescription(viewModelGetCurrentPriceContentDescription);
                this.tipView.setContentDescription(viewModelGetOriginPriceContentDescription);
            }
            TextViewBindingAdapter.setText(this.priceView, viewModelGetCurrentPrice);
            TextViewBindingAdapter.setText(this.tipView, viewModelGetOriginPrice);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only invalidateAll sets 0x4, so tipView's paint flags are set to the strike-through
            // flag once per full rebind.
            this.tipView.setPaintFlags(android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, promoterText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll resets it to 0x4 before any
     * pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
