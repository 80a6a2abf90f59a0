/*
 * Binds the huge-size ranked service row with the same dirty-bit scheme as the regular row: 0x1
 * for the view model, 0x2 for the item model and 0x4 for invalidateAll. The setters record a bit
 * and request a rebind, and executeBindings snapshots and clears the bits, then recomputes and
 * applies only the values whose masks match. It differs in where its views live: the follow
 * button, the subtitle, the root layout and the title layout are fields of the base type. It also
 * maps one id-only view into an extra binding slot. Top and bottom padding use the same dimension,
 * margin_m_s.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.widget.BR;

/**
 * Apart from the superclass views, only the container, the rank text, the logo, the title and the
 * divider are held here.
 */
public class SearchSrvRankingSrvitemHugeBindingImpl extends SearchSrvRankingSrvitemHugeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Here the array holds one entry, which gives the srv_title view a binding slot even though it
     * carries no tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Row container inside the root layout (slot 1); its background and its top and bottom padding
     * are bound.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Shows the rank index over the ranking background.
     */
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView mboundView2;
    /**
     * Publisher logo, drawn as a circular image.
     */
    @NonNull
    public final android.widget.ImageView mboundView3;
    /**
     * Material title text.
     */
    @NonNull
    public final android.widget.TextView mboundView4;
    /**
     * Divider that is hidden on the last row.
     */
    @NonNull
    public final android.view.View mboundView7;
    // view holder for dirty flags.
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // srv_title goes to slot 8, after the tagged slots 0 to 7, which is why mapBindings below
        // is asked for 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srv_title, 8);
    }

    public SearchSrvRankingSrvitemHugeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 7 from the binding tags and slot 8 from the srv_title id
        // lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public SearchSrvRankingSrvitemHugeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the button, slot 0 the root layout, slot 5 the subtitle and slot 8 the title
        // layout; a count of 1 reserves the view-model observer slot.
        super(bindingComponent, root, 1
            , (com.huawei.lives.widget.PubServiceButton) bindings[6]
            , (com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSrvRankingSrvItemLayout) bindings[0]
            , (com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The tags of bound views are cleared after they are captured; the title layout's tag is
        // left alone because it was found by id.
        this.serviceButton.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.lives.widget.emui.EmuiTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.layout.setTag(null);
        this.subTitleView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Called last so that the first scheduled pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x4 alone satisfies every mask tested in executeBindings and replaces
                // the -1 initial value, so the next pass rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check is locked so that it sees bits written by setters on other threads.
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
        // 283: item model id, 301: view model id
        if (283 == variableId) {
            // A wrong-typed value throws ClassCastException; ids that match neither branch return
            // false without changing anything.
            setItemModel((com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel ItemModel) {
        // Stored without registering an observer, so edits inside the item model are not seen
        // until it is set again or the binding is invalidated.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(283);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel) {
        // Swaps the slot-0 observer to the new view model, or removes it for null, so that
        // onFieldChange receives notifications from the current view model only.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only slot 0 is in use; any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Rebinds only on a whole-object change (BR._all); notifications for single properties return
     * false.
     */
    public final boolean onChangeViewModel(com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel, int fieldId) {
        // 0: the whole object changed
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
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setter that races this pass leaves
            // its bit for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelItemBackground = null;
        java.lang.String viewModelMaterialPubId = null;
        com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel viewModel = mViewModel;
        java.lang.String itemModelIndex = null;
        java.lang.Boolean itemModelIsEnd1 = null;
        java.lang.Boolean itemModelIsFirst1 = null;
        com.huawei.live.core.http.model.distribute.Marketing viewModelFindMarketing = null;
        float viewModelMBoundView1AndroidDimenMarginMS = 0;
        com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel itemModel = mItemModel;
        android.view.View.OnClickListener viewModelCreateFollowClickListenerAndroidViewViewOnClickListener = null;
        java.lang.String viewModelMaterialTitle = null;
        com.huawei.live.core.http.model.distribute.Material viewModelMaterial = null;
        java.lang.String viewModelMaterialPubLogoUrl = null;
        float viewModelMBoundView1AndroidDimenMarginM = 0;
        android.graphics.drawable.Drawable viewModelRankingBackground = null;
        // 0 is View.VISIBLE; it changes only when the item model is evaluated.
        int viewModelDividerVisibility = 0;
        boolean viewModelCanSearch = false;
        java.lang.String viewModelMaterialSubTitle = null;
        boolean IsEndDynamicUnbox = false;
        boolean IsFirstDynamicUnbox = false;
        boolean viewModelHasMarketing = false;

        // Nothing is recomputed when no bit is set.
        if ((dirtyFlags & 0x7L) != 0) {
            // Rank index and the first and last flags come from the item model alone, so they are
            // read for bit 0x2 or 0x4.
            if ((dirtyFlags & 0x6L) != 0) {
                // A null item model leaves these null; safeUnbox yields false for null, so neither
                // padding is applied and the divider stays visible.
                if (itemModel != null) {
                    // read itemModel.getIsEnd()
                    itemModelIsEnd1 = itemModel.getIsEnd();
                    // read itemModel.getIsFirst()
                    itemModelIsFirst1 = itemModel.getIsFirst();
                    // read itemModel.getIndex()
                    itemModelIndex = itemModel.getIndex();
                }


                // read ViewDataBinding.safeUnbox(itemModel.getIsEnd())
                IsEndDynamicUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemModelIsEnd1);
                // read ViewDataBinding.safeUnbox(itemModel.getIsFirst())
                IsFirstDynamicUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemModelIsFirst1);
                if((dirtyFlags & 0x6L) != 0) {
                    if(IsEndDynamicUnbox) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(IsFirstDynamicUnbox) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read ViewDataBinding.safeUnbox(itemModel.getIsEnd()) ? @dimen/margin_m_s : 0
                    viewModelMBoundView1AndroidDimenMarginMS = (IsEndDynamicUnbox) ? mboundView1.getResources().getDimension(R.dimen.margin_m_s) : 0.0f;
                    // read ViewDataBinding.safeUnbox(itemModel.getIsEnd()) ? 4 : 0
                    viewModelDividerVisibility = (IsEndDynamicUnbox) ? 0x4 : 0x0;
                    // read ViewDataBinding.safeUnbox(itemModel.getIsFirst()) ? @dimen/margin_m_s : 0
                    viewModelMBoundView1AndroidDimenMarginM = (IsFirstDynamicUnbox) ? mboundView1.getResources().getDimension(R.dimen.margin_m_s) : 0.0f;
            }
            // Material is read on any change, because the listener and the marketing values
            // computed after it also depend on the view model.
            if(itemModel != null) {
                // read itemModel.getMaterial()
                viewModelMaterial = itemModel.getMaterial();
            }
            // The item model handed to these background lookups can be null.
            if (viewModel != null) {
                // read viewModel.getItemBackground(itemModel)
                viewModelItemBackground = viewModel.getItemBackground(itemModel);
                // read viewModel.getRankingBackground(itemModel)
                viewModelRankingBackground = viewModel.getRankingBackground(itemModel);
            }
            // Text fields come from the material only for an item-model or full pass; the views
            // they feed are written only under the same 0x6 mask, so a view-model-only pass leaves
            // them unchanged.
            if((dirtyFlags & 0x6L) != 0 && viewModelMaterial != null) {
                        // read material.getPubLogoUrl()
                        viewModelMaterialPubLogoUrl = viewModelMaterial.getPubLogoUrl();
                        // read material.getTitle()
                        viewModelMaterialTitle = viewModelMaterial.getTitle();
                        // read material.getPubId()
                        viewModelMaterialPubId = viewModelMaterial.getPubId();
                        // read material.getSubTitle()
                        viewModelMaterialSubTitle = viewModelMaterial.getSubTitle();
            }
            // The listener and the marketing values are recomputed on any of the three bits,
            // because they combine both variables.
            if (viewModel != null) {
                // read viewModel.createFollowClickListener(material)
                viewModelCreateFollowClickListenerAndroidViewViewOnClickListener = viewModel.createFollowClickListener(viewModelMaterial);
                // read viewModel.findMarketing(material)
                viewModelFindMarketing = viewModel.findMarketing(viewModelMaterial);
                // read viewModel.hasMarketing(material)
                viewModelHasMarketing = viewModel.hasMarketing(viewModelMaterial);
            }

            // The search flag depends only on the view model, so it is read for bit 0x1 or a full
            // pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModel != null) {
                    // read viewModel.canSearch()
                    viewModelCanSearch = viewModel.canSearch();
                }
            }
        }
        // Backgrounds, listener and marketing depend on both variables and are written on any
        // change.
        if ((dirtyFlags & 0x7L) != 0) {

            this.serviceButton.setOnClickListener(viewModelCreateFollowClickListenerAndroidViewViewOnClickListener);
            this.serviceButton.setMarketingFlag(viewModelHasMarketing);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelItemBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelRankingBackground);
            this.subTitleView.setMarketing(viewModelFindMarketing);
        }
        // Example: an item with isFirst true and isEnd true gets margin_m_s as both top and bottom
        // padding and divider visibility 4 (INVISIBLE); with both flags false the padding is 0 and
        // the divider is visible.
        if ((dirtyFlags & 0x6L) != 0) {

            this.serviceButton.setPubId(viewModelMaterialPubId);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, viewModelMBoundView1AndroidDimenMarginM);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView1, viewModelMBoundView1AndroidDimenMarginMS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemModelIndex);
            com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter.setCircleImgUrl(this.mboundView3, viewModelMaterialPubLogoUrl, R.drawable.search_result_service_image_bg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMaterialTitle);
            this.mboundView7.setVisibility(viewModelDividerVisibility);
            this.subTitleView.setOriginTitleDes(viewModelMaterialSubTitle);
            this.subTitleView.setPubId(viewModelMaterialPubId);
        }
        // Bit 0x4 is set only by invalidateAll, so this constant is written on the first pass and
        // after invalidations.
        if ((dirtyFlags & 0x4L) != 0) {

            this.serviceButton.setShowPlace("servicePage");
        }
        // Gravity follows the view model only and is skipped for item-model-only changes.
        if ((dirtyFlags & 0x5L) != 0) {

            this.subTitleView.setStartGravity(viewModelCanSearch);
        }
    }
}
