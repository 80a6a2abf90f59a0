/*
 * Binds a direct-service search result: a title with the query hint highlighted, a publisher name
 * with a fallback, an optional subtitle, the first photo, a divider hidden when a header is shown,
 * and a background and padding that the view model chooses from a flag. The three setters store
 * resultModel, viewModel or flag, set bit 0x2, 0x4 or 0x8, and request a rebind. The view model's
 * query-hint LiveData is observed as local field 0 and sets 0x1. executeBindings clears the bits
 * and recomputes each group of views only when a mask covering its inputs is hit.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.lives.R;
import com.huawei.lives.widget.BR;

public class SerachResultDirectServiceItemBindingImpl extends SerachResultDirectServiceItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The logo frame has an id but no expression, so it fills slot 8 and becomes contentFrame
        // without its tag being cleared.
        sViewsWithIds.put(R.id.search_direct_service_logo, 8);
    }
    @NonNull
    public final android.widget.FrameLayout backgroundFrame;
    @NonNull
    public final android.widget.RelativeLayout paddingLayout;
    @NonNull
    public final android.widget.ImageView serviceImage;
    @NonNull
    public final android.view.View dividerView;

    public SerachResultDirectServiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: 0 to 7 are tagged bound views and 8 is the id-only logo frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SerachResultDirectServiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the query-hint LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[7]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[6]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSingleCategoryItemLayout) bindings[0]
            );
        this.publisherText.setTag(null);
        this.subTitleText.setTag(null);
        this.titleText.setTag(null);
        this.backgroundFrame = (android.widget.FrameLayout) bindings[1];
        this.backgroundFrame.setTag(null);
        this.paddingLayout = (android.widget.RelativeLayout) bindings[2];
        this.paddingLayout.setTag(null);
        this.serviceImage = (android.widget.ImageView) bindings[3];
        this.serviceImage.setTag(null);
        this.dividerView = (android.view.View) bindings[4];
        this.dividerView.setTag(null);
        this.categoryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. It lies in every mask used below (0x17, 0x12,
                // 0x1e, 0x1c), so the first bind fills every view.
                mDirtyFlags = 0x10L;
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
        // The accepted IDs match the ones each setter notifies; any other ID returns false.
        if (253 == variableId) {
            setResultModel((com.huawei.lives.model.SearchResultModel) variable);
        }
        else if (254 == variableId) {
            setViewModel((com.huawei.lives.viewmodel.search.SearchResultViewModel) variable);
        }
        else if (109 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlag(@Nullable java.lang.Boolean Flag) {
        this.flag = Flag;
        synchronized(this) {
            // flag feeds only background and padding, so setting it alone reruns just the 0x1e and
            // 0x1c groups.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    public void setResultModel(@Nullable com.huawei.lives.model.SearchResultModel ResultModel) {
        this.resultModel = ResultModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchResultViewModel ViewModel) {
        // The view model itself is not registered for changes; only its query-hint LiveData is,
        // once executeBindings runs.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches what field 0 is registered with, viewModel.getQueryHintText().
                return onChangeViewModelQueryHint((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelQueryHint(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> ViewModelQueryHint, int fieldId) {
        // A hint update sets only 0x1, which lies in just the 0x17 mask, so only the highlighted
        // title is rebuilt.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen together under the lock, so bits set by callbacks during
        // this pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean flagBoolean0 = false;
        android.graphics.drawable.Drawable viewModelGetBackgroundResultModelFlagBoolean0 = null;
        android.text.SpannableString highlightedTitle = null;
        java.lang.String resultModelMaterialPubName = null;
        java.lang.String resultModelMaterialTitle = null;
        boolean isResultModelMaterialPubNameEmptyTrue = false;
        java.lang.String mainPhotoUrl = null;
        boolean resultModelIsShowHeader = false;
        int viewModelGetPaddingEndFlagInt0 = 0;
        java.lang.String[] resultModelMaterialMainPhotoUrls = null;
        java.lang.String viewModelQueryHintGetvalue = null;
        java.lang.String resultModelMaterialPromoterName = null;
        com.huawei.lives.model.SearchResultModel resultModel = this.resultModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQueryHint = null;
        com.huawei.live.core.http.model.distribute.Material resultModelMaterial = null;
        com.huawei.lives.viewmodel.search.SearchResultViewModel viewModel = this.viewModel;
        java.lang.String resultModelMaterialSubTitle = null;
        boolean isResultModelMaterialMainPhotoUrlsEmptyT = false;
        java.lang.Boolean flag = this.flag;
        boolean isResultModelMaterialSubTitleEmptyFalse = false;
        int dividerVisibility = 0;
        int viewModelGetPaddingStartFlagInt0 = 0;
        java.lang.String firstMainPhotoUrl = null;

        // 0x17 covers the hint, resultModel, viewModel and invalidate-all. resultModelMaterial is
        // read only here, and 0x12 lies inside 0x17, so every later 0x12 block finds it already
        // read.
        if ((dirtyFlags & 0x17L) != 0) {


                if (resultModel != null) {
                    // read resultModel.material
                    resultModelMaterial = resultModel.getMaterial();
                }


                if (viewModel != null) {
                    // read viewModel.queryHintText
                    viewModelQueryHint = viewModel.getQueryHintText();
                }

            // Registering on each pass points field 0 at whatever LiveData the current view model
            // returns. With no view model, null is passed.
            updateLiveDataRegistration(0, viewModelQueryHint);

                if (viewModelQueryHint != null) {
                    // read viewModel.queryHintText.getValue()
                    viewModelQueryHintGetvalue = viewModelQueryHint.getValue();
                }
        }
        // The title is rebuilt whenever the hint, the model or the view model changes.
        // highlightKeyword gets a yellow color resource, the material title and the current hint
        // value; any of these last two may be null when the model, material or LiveData is
        // missing.
        if ((dirtyFlags & 0x17L) != 0) {

                if (resultModelMaterial != null) {
                    // read resultModel.material.title
                    resultModelMaterialTitle = resultModelMaterial.getTitle();
                }


                // highlight the query hint inside the title
                highlightedTitle = com.huawei.lives.utils.HighLightKeyWordUtil.highlightKeyword(com.huawei.skytone.framework.utils.ResUtils.getColor(R.color.lives_functional_yellow), resultModelMaterialTitle, viewModelQueryHintGetvalue);
        }
        // 0x12 is resultModel or invalidate-all. These values depend only on the material, so a
        // change to flag or to the view model leaves them as they were.
        if ((dirtyFlags & 0x12L) != 0) {

                if (resultModelMaterial != null) {
                    // read resultModel.material.pubName
                    resultModelMaterialPubName = resultModelMaterial.getPubName();
                    // read resultModel.material.mainPhotoUrls
                    resultModelMaterialMainPhotoUrls = resultModelMaterial.getMainPhotoUrls();
                    // read resultModel.material.subTitle
                    resultModelMaterialSubTitle = resultModelMaterial.getSubTitle();
                }


                // read StringUtils.isEmpty(resultModel.material.pubName)
                isResultModelMaterialPubNameEmptyTrue = com.huawei.skytone.framework.utils.StringUtils.isEmpty(resultModelMaterialPubName);


                // read ArrayUtils.isEmpty(resultModel.material.mainPhotoUrls)
                isResultModelMaterialMainPhotoUrlsEmptyT = com.huawei.skytone.framework.utils.ArrayUtils.isEmptyStringArray(resultModelMaterialMainPhotoUrls);


                // read !StringUtils.isEmpty(resultModel.material.subTitle)
                isResultModelMaterialSubTitleEmptyFalse = !com.huawei.skytone.framework.utils.StringUtils.isEmpty(resultModelMaterialSubTitle);
            // Setting 0x40 here lets the later block read promoterName only when pubName is empty.
            if((dirtyFlags & 0x12L) != 0) {
                if(isResultModelMaterialPubNameEmptyTrue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Likewise, 0x80 marks a photo array that isEmptyStringArray reported non-empty, the
            // only case in which element 0 is read.
            if((dirtyFlags & 0x12L) != 0) {
                if(isResultModelMaterialMainPhotoUrlsEmptyT) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // The divider is INVISIBLE when the model shows a header, so it keeps its space. It is
        // VISIBLE otherwise, including when resultModel is null.
        if ((dirtyFlags & 0x12L) != 0) {
                if(resultModel != null) {
                    // read resultModel.isShowHeader()
                    resultModelIsShowHeader = resultModel.isShowHeader();
                }
            if((dirtyFlags & 0x12L) != 0) {
                if(resultModelIsShowHeader) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read resultModel.isShowHeader() ? View.INVISIBLE : View.VISIBLE
                dividerVisibility = resultModelIsShowHeader ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }

        // 0x1e is resultModel, viewModel, flag or invalidate-all. A null flag unboxes to false.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read flag
                flagBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(flag);

                // Padding depends only on viewModel and flag, so a change to resultModel alone
                // (0x2) skips these calls. The padding block below uses the same 0x1c mask.
                if ((dirtyFlags & 0x1cL) != 0 && viewModel != null) {
                    // read viewModel.getPaddingStart(flag)
                    viewModelGetPaddingStartFlagInt0 = viewModel.getPaddingStart(flagBoolean0);
                    // read viewModel.getPaddingEnd(flag)
                    viewModelGetPaddingEndFlagInt0 = viewModel.getPaddingEnd(flagBoolean0);
                }


                // The background also takes resultModel, which is why its mask adds 0x2. A null
                // view model sets a null background.
                if (viewModel != null) {
                    // read viewModel.getBackground(resultModel, flag)
                    viewModelGetBackgroundResultModelFlagBoolean0 = viewModel.getBackground(resultModel, flagBoolean0);
                }
        }

        if ((dirtyFlags & 0x80L) != 0) {
                // getFromArray takes element 0. It is reached only when isEmptyStringArray
                // returned false.
                if (resultModelMaterialMainPhotoUrls != null) {
                    // read [resultModel.material.mainPhotoUrls]...[0]
                    firstMainPhotoUrl = getFromArray(resultModelMaterialMainPhotoUrls, 0);
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                if (resultModelMaterial != null) {
                    // read resultModel.material.promoterName
                    resultModelMaterialPromoterName = resultModelMaterial.getPromoterName();
                }
        }
        // Worked example: an empty pubName with promoterName "P" gives publisher "P", while
        // pubName "Q" gives "Q" and promoterName is never read. An empty photo array gives a null
        // URL, which setImageUrl receives together with the search_result_direct_service_image_bg
        // drawables.
        if ((dirtyFlags & 0x12L) != 0) {

                // read StringUtils.isEmpty(resultModel.material.pubName) ? resultModel.material.promoterName : resultModel.material.pubName
                resultModelMaterialPubName = isResultModelMaterialPubNameEmptyTrue ? resultModelMaterialPromoterName : resultModelMaterialPubName;

                // read ArrayUtils.isEmpty(resultModel.material.mainPhotoUrls) ? null : [resultModel.material.mainPhotoUrls]...[0]
                mainPhotoUrl = isResultModelMaterialMainPhotoUrlsEmptyT ? null : firstMainPhotoUrl;
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publisherText, resultModelMaterialPubName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleText, resultModelMaterialSubTitle);
            // The subtitle text is set even when it is empty, and setGoneUnless receives whether
            // it is non-empty.
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.subTitleText, isResultModelMaterialSubTitleEmptyFalse);
            com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter.setImageUrl(this.serviceImage, mainPhotoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(serviceImage.getContext(), R.drawable.search_result_direct_service_image_bg), androidx.appcompat.content.res.AppCompatResources.getDrawable(serviceImage.getContext(), R.drawable.search_result_direct_service_image_bg));
            this.dividerView.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // highlightedTitle is a SpannableString, so its highlight spans reach the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, highlightedTitle);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundFrame, viewModelGetBackgroundResultModelFlagBoolean0);
        }
        // Start and end padding come from the view model for the current flag; with no view model
        // both are 0.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.paddingLayout, viewModelGetPaddingStartFlagInt0);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.paddingLayout, viewModelGetPaddingEndFlagInt0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.queryHintText
        flag 1 (0x2L): resultModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): flag
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): StringUtils.isEmpty(resultModel.material.pubName) false
        flag 6 (0x40L): StringUtils.isEmpty(resultModel.material.pubName) true
        flag 7 (0x80L): ArrayUtils.isEmpty(resultModel.material.mainPhotoUrls) false
        flag 8 (0x100L): ArrayUtils.isEmpty(resultModel.material.mainPhotoUrls) true
        flag 9 (0x200L): resultModel.isShowHeader() true
        flag 10 (0x400L): resultModel.isShowHeader() false
    flag mapping end*/
}
