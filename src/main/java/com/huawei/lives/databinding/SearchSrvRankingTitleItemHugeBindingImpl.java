/*
 * Binds a ranking-section title row: it shows a card's title and more-link name in two text views
 * and sets the row background from the view model. Both setters store their variable, set a dirty
 * bit and request a rebind. executeBindings then takes and clears the bits under the lock and
 * updates only the views whose inputs changed. The view model is also observed as local field 0,
 * so a whole-object change notification from it marks it dirty through onChangeViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.lives.widget.BR;

public class SearchSrvRankingTitleItemHugeBindingImpl extends SearchSrvRankingTitleItemHugeBinding  {

    /**
     * This layout has no included layouts and no id-only views, so mapBindings gets nulls and
     * collects only the tagged views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView titleText;
    @NonNull
    public final android.widget.LinearLayout moreLayout;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView moreLinkText;

    public SearchSrvRankingTitleItemHugeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots; the next constructor reads bindings[0] to bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SearchSrvRankingTitleItemHugeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings read to locate that view.
        this.rootLayout.setTag(null);
        this.titleText = (com.huawei.lives.widget.emui.EmuiTextView) bindings[1];
        this.titleText.setTag(null);
        this.moreLayout = (android.widget.LinearLayout) bindings[2];
        this.moreLayout.setTag(null);
        this.moreLinkText = (com.huawei.lives.widget.emui.EmuiTextView) bindings[3];
        this.moreLinkText.setTag(null);
        // setRootTag links the root view to this binding before the first bind is scheduled.
        setRootTag(root);
        // The field initializer set every dirty bit; invalidateAll narrows that to 0x4. That bit
        // still passes both the 0x6 and 0x7 masks, so the first bind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including bits set by field-change callbacks
            // after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 283 is the ID that setRankingItemModel also passes to notifyPropertyChanged. An ID that
        // matches neither branch returns false and changes nothing.
        if (283 == variableId) {
            setRankingItemModel((com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRankingItemModel(@Nullable com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel RankingItemModel) {
        this.mItemModel = RankingItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(283);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel) {
        // Registering as local field 0 means later notifications from this view model reach
        // onFieldChange with localFieldId 0.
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
    public final boolean onChangeViewModel(com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel, int fieldId) {
        // Only a BR._all change counts. Returning true marks the view model dirty and tells the
        // base class that a rebind is needed. Any other field ID returns false and sets no bit.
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
        // The bits are copied and zeroed together under the lock, so a setter that runs during the
        // bind leaves fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rankingItemModelCardInfoMoreLinkName = null;
        com.huawei.live.core.http.model.distribute.Card rankingItemModelCardInfo = null;
        java.lang.String rankingItemModelCardInfoTitle = null;
        android.graphics.drawable.Drawable viewModelItemBackground = null;
        com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel rankingItemModel = mItemModel;
        com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel viewModel = mViewModel;

        // 0x6 is rankingItemModel or invalidate-all. A change to the view model alone (0x1) skips
        // reading the card and leaves both texts untouched. A null model or a null card gives null
        // title and more-link text.
        if ((dirtyFlags & 0x6L) != 0) {

                if (rankingItemModel != null) {
                    // read rankingItemModel.cardInfo
                    rankingItemModelCardInfo = rankingItemModel.getCardInfo();
                }


                if (rankingItemModelCardInfo != null) {
                    // read rankingItemModel.cardInfo.title
                    rankingItemModelCardInfoTitle = rankingItemModelCardInfo.getTitle();
                    // read rankingItemModel.cardInfo.moreLinkName
                    rankingItemModelCardInfoMoreLinkName = rankingItemModelCardInfo.getMoreLinkName();
                }
        }
        // 0x7 includes all three bits because the background takes both variables. For dirty 0x1
        // the background is recomputed from the current mItemModel; a null view model gives a null
        // background.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getItemBackground(rankingItemModel)
                    viewModelItemBackground = viewModel.getItemBackground(rankingItemModel);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelItemBackground);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, rankingItemModelCardInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreLinkText, rankingItemModelCardInfoMoreLinkName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): rankingItemModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
