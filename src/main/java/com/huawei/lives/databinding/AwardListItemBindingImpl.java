/*
 * Binds an AwardItem and an AwardsViewModel to one award list row. The setters and the single
 * observed LiveData set bits in dirtyFlags and request a rebind. executeBindings snapshots and
 * clears the bits, writes the item's title, description and logo only when the item changed or
 * everything was invalidated, and re-registers the model's expand status on every pass. Finally it
 * calls AwardsViewModel.bindItem with the row view, the item and that LiveData.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.ui.model.award.AwardItem;
import com.huawei.lives.viewmodel.AwardsViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.award.AwardItemView;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ResUtils;

public class AwardListItemBindingImpl extends AwardListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Pending-change bits, guarded by synchronized (this): 0x1 is the expand status, 0x2 the item,
     * 0x4 the view model and 0x8 a full invalidation. The field starts as all ones.
     */
    public long dirtyFlags = -1L;

    /**
     * Declared here rather than in the base class; it comes from slot 2.
     */
    @NonNull
    public final EmuiTextView awardDescription;

    static {
        includedLayouts = null;

        // Slots 4 to 12 are found by id. Slots 0 to 3 are the root item view, the logo, the
        // description and the title, and the constructor clears their tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.award_item_cl, 4);
        viewIds.put(R.id.award_attribution, 5);
        viewIds.put(R.id.award_expire_date, 6);
        viewIds.put(R.id.expand_click_area, 7);
        viewIds.put(R.id.expand_iv, 8);
        viewIds.put(R.id.unit, 9);
        viewIds.put(R.id.award_face_value, 10);
        viewIds.put(R.id.unit_point, 11);
        viewIds.put(R.id.award_claim, 12);
    }

    public AwardListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Thirteen slots: four located through tags plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
    }

    public AwardListItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observer slot, used for the view model's expand status.
        super(bindingComponent, root, 1, (EmuiTextView) bindings[5],
                (EmuiTextView) bindings[12],
                (EmuiTextView) bindings[3],
                (EmuiTextView) bindings[6],
                (EmuiTextView) bindings[10],
                (ConstraintLayout) bindings[4],
                (ImageView) bindings[1],
                (FrameLayout) bindings[7],
                (ImageView) bindings[8],
                (AwardItemView) bindings[0],
                (EmuiTextView) bindings[9],
                (EmuiTextView) bindings[11]);
        this.awardTitle.setTag(null);
        this.awardLogo.setTag(null);
        this.awardItemView.setTag(null);
        this.awardDescription = (EmuiTextView) bindings[2];
        this.awardDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which matches every mask in executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onExpandStatusChanged((SingleLiveEvent<AwardItem.ExpandStatus>) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onExpandStatusChanged(SingleLiveEvent<AwardItem.ExpandStatus> viewModelExpandStatus, int fieldId) {
        // Only a whole-object change of the expand status sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 and 8 match the ids that the setters below pass to notifyPropertyChanged. Any other id
        // returns false.
        if (7 == variableId) {
            setItem((AwardItem) variable);
        } else if (8 == variableId) {
            setViewModel((AwardsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable AwardItem Item) {
        // The item is stored before the rebind request, so the pass reads the new item.
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(@Nullable AwardsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AwardItem item = mItem;
        AwardsViewModel viewModel = mViewModel;
        // Non-zero when any of the four bits is set.
        long anyChange = dirtyFlags & 0xfL;
        String itemTitle = null;
        String itemDescription = null;
        String itemLogoUrl = null;
        SingleLiveEvent<AwardItem.ExpandStatus> viewModelExpandStatus = null;

        if (anyChange != 0L) {
            // 0xa means the item changed or everything was invalidated. A null item leaves the
            // three strings null.
            if ((dirtyFlags & 0xaL) != 0L && item != null) {
                itemTitle = item.getAwardName();
                itemDescription = item.getAwardDescription();
                itemLogoUrl = item.getPicUrl();
            }
            // The expand status is fetched and registered on every pass, whatever bit is set. A
            // null model passes null, which drops the slot's registration.
            if (viewModel != null) {
                viewModelExpandStatus = viewModel.getExpandStatus();
            }
            updateLiveDataRegistration(0, viewModelExpandStatus);
            if ((dirtyFlags & 0xdL) != 0L && viewModelExpandStatus != null) {
                viewModelExpandStatus.getValue();
            }
        }
        // Example: after setItem(null), 0x2 & 0xa is non-zero, so both texts and the logo URL are
        // set to null.
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.awardTitle, itemTitle);
            ImageView awardLogo = this.awardLogo;
            ImageViewBindingAdapter.setCornerImageUrl(awardLogo, itemLogoUrl,
                    AppCompatResources.getDrawable(awardLogo.getContext(), R.drawable.isw_award_logo_list_ltem), null,
                    ResUtils.getDimension(R.dimen.margin_s));
            TextViewBindingAdapter.setText(this.awardDescription, itemDescription);
        }
        // bindItem gets the LiveData itself, not its value. It runs on any change, including a
        // change of the expand status alone (0x1), which skips the text and logo block above.
        if (anyChange != 0L) {
            AwardsViewModel.bindItem(this.awardItemView, item, viewModelExpandStatus);
        }
    }
}
