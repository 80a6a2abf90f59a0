/*
 * Binds one ranked service row in a search list to two variables: an item model for the row and a
 * shared view model. Each setter stores its variable, sets one dirty bit and requests a rebind:
 * 0x1 for the view model and 0x2 for the item model, while invalidateAll sets 0x4. executeBindings
 * later takes a snapshot of those bits, computes only the values whose inputs changed, and pushes
 * them into the row's views under matching masks. The view model is observed through registration
 * slot 0, so a whole-object change on it re-runs the bindings that depend on the view model. The
 * constructor ends with invalidateAll, so the first pass applies every binding.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.widget.BR;

/**
 * Concrete binding for the regular row layout; every bound child view except the root item layout
 * is held in a field declared here.
 */
public class SearchSrvRankingSrvitemBindingImpl extends SearchSrvRankingSrvitemBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is reached by id alone, so mapBindings fills only tagged slots and the
     * array holds exactly 8 entries.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Despite the name this is bindings[1], the row container inside the root item layout; its
     * background and its top and bottom padding are bound.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Shows the rank index as text over the background that the view model picks for the item.
     */
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView mboundView2;
    /**
     * Receives the publisher logo as a circular image, with a fixed drawable as the placeholder.
     */
    @NonNull
    public final android.widget.ImageView mboundView3;
    /**
     * Shows the material title.
     */
    @NonNull
    public final android.widget.TextView mboundView4;
    /**
     * Gets the subtitle, the pub id, the marketing data and the start-gravity flag.
     */
    @NonNull
    public final com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1 mboundView5;
    /**
     * Follow button: gets the click listener, the marketing flag, the pub id and the show-place
     * string.
     */
    @NonNull
    public final com.huawei.lives.widget.PubServiceButton mboundView6;
    /**
     * Divider that executeBindings hides on the last row.
     */
    @NonNull
    public final android.view.View mboundView7;
    // view holder for dirty flags.
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the inflated tree and puts each tagged view into its slot of an 8-entry
     * array; slot 0 is the root item layout handed to the superclass.
     */
    public SearchSrvRankingSrvitemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The local field count of 1 reserves the single observable slot that setViewModel registers
     * the view model in.
     */
    public SearchSrvRankingSrvitemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSrvRankingSrvItemLayout) bindings[0]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        // Each tagged view has its tag cleared once it is captured, so the view can carry an
        // ordinary tag again.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.huawei.lives.widget.emui.EmuiTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.huawei.lives.widget.PubServiceButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.itemLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because the pass it schedules reads all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing: 0x4 alone passes every mask that executeBindings tests (0x7,
        // 0x6, 0x5 and 0x4), so one bit forces a full pass, and it also replaces the -1 start
        // value.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen.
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
            // The cast throws ClassCastException if the value has the wrong type; an id that
            // matches neither branch leaves the binding unchanged and returns false.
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

    /**
     * The item model is not registered for observation, so changes inside it reach the views only
     * when this setter or invalidateAll runs again.
     */
    public void setItemModel(@Nullable com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel ItemModel) {
        this.mModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(283);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel) {
        // Moves the slot-0 listener from the old view model to the new one, or drops it for null;
        // without this, onFieldChange would never hear from the view model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks the view model dirty; a change to a single property returns false and
     * causes no rebind.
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
            // Takes the bits and clears them inside one lock, so a setter that runs during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelItemBackground = null;
        com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel viewModel = mViewModel;
        java.lang.String viewModelMaterialPubLogoUrl = null;
        java.lang.String viewModelMaterialTitle = null;
        com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel itemModel = mModel;
        java.lang.String viewModelMaterialPubId = null;
        // 0 is View.VISIBLE, which the divider keeps when no item-model pass sets it.
        int viewModelDividerVisibility = 0;
        android.view.View.OnClickListener viewModelCreateFollowClickListenerAndroidViewViewOnClickListener = null;
        com.huawei.live.core.http.model.distribute.Marketing viewModelFindMarketing = null;
        android.graphics.drawable.Drawable viewModelRankingBackground = null;
        boolean viewModelCanSearch = false;
        java.lang.Boolean itemModelIsEnd2 = null;
        java.lang.Boolean itemModelIsFirst1 = null;
        float viewModelMBoundView0AndroidDimenMarginS = 0;
        com.huawei.live.core.http.model.distribute.Material viewModelMaterial = null;
        float viewModelMBoundView0AndroidDimenMarginMS = 0;
        java.lang.String viewModelMaterialSubTitle = null;
        boolean IsEndDynamicUnbox = false;
        java.lang.String itemModelIndex = null;
        boolean IsFirstDynamicUnbox = false;
        boolean viewModelHasMarketing = false;

        // Any of the three bits means at least one value has to be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            // Index, first and last flags depend only on the item model, so they are read for bit
            // 0x2 or a full 0x4 pass.
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null item model every read stays null, and safeUnbox turns a null Boolean
                // into false, so both paddings become 0 and the divider stays visible.
                if (itemModel != null) {
                    // read itemModel.getIsEnd()
                    itemModelIsEnd2 = itemModel.getIsEnd();
                    // read itemModel.getIsFirst()
                    itemModelIsFirst1 = itemModel.getIsFirst();
                    // read itemModel.getIndex()
                    itemModelIndex = itemModel.getIndex();
                }


                // read ViewDataBinding.safeUnbox(itemModel.getIsEnd())
                IsEndDynamicUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemModelIsEnd2);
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
                    // read ViewDataBinding.safeUnbox(itemModel.getIsEnd()) ? 4 : 0
                    viewModelDividerVisibility = (IsEndDynamicUnbox) ? 0x4 : 0x0;
                    // read ViewDataBinding.safeUnbox(itemModel.getIsEnd()) ? @dimen/margin_s : 0
                    viewModelMBoundView0AndroidDimenMarginS = (IsEndDynamicUnbox) ? mboundView0.getResources().getDimension(R.dimen.margin_s) : 0.0f;
                    // read ViewDataBinding.safeUnbox(itemModel.getIsFirst()) ? @dimen/margin_m_s : 0
                    viewModelMBoundView0AndroidDimenMarginMS = (IsFirstDynamicUnbox) ? mboundView0.getResources().getDimension(R.dimen.margin_m_s) : 0.0f;
            }
            // Material is read whenever anything changed, not just the item model, because the
            // follow listener and the marketing values below are rebuilt for a view-model change
            // as well.
            if(itemModel != null) {
                // read itemModel.getMaterial()
                viewModelMaterial = itemModel.getMaterial();
            }
            // Both backgrounds are computed from the item model, which may be null here.
            if (viewModel != null) {
                // read viewModel.getItemBackground(itemModel)
                viewModelItemBackground = viewModel.getItemBackground(itemModel);
                // read viewModel.getRankingBackground(itemModel)
                viewModelRankingBackground = viewModel.getRankingBackground(itemModel);
            }
            // Material text is read only when the item model changed or a full pass runs; after a
            // view-model-only change these locals stay null, but the 0x6 apply block is skipped,
            // so the views keep their earlier text.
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
            // The listener and the marketing values depend on both variables, so they are
            // recomputed on any of the three bits.
            if (viewModel != null) {
                // read viewModel.createFollowClickListener(material)
                viewModelCreateFollowClickListenerAndroidViewViewOnClickListener = viewModel.createFollowClickListener(viewModelMaterial);
                // read viewModel.findMarketing(material)
                viewModelFindMarketing = viewModel.findMarketing(viewModelMaterial);
                // read viewModel.hasMarketing(material)
                viewModelHasMarketing = viewModel.hasMarketing(viewModelMaterial);
            }

            // canSearch depends only on the view model, so it is read for bit 0x1 or a full pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModel != null) {
                    // read viewModel.canSearch()
                    viewModelCanSearch = viewModel.canSearch();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Values that mix both variables are written together on any change.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelItemBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelRankingBackground);
            this.mboundView5.setMarketing(viewModelFindMarketing);
            this.mboundView6.setOnClickListener(viewModelCreateFollowClickListenerAndroidViewViewOnClickListener);
            this.mboundView6.setMarketingFlag(viewModelHasMarketing);
        }
        // Example: an item with isEnd true and isFirst false gets bottom padding margin_s, top
        // padding 0 and divider visibility 4 (INVISIBLE); an item with both flags false gets no
        // padding and a visible divider.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, viewModelMBoundView0AndroidDimenMarginS);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelMBoundView0AndroidDimenMarginMS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemModelIndex);
            com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter.setCircleImgUrl(this.mboundView3, viewModelMaterialPubLogoUrl, R.drawable.search_result_service_image_bg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMaterialTitle);
            this.mboundView5.setOriginTitleDes(viewModelMaterialSubTitle);
            this.mboundView5.setPubId(viewModelMaterialPubId);
            this.mboundView6.setPubId(viewModelMaterialPubId);
            this.mboundView7.setVisibility(viewModelDividerVisibility);
        }
        // An item-model change alone does not touch the subtitle gravity.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView5.setStartGravity(viewModelCanSearch);
        }
        // Bit 0x4 comes only from invalidateAll, so the constant show place is written on the
        // first pass and on later invalidations, never for a single setter.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView6.setShowPlace("servicePage");
        }
    }
}
