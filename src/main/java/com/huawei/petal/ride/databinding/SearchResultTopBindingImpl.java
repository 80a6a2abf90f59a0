/*
 * Binds the top row of search results. A CorrectionOrVerifyItem decides whether correctTv and
 * tipsText are shown and builds the correction text, while the expanded flag picks the tips icon
 * and is passed to that text builder. Setters set bit 0x2 (item) or 0x1 (expanded) and request a
 * rebind, and invalidateAll sets the full-refresh bit 0x4. executeBindings takes and clears the
 * bits, recomputes only what they affect and writes it to the views. A tap on correctTv reaches
 * onViewClicked, which submits the correction through whatever item is current.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class SearchResultTopBindingImpl extends SearchResultTopBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This layout has no id-only views, so mapBindings fills only the three bound slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    public SearchResultTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root RelativeLayout at 0, correctTv at 1 and tipsText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SearchResultTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so item changes reach the views only
        // through setItem.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.correctTv.setTag(null);
        this.tipsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback6 is created, because the full-refresh pass it triggers attaches
        // that listener to correctTv.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 by itself is enough, since every apply mask in executeBindings includes
                // it.
                mDirtyFlags = 0x4L;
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
        // Returns false for an id this layout does not handle. A null passed for the boolean id
        // throws NullPointerException on unboxing.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem) variable);
        }
        else if (BR.darkTheme == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkTheme);
        super.requestRebind();
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change event triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Expanded = this.mExpanded;
        com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem Item = this.mItem;
        int correctTvVisibility = 0;
        Drawable tipsDrawable;
        CharSequence correctionText;
        int tipsTextVisibility;
        // Any of the three bits starts the computation, and sub-masks then limit the work: 0x5 for
        // the drawable and 0x6 for the visibilities.
        if ((dirtyFlags & 0x7L) != 0L) {
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= Expanded ? 0x40L : 0x20L;
            }
            // The drawable is loaded only when the expanded bit or the full-refresh bit is set,
            // and the apply step uses the same mask.
            tipsDrawable = (dirtyFlags & 0x5L) != 0L
                    ? AppCompatResources.getDrawable(this.tipsText.getContext(),
                    Expanded ? R.drawable.ic_search_result_tips_dark : R.drawable.ic_search_result_tips) : null;
            long itemDirty = dirtyFlags & 0x6L;
            if (itemDirty != 0L) {
                boolean correctionVisible;
                boolean verified;
                // A null item counts as neither correctable nor verified, so both views become
                // GONE.
                if (Item != null) {
                    correctionVisible = Item.isCorrectionVisible();
                    verified = Item.isVerified();
                } else {
                    correctionVisible = false;
                    verified = false;
                }
                if (itemDirty != 0L) {
                    dirtyFlags |= correctionVisible ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    dirtyFlags |= verified ? 0x100L : 0x80L;
                }
                // Example: for an item where isCorrectionVisible is true and isVerified is false,
                // correctTv is VISIBLE and tipsText is GONE.
                correctTvVisibility = correctionVisible ? View.VISIBLE : View.GONE;
                tipsTextVisibility = verified ? View.VISIBLE : View.GONE;
            } else {
                tipsTextVisibility = 0;
            }
            // The correction text is rebuilt on any change, because buildCorrectionText depends on
            // both the item and the expanded flag. With no item it is null, and correctTv's text
            // is cleared.
            if (Item != null) {
                correctionText = Item.buildCorrectionText(Expanded);
            } else {
                correctionText = null;
            }
        } else {
            tipsTextVisibility = 0;
            tipsDrawable = null;
            correctionText = null;
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Attached only on a full refresh. That is enough because the click handler reads
            // mItem when the tap happens, not when the listener was attached.
            this.correctTv.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.correctTv, correctionText);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.correctTv.setVisibility(correctTvVisibility);
            this.tipsText.setVisibility(tipsTextVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.tipsText, tipsDrawable);
        }
    }
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // A click with no item does nothing; otherwise the item bound at the moment of the click
        // receives submitCorrection. sourceId is not consulted.
        com.huawei.petal.ride.search.ui.result.item.CorrectionOrVerifyItem Item = mItem;
        boolean itemJavaLangObjectNull = (Item) != (null);
        if (itemJavaLangObjectNull) {
            Item.submitCorrection();
        }
    }

}
